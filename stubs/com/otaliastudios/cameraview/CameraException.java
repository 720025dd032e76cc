// Stand-in for the app's cameraview fork (not served): an error reported by the stand-in camera view.
package com.otaliastudios.cameraview;

public class CameraException extends RuntimeException {
    private final int reason;

    public CameraException(Throwable cause, int reason) {
        super(cause);
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "CameraException(reason=" + reason + "): " + getCause();
    }
}
