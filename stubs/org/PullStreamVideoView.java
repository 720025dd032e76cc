// Stand-in for the vendor streaming SDK (not served): a SurfaceView that keeps the play state (url) and logs it; nothing is received or shown.
package org;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceView;

public class PullStreamVideoView extends SurfaceView {
    private static final String TAG = "PullStreamVideoView";
    private String playUrl;
    private boolean playing;

    public PullStreamVideoView(Context context) {
        super(context);
    }

    public PullStreamVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startPlayPullStream(String url) {
        playUrl = url;
        playing = url != null && !url.isEmpty();
        Log.i(TAG, "play " + (playing ? "started " + url : "not started: no url"));
    }

    public void stopPlayPullStream() {
        if (playing) {
            Log.i(TAG, "play stopped " + playUrl);
        }
        playing = false;
    }

    public void exit() {
        stopPlayPullStream();
        playUrl = null;
    }
}
