package com.galdetia.pocstar.common.utils;

import android.os.Build;
import android.provider.Settings;

import com.galdetia.pocstar.base.base.BaseApplication;

/**
 * Overlay ("float window") permission check.
 */
public class FloatWindowUtils {

    private static volatile FloatWindowUtils instance;

    private FloatWindowUtils() {
    }

    public static FloatWindowUtils getInstance() {
        if (instance == null) {
            synchronized (FloatWindowUtils.class) {
                if (instance == null) {
                    instance = new FloatWindowUtils();
                }
            }
        }
        return instance;
    }

    /**
     * True when the app may draw over other apps (always before Android 6, where the permission
     * is granted at install).
     */
    public boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(BaseApplication.context());
        }
        return true;
    }
}
