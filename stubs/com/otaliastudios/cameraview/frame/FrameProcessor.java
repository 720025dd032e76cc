// Stand-in for the app's cameraview fork (not served): receives the stand-in camera view's preview frames on a background thread.
package com.otaliastudios.cameraview.frame;

import androidx.annotation.NonNull;

public interface FrameProcessor {
    void process(@NonNull Frame frame);
}
