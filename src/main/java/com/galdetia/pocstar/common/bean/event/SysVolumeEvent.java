/*
 * Immutable pair of a stream type and its new volume, both set once in the constructor and read
 * through getters.
 */
package com.galdetia.pocstar.common.bean.event;

/**
 * EventBus event: the system volume of an audio stream changed.
 */
public class SysVolumeEvent {

    private final int streamType;
    private final int volume;

    public SysVolumeEvent(int streamType, int volume) {
        this.streamType = streamType;
        this.volume = volume;
    }

    public int getStreamType() {
        return streamType;
    }

    public int getVolume() {
        return volume;
    }

    @Override
    public String toString() {
        // Neither value is checked against any range before it is stored or printed.
        return "SysVolumeEvent{streamType=" + streamType + ", volume=" + volume + '}';
    }
}
