package com.galdetia.pocstar.common.bean.event;

import com.galdetia.pocstar.db.model.MsgEntity;

/**
 * EventBus event about one message: {@link #CODE_NEW} a new message (received or being sent),
 * {@link #CODE_STATUS} the send status of a message changed.
 */
public class MsgEvent {

    public static final int CODE_NEW = 1;
    public static final int CODE_STATUS = 2;

    public final int code;
    public final MsgEntity data;

    public MsgEvent(int code, MsgEntity data) {
        this.code = code;
        this.data = data;
    }

    @Override
    public String toString() {
        return "MsgEvent{code=" + code + ", data=" + data + '}';
    }
}
