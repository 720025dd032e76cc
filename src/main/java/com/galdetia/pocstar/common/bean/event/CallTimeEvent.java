package com.galdetia.pocstar.common.bean.event;

/**
 * EventBus event: the running call's duration changed (read it from CallManager).
 */
public class CallTimeEvent {

    public CallTimeEvent() {
    }

    @Override
    public String toString() {
        return "CallTimeEvent";
    }
}
