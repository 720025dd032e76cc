package com.galdetia.pocstar.db.enumerate;

/**
 * Conversation a message belongs to: group chat, session (ad-hoc chat), dispatcher messages, broadcasts and missed-call notices.
 * The int value is what the message store keeps and what travels in intent extras.
 */
public enum MsgModeEnum {
    GROUP(1),
    SESSION(2),
    DISPATCHER(3),
    BROAD(4),
    MISCALL(5);

    private final int value;

    MsgModeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The constant with the given value; an unknown value gives GROUP.
     */
    public static MsgModeEnum parse(int value) {
        for (MsgModeEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return GROUP;
    }
}
