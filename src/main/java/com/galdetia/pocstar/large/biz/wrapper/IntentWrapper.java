package com.galdetia.pocstar.large.biz.wrapper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;

import com.galdetia.pocstar.common.biz.log.LogManger;

/**
 * Opens the system settings that let the app keep running in the background.
 */
public class IntentWrapper {

    private static final String TAG = "LOG_TAG_COMM";

    private IntentWrapper() {
    }

    /**
     * Opens the battery optimisation (background run) settings so the user can exempt the app;
     * reason names what needs it, for the log.
     */
    public static void whiteListMatters(Activity activity, String reason) {
        PowerManager powerManager = (PowerManager) activity.getSystemService(Activity.POWER_SERVICE);
        boolean ignoring = powerManager != null && powerManager.isIgnoringBatteryOptimizations(activity.getPackageName());
        LogManger.print(Log.INFO, TAG, "whiteListMatters for " + reason + ", already exempt=" + ignoring);
        Intent intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Without that screen, the app's own settings page holds the battery options.
            Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName()));
            try {
                activity.startActivity(details);
            } catch (ActivityNotFoundException e2) {
                LogManger.print(Log.WARN, TAG, "whiteListMatters: no settings screen");
            }
        }
    }
}
