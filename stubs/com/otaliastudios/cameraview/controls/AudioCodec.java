// Stand-in for the app's cameraview fork (not served): audio codec setting of the stand-in camera view.
package com.otaliastudios.cameraview.controls;

public enum AudioCodec {
    DEVICE_DEFAULT
}
