// Stand-in for the app's cameraview fork (not served): preview surface kind of the stand-in camera view.
package com.otaliastudios.cameraview.controls;

public enum Preview {
    SURFACE, GL_SURFACE
}
