// Stand-in for the app's cameraview fork (not served): video codec setting of the stand-in camera view.
package com.otaliastudios.cameraview.controls;

public enum VideoCodec {
    DEVICE_DEFAULT
}
