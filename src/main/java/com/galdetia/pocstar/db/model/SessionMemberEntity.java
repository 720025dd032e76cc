/*
 * A serializable record that ties a user id and a name to a session, using the same long id that
 * SessionEntity uses.
 */
package com.galdetia.pocstar.db.model;

import java.io.Serializable;

/**
 * A member of a chat session, as kept by the message store.
 */
public class SessionMemberEntity implements Serializable {

    /**
     * Fixed so that serialized members stay readable across builds as long as the fields are
     * unchanged.
     */
    private static final long serialVersionUID = 1L;

    public long sessionId;
    public long uid;
    public String name;

    public SessionMemberEntity() {
    }

    public SessionMemberEntity(long sessionId, long uid, String name) {
        this.sessionId = sessionId;
        this.uid = uid;
        this.name = name;
    }

    @Override
    public String toString() {
        return "SessionMemberEntity{sessionId=" + sessionId + ", uid=" + uid + ", name='" + name + "'}";
    }
}
