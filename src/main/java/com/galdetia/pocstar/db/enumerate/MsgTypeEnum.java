package com.galdetia.pocstar.db.enumerate;

/**
 * Content type of a message.
 * The int value is what the message store keeps and what travels in intent extras.
 */
public enum MsgTypeEnum {
    UNDEF(0),
    TEXT(1),
    IMAGE(2),
    AUDIO(3),
    PTT_AUDIO(4),
    VIDEO(5),
    LOCATION(6),
    FILE(7);

    private final int value;

    MsgTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The constant with the given value; an unknown value gives UNDEF.
     */
    public static MsgTypeEnum parse(int value) {
        for (MsgTypeEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return UNDEF;
    }
}
