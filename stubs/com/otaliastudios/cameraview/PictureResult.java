// Stand-in for the app's cameraview fork (not served): a JPEG taken by the stand-in camera view.
package com.otaliastudios.cameraview;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PictureResult {
    private final byte[] data;

    PictureResult(byte[] data) {
        this.data = data;
    }

    /** Writes the JPEG on a background thread, then calls back on the main thread with the file, or null if writing failed. */
    public void toFile(@NonNull final File file, @NonNull final FileCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            File written = file;
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
            } catch (IOException e) {
                CameraLogger.log(3, "toFile failed: " + e);
                written = null;
            }
            final File result = written;
            main.post(() -> callback.onFileReady(result));
        }, "CameraView-toFile").start();
    }
}
