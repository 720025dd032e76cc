package com.galdetia.pocstar.common.utils;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.log.LogManger;

/**
 * App and screen helpers of this project (not blankj's AppUtils).
 */
public class AppUtils {

    private static final String TAG = "LOG_TAG_COMM";
    /**
     * How long the screen is held on after a wake-up, in milliseconds.
     */
    private static final long WAKE_TIMEOUT_MS = 10_000;

    private AppUtils() {
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * Version name of this app, or "" when the package manager does not know it.
     */
    public static String getVersionName() {
        Context context = BaseApplication.context();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogManger.print(Log.WARN, TAG, e);
            return "";
        }
    }

    /**
     * True when none of the app's activities is in the foreground.
     */
    public static boolean isAppBackground() {
        return !com.blankj.utilcode.util.AppUtils.isAppForeground();
    }

    /**
     * Turns the screen on and asks the system to dismiss the keyguard.
     */
    public static void wakeUpAndUnlock() {
        Context context = BaseApplication.context();
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm != null && !pm.isInteractive()) {
            @SuppressWarnings("deprecation")
            PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP
                    | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, context.getPackageName() + ":wakeUp");
            wakeLock.acquire(WAKE_TIMEOUT_MS);
        }
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (km == null || !km.isKeyguardLocked()) {
            return;
        }
        Activity top = ActivityUtils.getTopActivity();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && top != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                top.setShowWhenLocked(true);
                top.setTurnScreenOn(true);
            }
            km.requestDismissKeyguard(top, null);
        } else {
            @SuppressWarnings("deprecation")
            KeyguardManager.KeyguardLock lock = km.newKeyguardLock(context.getPackageName());
            lock.disableKeyguard();
        }
        LogManger.print(Log.INFO, TAG, "wakeUpAndUnlock");
    }
}
