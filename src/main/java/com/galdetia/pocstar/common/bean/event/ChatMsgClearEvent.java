package com.galdetia.pocstar.common.bean.event;

import com.galdetia.pocstar.db.enumerate.MsgTypeEnum;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

/**
 * EventBus event: the stored messages of the given types were deleted.
 */
public class ChatMsgClearEvent {

    private final Set<MsgTypeEnum> types = EnumSet.noneOf(MsgTypeEnum.class);

    public ChatMsgClearEvent(MsgTypeEnum... types) {
        if (types != null) {
            for (MsgTypeEnum t : types) {
                if (t != null) {
                    this.types.add(t);
                }
            }
        }
    }

    /** Every message type was cleared. */
    public static ChatMsgClearEvent all() {
        return new ChatMsgClearEvent(MsgTypeEnum.values());
    }

    public boolean typesContains(MsgTypeEnum type) {
        return types.contains(type);
    }

    /** True when at least one of the given types was cleared. */
    public boolean typesContainsAnyOne(MsgTypeEnum... anyOf) {
        if (anyOf != null) {
            for (MsgTypeEnum t : anyOf) {
                if (types.contains(t)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "ChatMsgClearEvent{types=" + Arrays.toString(types.toArray()) + '}';
    }
}
