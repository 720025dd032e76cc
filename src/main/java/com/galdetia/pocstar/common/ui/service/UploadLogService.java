/*
 * Runs a repeating log upload on the main looper. Each start posts uploadTask at once, and each
 * run uploads through UploadLogWrapper and then schedules the next run itself. The cycle lasts
 * until the service is destroyed or until the period, read before each wait, is zero or less.
 */
package com.galdetia.pocstar.common.ui.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Nullable;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.UploadLogWrapper;

/**
 * Uploads the app's log files while it runs: once when started, then again after every upload
 * period (RWWrapper.getAppLogUploadDurationMinute(), read anew for each wait).
 */
public class UploadLogService extends Service {

    private static final String TAG = "LOG_TAG_LOG_UPLOAD";

    private Handler handler;

    /**
     * Runs on the main thread, because the handler uses the main looper; the next run is scheduled
     * only after the upload call returns.
     */
    private final Runnable uploadTask = new Runnable() {
        @Override
        public void run() {
            LogManger.print(Log.INFO, TAG, "periodic log upload");
            UploadLogWrapper.instance().uploadLogFile();
            scheduleNext();
        }
    };

    public static void start() {
        Context context = BaseApplication.context();
        context.startService(new Intent(context, UploadLogService.class));
    }

    public static void stop() {
        Context context = BaseApplication.context();
        context.stopService(new Intent(context, UploadLogService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A repeated start restarts the cycle instead of adding a second one.
        handler.removeCallbacks(uploadTask);
        handler.post(uploadTask);
        // START_STICKY asks the system to recreate the service after it is killed, which calls
        // onStartCommand again and so starts a new cycle.
        return START_STICKY;
    }

    private void scheduleNext() {
        long minutes = RWWrapper.getAppLogUploadDurationMinute();
        if (minutes <= 0) {
            LogManger.print(Log.WARN, TAG, "upload period " + minutes + " min, no further uploads");
            return;
        }
        // The period is in minutes. For example, 30 gives a delay of 30 × 60,000 = 1,800,000 ms.
        handler.postDelayed(uploadTask, minutes * 60_000L);
    }

    @Override
    public void onDestroy() {
        // Removing the pending run ends the cycle; without it, the main-looper handler would still
        // fire after the service is gone.
        handler.removeCallbacks(uploadTask);
        LogManger.print(Log.INFO, TAG, "log upload stopped");
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
