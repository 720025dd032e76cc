package com.galdetia.pocstar.common.bean.event;

/**
 * EventBus event about the video call; {@link #code} says what happened (the video screens react to 1, 10, 23, 24).
 */
public class VideoEvent {

    public final int code;

    public VideoEvent(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "VideoEvent{code=" + code + '}';
    }
}
