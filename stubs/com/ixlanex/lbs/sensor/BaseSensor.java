// Stand-in for the SDK sensor base class: start/stop/values plus an update-frequency meter.
package com.ixlanex.lbs.sensor;

import android.os.SystemClock;

/** A sensor the SDK polls. updateFrequency() is called on every new reading; getFrequency() gives readings per second. */
public abstract class BaseSensor {
    private long mLastUpdate;
    private double mFrequency;

    public abstract void start();

    public abstract void stop();

    public abstract double[] getValues();

    /** Records a reading and updates the smoothed reading rate. */
    protected void updateFrequency() {
        long now = SystemClock.elapsedRealtime();
        if (mLastUpdate != 0 && now > mLastUpdate) {
            double f = 1000.0 / (now - mLastUpdate);
            mFrequency = mFrequency == 0 ? f : mFrequency * 0.8 + f * 0.2;
        }
        mLastUpdate = now;
    }
}
