package com.galdetia.pocstar.common.bean.response;

import java.util.ArrayList;
import java.util.List;

/**
 * The video server's page of video call records: {@code {"code":200,"msg":"...","data":{"total":n,"rows":[...]}}}.
 */
public class VideoCallRecordResponseBean {

    public int code;
    public String msg;
    public DataBean data;

    /** A page of records. */
    public static class DataBean {
        public int total;
        public List<RowsBean> rows = new ArrayList<>();

        public DataBean() {
        }

        /**
         * One video call: caller and callee (uid as text and name), time (ms) and outcome {@link #state} (0-15).
         */
        public static class RowsBean {
            public String fromId;
            public String toId;
            public String fromNameX;
            public String toName;
            public long creationTime;
            public int state;

            public RowsBean() {
            }

            @Override
            public String toString() {
                return "RowsBean{fromId='" + fromId + "', toId='" + toId + "', fromNameX='" + fromNameX + "', toName='"
                        + toName + "', creationTime=" + creationTime + ", state=" + state + '}';
            }
        }

        @Override
        public String toString() {
            return "DataBean{total=" + total + ", rows=" + rows + '}';
        }
    }

    @Override
    public String toString() {
        return "VideoCallRecordResponseBean{code=" + code + ", msg='" + msg + "', data=" + data + '}';
    }
}
