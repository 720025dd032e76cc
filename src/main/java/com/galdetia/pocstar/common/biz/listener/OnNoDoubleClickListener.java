/*
 * Drops repeated clicks. onClick keeps the time of the last click it accepted and passes a click
 * on to onNoDoubleClick only when at least minIntervalMs have passed since then. Time comes from
 * elapsedRealtime, so changes to the wall clock don't affect it.
 */
package com.galdetia.pocstar.common.biz.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that drops clicks arriving within the interval after the last accepted one.
 */
public abstract class OnNoDoubleClickListener implements View.OnClickListener {

    private static final int DEFAULT_MIN_INTERVAL_MS = 1000;

    private final int minIntervalMs;
    private long lastClickTime = 0;

    public OnNoDoubleClickListener() {
        this(DEFAULT_MIN_INTERVAL_MS);
    }

    public OnNoDoubleClickListener(int minIntervalMs) {
        this.minIntervalMs = minIntervalMs;
    }

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // The first click always passes, since lastClickTime starts at 0. With the default 1000
        // ms, clicks at 5000 and 5600 ms give one call and a click at 6000 ms gives another.
        // Dropped clicks don't move the window.
        if (lastClickTime != 0 && now - lastClickTime < minIntervalMs) {
            return;
        }
        lastClickTime = now;
        onNoDoubleClick(v);
    }

    public abstract void onNoDoubleClick(View v);
}
