package com.galdetia.pocstar.db.enumerate;

/**
 * Playback state of a voice message. It is UI state: the message store does not keep it.
 */
public enum MsgVoiceStateEnum {
    STOP(0),
    PLAYING(1);

    private final int value;

    MsgVoiceStateEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
