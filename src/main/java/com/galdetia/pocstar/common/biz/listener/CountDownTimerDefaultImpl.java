package com.galdetia.pocstar.common.biz.listener;

import android.os.CountDownTimer;

/**
 * A count-down that ticks once a second; subclasses say what a tick and the end do.
 */
public abstract class CountDownTimerDefaultImpl extends CountDownTimer {

    private static final long TICK_INTERVAL_MS = 1000L;

    public CountDownTimerDefaultImpl(long millisInFuture) {
        super(millisInFuture, TICK_INTERVAL_MS);
    }
}
