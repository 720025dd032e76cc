package com.galdetia.pocstar.common.bean.event;

/**
 * EventBus event: the dispatch service became available or unavailable.
 */
public class ServiceAvailableChangedEvent {

    public ServiceAvailableChangedEvent() {
    }

    @Override
    public String toString() {
        return "ServiceAvailableChangedEvent";
    }
}
