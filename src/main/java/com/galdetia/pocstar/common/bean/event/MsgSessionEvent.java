package com.galdetia.pocstar.common.bean.event;

/**
 * EventBus event (posted sticky): a chat session changed (renamed, members changed); reload it from the store.
 */
public class MsgSessionEvent {

    public final long sessionId;

    public MsgSessionEvent(long sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public String toString() {
        return "MsgSessionEvent{sessionId=" + sessionId + '}';
    }
}
