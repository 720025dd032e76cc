/*
 * Carries one broadcast text, fixed at construction, to EventBus subscribers.
 */
package com.galdetia.pocstar.common.bean.event;

/**
 * EventBus event: a broadcast text message arrived.
 */
public class BroadcastMsgEvent {

    private final String broadcastText;

    public BroadcastMsgEvent(String broadcastText) {
        this.broadcastText = broadcastText;
    }

    public String getBroadcastText() {
        return broadcastText;
    }

    @Override
    public String toString() {
        // A null text is stored as given and prints here as 'null'.
        return "BroadcastMsgEvent{broadcastText='" + broadcastText + "'}";
    }
}
