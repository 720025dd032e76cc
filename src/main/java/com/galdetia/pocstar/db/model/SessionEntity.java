package com.galdetia.pocstar.db.model;

import java.io.Serializable;
import java.util.List;

/**
 * A chat session (ad-hoc conversation with chosen members), as kept by the message store.
 * Times are in milliseconds. {@link #members} may be null when the members were not loaded.
 */
public class SessionEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public long sessionId;
    public String name;
    public long createTime;
    public long updateTime;
    public List<SessionMemberEntity> members;
    /** Unread message count (computed, not stored). */
    public int unRead;

    public SessionEntity() {
    }

    @Override
    public String toString() {
        return "SessionEntity{sessionId=" + sessionId + ", name='" + name + "', createTime=" + createTime
                + ", updateTime=" + updateTime + ", members=" + members + ", unRead=" + unRead + '}';
    }
}
