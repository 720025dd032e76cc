package com.galdetia.pocstar.common.bean.event;

/**
 * EventBus event: the current voice call was cancelled by the other side or the server.
 */
public class CancelCallEvent {

    public CancelCallEvent() {
    }

    @Override
    public String toString() {
        return "CancelCallEvent";
    }
}
