package com.galdetia.pocstar.common.bean.response;

/**
 * The video server's answer to "start video pass-back": {@code {"code":200,"msg":"...","data":{"urls":"..."}}}.
 */
public class VideoStartPassBackResponseBean {

    public int code;
    public String msg;
    public DataBean data;

    /** Where to push the stream. */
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
        return "VideoStartPassBackResponseBean{code=" + code + ", msg='" + msg + "', data=" + data + '}';
    }
}
