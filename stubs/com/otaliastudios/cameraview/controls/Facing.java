// Stand-in for the app's cameraview fork (not served): which camera the stand-in camera view uses; RED is the fork's infrared camera.
package com.otaliastudios.cameraview.controls;

public enum Facing {
    BACK, FRONT, RED
}
