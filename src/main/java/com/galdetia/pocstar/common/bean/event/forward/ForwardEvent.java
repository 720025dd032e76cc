package com.galdetia.pocstar.common.bean.event.forward;

import com.ixlanex.slclient.SlEvent;

/**
 * Base of the EventBus events that forward one SDK event (posted by SLPocWrapper). The SDK event is readable both as
 * the field {@code event} (InputJson* subscribers) and through {@code slEvent()} (all others).
 */
public abstract class ForwardEvent {
    public final SlEvent event;

    protected ForwardEvent(SlEvent event) {
        this.event = event;
    }

    public SlEvent slEvent() {
        return event;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + (event == null ? "" : event.toJSON());
    }
}
