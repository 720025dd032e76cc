// Stand-in for the app's cameraview fork (not served): picture format of the stand-in camera view (pictures are JPEG).
package com.otaliastudios.cameraview.controls;

public enum PictureFormat {
    JPEG
}
