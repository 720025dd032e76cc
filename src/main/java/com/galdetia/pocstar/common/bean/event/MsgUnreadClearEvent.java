package com.galdetia.pocstar.common.bean.event;

import com.galdetia.pocstar.db.enumerate.MsgModeEnum;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

/**
 * EventBus event: the unread messages of the given conversation modes were marked read.
 */
public class MsgUnreadClearEvent {

    private final Set<MsgModeEnum> modes = EnumSet.noneOf(MsgModeEnum.class);

    public MsgUnreadClearEvent(MsgModeEnum... modes) {
        if (modes != null) {
            for (MsgModeEnum m : modes) {
                if (m != null) {
                    this.modes.add(m);
                }
            }
        }
    }

    /** True when at least one of the given modes was cleared. */
    public boolean modesContains(MsgModeEnum... anyOf) {
        if (anyOf != null) {
            for (MsgModeEnum m : anyOf) {
                if (modes.contains(m)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "MsgUnreadClearEvent{modes=" + Arrays.toString(modes.toArray()) + '}';
    }
}
