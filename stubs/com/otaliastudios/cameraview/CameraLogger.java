// Stand-in for the app's cameraview fork (not served): log level of the stand-in camera view, written to logcat.
package com.otaliastudios.cameraview;

import android.util.Log;

public class CameraLogger {
    private static final String TAG = "CameraView";
    private static int logLevel = 3;

    /** 0 verbose, 1 info, 2 warning, 3 error. */
    public static void setLogLevel(int level) {
        logLevel = level;
    }

    static void log(int level, String message) {
        if (level < logLevel) {
            return;
        }
        if (level >= 3) {
            Log.e(TAG, message);
        } else if (level == 2) {
            Log.w(TAG, message);
        } else if (level == 1) {
            Log.i(TAG, message);
        } else {
            Log.v(TAG, message);
        }
    }
}
