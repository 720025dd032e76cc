package com.galdetia.pocstar.common.bean.response;

/**
 * The session server's answer for a created or changed chat session. Times are in milliseconds.
 */
public class SessionResponse {

    public Long sessionId;
    public String name;
    public long createTime;
    public long updateTime;

    public SessionResponse() {
    }

    @Override
    public String toString() {
        return "SessionResponse{sessionId=" + sessionId + ", name='" + name + "', createTime=" + createTime
                + ", updateTime=" + updateTime + '}';
    }
}
