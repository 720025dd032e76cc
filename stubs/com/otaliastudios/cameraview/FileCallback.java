// Stand-in for the app's cameraview fork (not served): told on the main thread when a picture file is written (null on failure).
package com.otaliastudios.cameraview;

import androidx.annotation.Nullable;

import java.io.File;

public interface FileCallback {
    void onFileReady(@Nullable File file);
}
