// Stand-in for the app's cameraview fork (not served): a recording finished by the stand-in camera view.
package com.otaliastudios.cameraview;

import androidx.annotation.NonNull;

import java.io.File;

public class VideoResult {
    private final File file;
    private final int terminationReason;

    VideoResult(File file, int terminationReason) {
        this.file = file;
        this.terminationReason = terminationReason;
    }

    @NonNull
    public File getFile() {
        return file;
    }

    /** 0 stopped by the user, 1 maximum duration reached. */
    public int getTerminationReason() {
        return terminationReason;
    }
}
