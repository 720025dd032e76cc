package com.galdetia.pocstar.common.bean.response;

/**
 * The video server's answer to a video call request (invite, accept, refuse, hang up):
 * {@code {"code":200,"msg":"...","data":{...}}}.
 */
public class VideoCallResponseBean {

    public int code;
    public String msg;
    public DataBean data;

    /** The call: its id and the stream addresses of both directions. */
    public static class DataBean {
        public String callId;
        public String pushUrl;
        public String pullUrl;

        public DataBean() {
        }

        @Override
        public String toString() {
            return "DataBean{callId='" + callId + "', pushUrl='" + pushUrl + "', pullUrl='" + pullUrl + "'}";
        }
    }

    @Override
    public String toString() {
        return "VideoCallResponseBean{code=" + code + ", msg='" + msg + "', data=" + data + '}';
    }
}
