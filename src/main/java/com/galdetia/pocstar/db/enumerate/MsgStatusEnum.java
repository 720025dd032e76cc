package com.galdetia.pocstar.db.enumerate;

/**
 * Send state of a message.
 * The int value is what the message store keeps and what travels in intent extras.
 */
public enum MsgStatusEnum {
    SENDING(0),
    SUCCESS(1),
    FAIL(2);

    private final int value;

    MsgStatusEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The constant with the given value; an unknown value gives SUCCESS.
     */
    public static MsgStatusEnum parse(int value) {
        for (MsgStatusEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return SUCCESS;
    }
}
