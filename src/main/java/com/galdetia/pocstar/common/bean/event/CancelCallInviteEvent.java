package com.galdetia.pocstar.common.bean.event;

/**
 * EventBus event: a voice call invite was withdrawn before it was answered.
 */
public class CancelCallInviteEvent {

    public CancelCallInviteEvent() {
    }

    @Override
    public String toString() {
        return "CancelCallInviteEvent";
    }
}
