/*
 * Wraps a list of missed-call message entities for EventBus subscribers.
 */
package com.galdetia.pocstar.common.bean.event;

import com.galdetia.pocstar.db.model.MsgEntity;

import java.util.List;

/**
 * EventBus event (posted sticky): the missed-call notices found.
 */
public class MsgMiscallEvent {

    public final List<MsgEntity> entities;

    public MsgMiscallEvent(List<MsgEntity> entities) {
        this.entities = entities;
    }

    @Override
    public String toString() {
        // Logs only the list size, not the entities, and prints 0 when the list is null.
        return "MsgMiscallEvent{entities=" + (entities == null ? 0 : entities.size()) + '}';
    }
}
