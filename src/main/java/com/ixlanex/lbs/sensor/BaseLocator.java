/*
 * Holds the shared lifecycle and reporting for location sources, with subclasses supplying
 * startLocator, stopLocator and lastLocation. start starts a WifiListener and posts a task to the
 * main-looper handler that calls startLocator. Subclasses pass each fix to reportLocation, which
 * stamps the exception bit mask, queues the fix and posts a report task. That task delivers the
 * oldest queued fix to mListener, or asks lastLocation when the queue is empty. Setters should run
 * before start, since startLocator reads period and coordinate type when it runs.
 */
package com.ixlanex.lbs.sensor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.ixlanex.lbs.SLLocation;
import com.ixlanex.lbs.util.CompactBroadcastHelper;

import java.util.LinkedList;

public abstract class BaseLocator extends BaseSensor {
    public static final String TAG = "SLLocator";
    public static final String DEFAULT_COOR_TYPE = "default";
    /**
     * FIFO of at most 10 fixes: offer adds at the tail, and pop and peek work on the head, which
     * holds the oldest fix.
     */
    protected final LinkedList<SLLocation> mLocations = new LinkedList<>();
    protected final Context mContext;
    protected final LocationManager mLocationManager;
    protected final Handler mHandler;
    protected final WifiListener mWifiListener;
    /**
     * mStarted tracks the public start and stop calls, and mLocatorStarted tracks whether
     * startLocator ran. Because the start task is posted and runs later, a stop can come before
     * it, and then stopLocator must not be called.
     */
    protected boolean mStarted = false;
    protected boolean mLocatorStarted = false;
    /**
     * Bit mask rebuilt from scratch by checkException before each report.
     */
    protected int mException = 0;
    protected String mCoorType = DEFAULT_COOR_TYPE;
    protected int mPeriodSeconds = 10;
    protected float mMinDistance = 10;
    protected boolean mLowPower = false;
    protected int mGPSLocTimeOut = 70000;
    protected boolean mOnlyUseGPS = false;
    /**
     * Rechecks both flags because stop may have run, or a start task may already have run, between
     * posting and execution. The check result is only logged: the locator starts even when 0x8000
     * is set.
     */
    private final Runnable mStartLocatorTask = () -> {
        if (mStarted && !mLocatorStarted) {
            if (!checkException()) {
                Log.d(TAG, "locator is not good, exception=" + mException);
            }
            Log.d(TAG, "start locator");
            mLocatorStarted = true;
            startLocator();
        }
    };
    protected IOnLocation mListener = null;
    /**
     * Each post delivers at most one fix. While mListener is null the task does nothing, so fixes
     * stay queued (trimmed to 10) and are delivered oldest first once a listener is set.
     */
    private final Runnable mReportTask = new Runnable() {
        @Override
        public void run() {
            if (mStarted && mListener != null) {
                if (!mLocations.isEmpty()) {
                    SLLocation location = mLocations.pop();
                    // The mask set when the fix was stored is replaced here with a fresh one taken
                    // at delivery time.
                    checkException();
                    location.exception = mException;
                    Log.d(TAG, "report location : " + location.toJson());
                    mListener.location(location);
                } else {
                    // Falls back to the last known location only when both fine and coarse
                    // permissions are granted; otherwise this report produces nothing.
                    if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        Log.d(TAG, "try get last known location");
                        lastLocation(mWaitLastLocation);
                    } else {
                        Log.e(TAG, "has no permission");
                    }
                }
            }
        }
    };
    /**
     * Turns a null last-known location into an empty SLLocation flagged 0x8000, so the listener
     * always receives a non-null object.
     */
    private final IOnLocation mWaitLastLocation = location -> {
        Log.d(TAG, "get last known location: " + (location == null ? "null" : location.toJson()));
        checkException();
        if (location == null) {
            location = new SLLocation();
            // 0x8000: no location available
            location.exception = mException | 0x8000;
        } else {
            location.exception = mException;
        }
        mListener.location(location);
    };

    /**
     * The handler uses the main looper, so the start, report and last-location tasks all run on
     * the main thread.
     */
    protected BaseLocator(Context context) {
        mContext = context;
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        mWifiListener = new WifiListener(context);
        mHandler = new Handler(context.getMainLooper());
    }

    public void setCoorType(String coortype) {
        mCoorType = coortype;
    }

    public void setPeriod(int s) {
        mPeriodSeconds = s;
    }

    public void setMinDistance(float minDistance) {
        mMinDistance = minDistance;
    }

    public void setLowPower(boolean lowPower) {
        mLowPower = lowPower;
    }

    public void setGPSLocTimeOut(int GPSLocTimeOut) {
        mGPSLocTimeOut = GPSLocTimeOut;
    }

    public void setOnlyUseGPS(boolean onlyUseGPS) {
        mOnlyUseGPS = onlyUseGPS;
    }

    public void setListener(IOnLocation listener) {
        mListener = listener;
    }

    /**
     * Repeated calls do nothing. The wifi listener starts before the locator task is posted, so
     * checkException can read wifi state when that task runs.
     */
    @Override
    public void start() {
        if (!mStarted) {
            mStarted = true;
            Log.d(TAG, "BaseLocator start" + " period="+mPeriodSeconds);
            mWifiListener.start();
            mHandler.post(mStartLocatorTask);
        }
    }

    /**
     * Removes pending start and report tasks so nothing is delivered after stop; fixes already in
     * mLocations stay queued.
     */
    @Override
    public void stop() {
        if (!mStarted) {
            return;
        }
        mStarted = false;
        Log.d(TAG, "BaseLocator stop");
        mHandler.removeCallbacks(mStartLocatorTask);
        mHandler.removeCallbacks(mReportTask);
        mWifiListener.stop();
        if (mLocatorStarted) {
            mLocatorStarted = false;
            stopLocator();
        }
    }

    // Rebuilds the exception bit mask: 0x4 no fine permission, 0x2 no coarse permission,
    // 0x8 no gps provider, 0x10 no network provider, 0x20 wifi off, 0x8000 no location possible
    @SuppressLint("MissingPermission")
    private boolean checkException() {
        mException = 0;
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mException |= 4;
        }
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mException |= 2;
        }
        // The network provider is checked only when GPS is off, so 0x10 always comes with 0x8.
        // Both providers off sets 0x8000.
        if (!mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            mException |= 8;
            Log.d(TAG, "no gps provider");
            if (!mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                mException |= 0x10 | 0x8000;
                Log.d(TAG, "no network provider");
            }
        }
        if (!mWifiListener.isEnabled()) {
            mException |= 0x20;
        }
        // Missing both permissions also sets 0x8000. Fine alone missing gives 0x4 and still counts
        // as good. Both missing with wifi off gives 0x4 | 0x2 | 0x20 | 0x8000 = 0x8026, which is
        // not good.
        if ((mException & 2) != 0
                && (mException & 4) != 0) {
            Log.d(TAG, "no permission");
            mException |= 0x8000;
        }
        return isGood(mException);
    }

    /**
     * updateFrequency runs even for a null fix; only non-null fixes are queued and trigger a
     * report.
     */
    protected void reportLocation(SLLocation location) {
        updateFrequency();

        if (location != null) {
            Log.d(TAG, "store location");
            checkException();
            location.exception = mException;
            mLocations.offer(location);
            // Keeps the queue at 10: storing an 11th fix drops the oldest from the head.
            if (mLocations.size() > 10) {
                mLocations.pop();
            }
            mHandler.post(mReportTask);
        } else {
            Log.d(TAG, "report null location");
        }
    }

    protected abstract void startLocator();

    protected abstract void stopLocator();

    protected abstract void lastLocation(IOnLocation listener);

    /**
     * Reads the oldest queued fix without removing it and returns longitude, latitude, altitude
     * and accuracy in that order, or null when nothing is queued.
     */
    @Override
    public double[] getValues() {
        if (mLocations.isEmpty()) {
            return null;
        }
        SLLocation location = mLocations.peek();
        if (location == null) {
            return null;
        }
        return new double[]{location.longitude, location.latitude, location.altitude, location.getAccuracy()};
    }

    /**
     * Only 0x8000 makes the state bad; the other bits are warnings.
     */
    private static boolean isGood(int exception) {
        return (exception & 0x8000) == 0;
    }

    /**
     * Tracks whether wifi is on from WIFI_STATE_CHANGED broadcasts. start resets the flag to
     * false, so isEnabled stays false until a broadcast reports WIFI_STATE_ENABLED. Enabling,
     * disabling and a missing extra (default 0) all count as off.
     */
    private static class WifiListener extends BroadcastReceiver {
        private final Context mContext;
        private boolean mEnabled = false;
        private boolean mStarted = false;

        public WifiListener(Context context) {
            mContext = context;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                if (state != WifiManager.WIFI_STATE_ENABLED) {
                    mEnabled = false;
                } else {
                    mEnabled = true;
                }
            }
        }

        public void start() {
            if (!mStarted) {
                mStarted = true;
                mEnabled = false;
                CompactBroadcastHelper.registerReceiver(mContext, this, new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));
            }
        }

        public void stop() {
            // The mStarted guard makes sure unregisterReceiver is called only after a matching
            // register, since unregistering a receiver that was never registered throws
            // IllegalArgumentException.
            if (mStarted) {
                mStarted = false;
                mContext.unregisterReceiver(this);
            }
        }

        public boolean isEnabled() {
            return mEnabled;
        }
    }

    public interface IOnLocation {
        void location(SLLocation location);
    }
}
