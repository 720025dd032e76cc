package com.galdetia.pocstar.common.bean.event;

import com.galdetia.pocstar.db.model.MsgEntity;

/**
 * EventBus event (posted sticky): a request to send (or resend) a message.
 */
public class MsgSendEvent {

    public final MsgEntity msg;

    public MsgSendEvent(MsgEntity msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "MsgSendEvent{msg=" + msg + '}';
    }
}
