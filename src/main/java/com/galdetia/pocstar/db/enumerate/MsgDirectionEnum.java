package com.galdetia.pocstar.db.enumerate;

/**
 * Direction of a message: received (IN) or sent by this device (OUT).
 * The int value is what the message store keeps and what travels in intent extras.
 */
public enum MsgDirectionEnum {
    IN(0),
    OUT(1);

    private final int value;

    MsgDirectionEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The constant with the given value; an unknown value gives IN.
     */
    public static MsgDirectionEnum parse(int value) {
        for (MsgDirectionEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return IN;
    }
}
