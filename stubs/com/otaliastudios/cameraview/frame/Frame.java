// Stand-in for the app's cameraview fork (not served): one preview frame of the stand-in camera view (size and time only; no pixels).
package com.otaliastudios.cameraview.frame;

import com.otaliastudios.cameraview.size.Size;

public class Frame {
    private final Size size;
    private final long time;

    public Frame(Size size, long time) {
        this.size = size;
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
