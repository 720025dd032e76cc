// Stand-in for the app's cameraview fork (not served): an error reported by the stand-in camera view.
package com.otaliastudios.cameraview;

public class CameraException extends RuntimeException {
    public static final int REASON_PICTURE_FAILED = 4;
    public static final int REASON_VIDEO_FAILED = 5;

    private final int reason;

    public CameraException(Throwable cause, int reason) {
        super(cause);
        this.reason = reason;
    }

    public int getReason() {
        return reason;
    }

    @Override
    public String toString() {
        return "CameraException(reason=" + reason + "): " + getCause();
    }
}
