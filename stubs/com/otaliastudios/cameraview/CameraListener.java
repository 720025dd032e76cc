// Stand-in for the app's cameraview fork (not served): callbacks of the stand-in camera view, called on the main thread.
package com.otaliastudios.cameraview;

import androidx.annotation.NonNull;

public abstract class CameraListener {

    /** Hook: nothing by default. */
    public void onCameraError(@NonNull CameraException exception) {
    }

    /** Hook: nothing by default. */
    public void onPictureTaken(@NonNull PictureResult result) {
    }

    /** Hook: nothing by default. */
    public void onVideoTaken(@NonNull VideoResult result) {
    }

    /** Hook: nothing by default. */
    public void onVideoRecordingStart() {
    }

    /** Hook: nothing by default. */
    public void onVideoRecordingEnd() {
    }
}
