// Stand-in for the vendor streaming SDK (not served): a SurfaceView that keeps the push state (url, camera, mute, AGC, resolution) and logs it; nothing is captured or sent.
package org;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceView;

import org.webrtc.VideoCapturerAndroid;

public class PushStreamVideoView extends SurfaceView {
    private static final String TAG = "PushStreamVideoView";
    private static final int CAMERA_BACK = 0;
    private static final int CAMERA_FRONT = 1;

    private int cameraId = CAMERA_BACK;
    private boolean agcEnabled;
    private long agcLevel;
    private String pushUrl;
    private boolean pushing;
    private boolean audioMuted;
    private int resolution;

    public PushStreamVideoView(Context context) {
        super(context);
    }

    public PushStreamVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 0 back camera, 1 front camera. */
    public void initCameraDirection(int cameraId) {
        this.cameraId = cameraId == CAMERA_FRONT ? CAMERA_FRONT : CAMERA_BACK;
        Log.i(TAG, "camera " + this.cameraId + " rotate " + rotation());
    }

    public void setAgc(boolean enabled, long level) {
        this.agcEnabled = enabled;
        this.agcLevel = level;
        Log.i(TAG, "agc " + enabled + " level " + level);
    }

    public void switchCamera() {
        cameraId = cameraId == CAMERA_FRONT ? CAMERA_BACK : CAMERA_FRONT;
        Log.i(TAG, "switch to camera " + cameraId + " rotate " + rotation());
    }

    public void startPushStream(String url) {
        pushUrl = url;
        pushing = url != null && !url.isEmpty();
        Log.i(TAG, "push " + (pushing ? "started " + url : "not started: no url") + " muted " + audioMuted + " agc " + agcEnabled + "/" + agcLevel);
    }

    public void stopPushStream() {
        if (pushing) {
            Log.i(TAG, "push stopped " + pushUrl);
        }
        pushing = false;
    }

    public void toggleAudioMute(boolean mute) {
        audioMuted = mute;
        Log.i(TAG, "audio muted " + mute);
    }

    /** Restarts the push to url with the new resolution. */
    public void changeResolution(String url, int resolution) {
        this.resolution = resolution;
        stopPushStream();
        startPushStream(url);
        Log.i(TAG, "resolution " + resolution);
    }

    public void exit() {
        stopPushStream();
        pushUrl = null;
    }

    private int rotation() {
        return cameraId == CAMERA_FRONT ? VideoCapturerAndroid.frontOffsetRotate : VideoCapturerAndroid.backOffsetRotate;
    }
}
