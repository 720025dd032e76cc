package com.galdetia.pocstar.common.bean.event;

/**
 * EventBus event about a monitoring stream: {@link #CODE_REFUSED} the prompt was refused,
 * {@link #CODE_PLAYING} the viewer opened and plays the stream.
 */
public class VideoStreamingEvent {

    public static final int CODE_REFUSED = 1;
    public static final int CODE_PLAYING = 2;

    public final int code;

    public VideoStreamingEvent(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "VideoStreamingEvent{code=" + code + '}';
    }
}
