package com.galdetia.pocstar.common.bean.event;

import com.galdetia.pocstar.db.enumerate.MsgModeEnum;

/**
 * EventBus event: the unread count of a conversation mode is now {@link #count}.
 */
public class MsgUnreadEvent {

    public final MsgModeEnum msgMode;
    public final int count;

    public MsgUnreadEvent(MsgModeEnum msgMode, int count) {
        this.msgMode = msgMode;
        this.count = count;
    }

    @Override
    public String toString() {
        return "MsgUnreadEvent{msgMode=" + msgMode + ", count=" + count + '}';
    }
}
