package com.galdetia.pocstar.common.bean.event;

/**
 * EventBus event for the lock-screen notification popup; {@link #CODE_FINISH} closes it.
 */
public class LockScreenNotificationEvent {

    public static final int CODE_FINISH = 0;

    public final int code;

    public LockScreenNotificationEvent(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "LockScreenNotificationEvent{code=" + code + '}';
    }
}
