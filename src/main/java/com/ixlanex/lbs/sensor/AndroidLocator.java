/*
 * Gets location fixes from the Android LocationManager for BaseLocator and passes each one to
 * reportLocation together with the latest count of satellites used in a fix. startLocator picks a
 * provider through Criteria, requests timed updates and registers a satellite status listener.
 * That listener is a GnssStatus callback on API 24 and later and a GpsStatus listener on older
 * versions. Both write the shared satellitesInView and satellitesUsed fields, which the location
 * callbacks read. stopLocator undoes the same registrations along the same API split.
 */
package com.ixlanex.lbs.sensor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Criteria;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationProvider;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.ixlanex.lbs.SLLocation;

import java.util.Iterator;

public class AndroidLocator extends BaseLocator {
    /**
     * Each fix is wrapped with whatever satellitesUsed holds at that moment, so the count can lag
     * the fix by one status update.
     */
    @SuppressLint("MissingPermission")
    private final LocationListener mLocationManagerlistener = new LocationListener() {
        @Override
        public void onLocationChanged(@NonNull Location location) {
            Log.d(TAG, "onLocationChanged : " + location + "  satellitesUsed : " + satellitesUsed + "  satellitesInView : " + satellitesInView);
            reportLocation(SLLocation.fromLocation(location, satellitesUsed));
        }

        @Override
        public void onStatusChanged(String p, int status, Bundle extras) {
            switch (status) {
                case LocationProvider.AVAILABLE:
                    Log.i(TAG, p + " locator available");
                    // Only an AVAILABLE status changes state: it makes this provider the one
                    // lastLocation queries.
                    mProvider = p;
                    break;
                case LocationProvider.OUT_OF_SERVICE:
                    Log.i(TAG, p + " locator out of service");
                    break;
                case LocationProvider.TEMPORARILY_UNAVAILABLE:
                    Log.i(TAG, p + " locator unavailable");
                    break;
                default:
                    Log.i(TAG, p + " status=" + status);
                    break;
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
            Log.d(TAG, "locator onProviderEnabled: " + provider);
        }

        @Override
        public void onProviderDisabled(String provider) {
            Log.d(TAG, "locator onProviderDisabled:" + provider);
        }
    };
    /**
     * Chosen in startLocator and replaced on an AVAILABLE status; while null, lastLocation reports
     * null.
     */
    private String mProvider;
    /**
     * Both counts are written only by the satellite status listeners and stay 0 until the first
     * status arrives. After that they keep their last values, even across a stop and start.
     */
    private int satellitesInView = 0;
    private int satellitesUsed = 0;
    private GnssStatus.Callback gnssStatusCallback;
    private GpsStatus gpsStatus;
    private GpsStatus.Listener gpsStatusListener;
    public AndroidLocator(Context context) {
        super(context);
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void startLocator() {
        Log.d(TAG, "AndroidLocator startLocator");
        // Only the wgs84 and default coordinate types are accepted; any other value throws
        // IllegalArgumentException from the task that starts the locator.
        if (TextUtils.equals(mCoorType, "wgs84") || TextUtils.equals(mCoorType, "default")) {
            mProvider = getProvider();
            // Without an enabled provider nothing is registered, including the satellite listener.
            if (mProvider == null) {
                Log.e(TAG, "can not get provider");
                return;
            }

            Log.d(TAG, "start locate provider="+mProvider+" period="+mPeriodSeconds);
            if (mLocationManager != null) {
                // The period is in seconds and the API wants milliseconds, so a 10 s period
                // becomes 10000 ms. The minimum distance of 0 makes updates depend on time alone.
                mLocationManager.requestLocationUpdates(mProvider, mPeriodSeconds * 1000L, 0, mLocationManagerlistener);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // stopLocator clears this field, so each start after a stop builds a fresh
                // callback.
                if (gnssStatusCallback == null) {
                    gnssStatusCallback = new GnssStatus.Callback() {
                        @Override
                        public void onSatelliteStatusChanged(@NonNull GnssStatus status) {
                            super.onSatelliteStatusChanged(status);
                            try {
                                // Counts every satellite reported as in view and, of those, each
                                // one marked usedInFix; for example, 12 in view with 7 in the fix
                                // gives 12 and 7.
                                int inView = status.getSatelliteCount();
                                int used = 0;
                                for(int i = 0; i < inView; i++) {
                                    if(status.usedInFix(i)) {
                                        used ++;
                                    }
                                }
                                satellitesInView = inView;
                                satellitesUsed = used;
                            } catch (SecurityException e) {
                                Log.d(TAG, "gnssStatusCallback SecurityException="+e.getMessage());
                            }
                        }
                    };
                }
                if (mLocationManager != null) {
                    mLocationManager.registerGnssStatusCallback(gnssStatusCallback);
                }
            } else {
                if (gpsStatusListener == null) {
                    gpsStatusListener = event -> {
                        if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
                            if (mLocationManager != null) {
                                try {
                                    // Passes the previous GpsStatus object back in so the
                                    // LocationManager can refill it rather than allocate a new
                                    // one.
                                    gpsStatus = mLocationManager.getGpsStatus(gpsStatus);
                                    Iterator<GpsSatellite> it = gpsStatus.getSatellites().iterator();
                                    int inView = 0;
                                    int used = 0;
                                    while (it.hasNext()) {
                                        GpsSatellite use = it.next();
                                        inView ++;
                                        if(use.usedInFix()){
                                            used ++;
                                        }
                                    }
                                    satellitesInView = inView;
                                    satellitesUsed = used;
                                } catch (SecurityException e) {
                                    Log.d(TAG, "onGpsStatusChanged SecurityException="+e.getMessage());
                                }
                            }
                        }
                    };
                }
                if (mLocationManager != null) {
                    mLocationManager.addGpsStatusListener(gpsStatusListener);
                }
            }
        } else {
            throw new IllegalArgumentException("Bad coor type " + mCoorType);
        }
    }

    /**
     * Removes location updates and the satellite listener along the same API split as
     * startLocator, then clears the listener reference so the next start registers a new one.
     */
    @SuppressLint("MissingPermission|ObsoleteSdkInt")
    @Override
    protected void stopLocator() {
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(mLocationManagerlistener);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                mLocationManager.removeGpsStatusListener(gpsStatusListener);
                gpsStatusListener = null;
            } else {
                mLocationManager.unregisterGnssStatusCallback(gnssStatusCallback);
                gnssStatusCallback = null;
            }
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void lastLocation(final BaseLocator.IOnLocation listener) {
        // Returns the provider's last known fix with the current satellite count. With no manager
        // or no provider it reports null, which BaseLocator turns into an empty location flagged
        // 0x8000.
        if (mLocationManager != null && mProvider != null) {
            Location location = mLocationManager.getLastKnownLocation(mProvider);
            listener.location(SLLocation.fromLocation(location,satellitesUsed));
        } else {
            listener.location(null);
        }
    }

    /**
     * Asks for a fine, high-accuracy provider that reports speed and altitude and has no cost.
     * getBestProvider is called with enabledOnly false, so disabled providers are candidates; the
     * enabled check below then returns null if the best one is off.
     */
    protected String getProvider() {
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setSpeedRequired(true);
        criteria.setCostAllowed(false);
        criteria.setBearingRequired(false);
        criteria.setAltitudeRequired(true);
        criteria.setPowerRequirement(Criteria.POWER_HIGH);
        criteria.setHorizontalAccuracy(Criteria.ACCURACY_HIGH);
        String best = mLocationManager.getBestProvider(criteria, false);
        if (best != null && mLocationManager.isProviderEnabled(best)) {
            Log.d(TAG, "locator provider enable: " + best);
            return best;
        }

        return null;
    }
}
