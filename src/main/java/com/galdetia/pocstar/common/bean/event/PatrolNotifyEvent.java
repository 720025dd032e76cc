package com.galdetia.pocstar.common.bean.event;

import com.galdetia.pocstar.common.bean.response.PatrolNotifyBean;

/**
 * EventBus event: a patrol notice. {@link #type} {@link #TYPE_REMINDER} a task starts soon,
 * {@link #TYPE_STARTED} a task has started; 2-4 are other changes of today's tasks (the list is reloaded).
 */
public class PatrolNotifyEvent {

    public static final int TYPE_REMINDER = 0;
    public static final int TYPE_STARTED = 1;

    public final int type;
    public final PatrolNotifyBean patrol;

    public PatrolNotifyEvent(int type, PatrolNotifyBean patrol) {
        this.type = type;
        this.patrol = patrol;
    }

    @Override
    public String toString() {
        return "PatrolNotifyEvent{type=" + type + ", patrol=" + patrol + '}';
    }
}
