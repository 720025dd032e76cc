package com.galdetia.pocstar.common.bean.response;

/**
 * The video server's answer to "stop video pass-back": {@code {"code":200,"msg":"...","data":{...}}}.
 */
public class VideoStopPassBackResponseBean {

    public int code;
    public String msg;
    public DataBean data;

    /** The stopped pass-back. */
    public static class DataBean {
        public String urls;

        public DataBean() {
        }

        @Override
        public String toString() {
            return "DataBean{urls='" + urls + "'}";
        }
    }

    @Override
    public String toString() {
        return "VideoStopPassBackResponseBean{code=" + code + ", msg='" + msg + "', data=" + data + '}';
    }
}
