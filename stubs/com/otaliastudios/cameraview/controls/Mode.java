// Stand-in for the app's cameraview fork (not served): capture mode of the stand-in camera view.
package com.otaliastudios.cameraview.controls;

public enum Mode {
    PICTURE, VIDEO
}
