package com.galdetia.pocstar.common.utils;

import android.os.SystemClock;

import java.text.DecimalFormat;

/**
 * Debounce checks for taps and keys, and the coordinate format of the map views.
 */
public class DoubleClickUtils {

    /**
     * Default debounce interval, in milliseconds.
     */
    public static final long DEFAULT_INTERVAL_MS = 500;

    private static long lastClickTime = 0;
    private static long lastClickTime2 = 0;

    private DoubleClickUtils() {
    }

    /**
     * True when the previous accepted call was less than {@value #DEFAULT_INTERVAL_MS} ms ago; a
     * false answer records this call as the new accepted one.
     */
    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(DEFAULT_INTERVAL_MS);
    }

    public static synchronized boolean isFastDoubleClick(long intervalMs) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < intervalMs) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * Same as {@link #isFastDoubleClick(long)} with its own timestamp, so it does not interfere
     * with the UI debounce.
     */
    public static synchronized boolean isFastDoubleClick2(int intervalMs) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime2 != 0 && now - lastClickTime2 < intervalMs) {
            return true;
        }
        lastClickTime2 = now;
        return false;
    }

    /**
     * A latitude or longitude with six decimals, e.g. 22.5431 gives "22.543100".
     */
    public static String dblToLocation(double value) {
        return new DecimalFormat("##0.000000").format(value);
    }
}
