/*
 * Keeps one PushStreamVideoView in a started service and pushes the camera stream to the URL given
 * to start. A later start stops the current push and reuses the same view for the new URL.
 * Stopping the service stops the push and calls exit on the view.
 */
package com.galdetia.pocstar.common.ui.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.log.LogManger;

import org.PushStreamVideoView;

/**
 * Pushes the camera video to the dispatcher in the background while the dispatcher pulls it
 * ("whisper" pass-back), without a screen of its own.
 */
public class WhisperPassBackVideoService extends Service {

    private static final String TAG = "LOG_TAG_VIDEO_CHAT";
    /**
     * Intent extra key under which start passes the push URL to onStartCommand.
     */
    private static final String EXTRA_PUSH_URL = "push_url";

    private PushStreamVideoView pushStreamView;

    /**
     * Starts pushing the video to pushUrl.
     */
    public static void start(String pushUrl) {
        Context context = BaseApplication.context();
        Intent intent = new Intent(context, WhisperPassBackVideoService.class);
        intent.putExtra(EXTRA_PUSH_URL, pushUrl);
        context.startService(intent);
    }

    /**
     * Stops the background video push.
     */
    public static void stopVideoUploadServer() {
        Context context = BaseApplication.context();
        // stopService returns whether the service was running; that result is logged for tracing.
        boolean stopped = context.stopService(new Intent(context, WhisperPassBackVideoService.class));
        LogManger.print(Log.INFO, TAG, "whisper pass-back stop, was running=" + stopped);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent == null ? null : intent.getStringExtra(EXTRA_PUSH_URL);
        // A missing or empty URL ends here. stopSelf(startId) stops the service, which also ends
        // any push under way, unless a newer start has arrived in the meantime.
        if (TextUtils.isEmpty(url)) {
            LogManger.print(Log.WARN, TAG, "whisper pass-back without push url");
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        if (pushStreamView == null) {
            pushStreamView = new PushStreamVideoView(this);
        } else {
            pushStreamView.stopPushStream();
        }
        pushStreamView.startPushStream(url);
        LogManger.print(Log.INFO, TAG, "whisper pass-back pushing to " + url);
        // START_NOT_STICKY means the service is not recreated after its process is killed, so the
        // push does not resume by itself.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // The push is stopped before exit is called, and the field is cleared so that nothing
        // refers to the old view.
        if (pushStreamView != null) {
            pushStreamView.stopPushStream();
            pushStreamView.exit();
            pushStreamView = null;
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
