/*
 * Process-wide location helper. After checking the network location setting and the fine-location
 * permission, it registers one listener for updates from the best enabled provider and forwards
 * each fix to a caller callback. instance() creates the singleton lazily and start() registers the
 * listener. stop() unregisters it and drops both the LocationManager and the singleton, so the
 * next instance() builds a fresh object. mProvider and mOnLocationListener are shared between
 * start() and the listener callbacks.
 */
package com.galdetia.pocstar.large.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.large.R;

public class LocationMgr {
    private LocationManager mLocationManager;
    private String mProvider;

    private OnLocationListener mOnLocationListener;

    /**
     * volatile so the double-checked locking in instance() never hands out a partly constructed
     * object.
     */
    private static volatile LocationMgr instance;

    private LocationMgr() {
        mLocationManager = (LocationManager) BaseApplication.context().getSystemService(Context.LOCATION_SERVICE);
    }


    public static LocationMgr instance() {
        if (instance == null) {
            synchronized (LocationMgr.class) {
                if (instance == null) {
                    instance = new LocationMgr();
                }
            }
        }
        return instance;
    }


    /**
     * On API 23 and above without ACCESS_FINE_LOCATION, it requests the permission with request
     * code 1 and returns false at once. The grant result arrives later through the activity, so
     * start has to be called again after the user grants it.
     */
    public boolean checkLocationPermission(Activity context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ActivityCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    1);
            return false;

        }
        return true;
    }

    /**
     * The checks run in a fixed order: the network-provider setting first, then the permission,
     * then the choice of provider. If the setting is off, a dialog offers the system location
     * settings screen and nothing is registered.
     */
    public void start(Activity context, OnLocationListener listener) {
        if (mLocationManager == null) {
            mLocationManager = (LocationManager) BaseApplication.context().getSystemService(Context.LOCATION_SERVICE);
        }
        if (!mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            alertDialog.setMessage(context.getString(R.string.off_location_service));
            alertDialog.setPositiveButton(context.getString(R.string.set_open), (dialog, which) -> {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                context.startActivity(intent);
            });
            alertDialog.setNegativeButton(context.getString(R.string.set_ignore), (dialog, which) -> {

            });
            alertDialog.show();
            return;
        }


        if (!checkLocationPermission(context)) {
            return;
        }
        mProvider = getProvider();
        mOnLocationListener = listener;
        // no enabled provider available
        if (mProvider == null) {
            return;
        }
        // Asks for updates at most every 30000 ms with no minimum distance, delivered to the
        // shared mLocationListener.
        mLocationManager.requestLocationUpdates(mProvider, 30000, 0, mLocationListener);
    }

    /**
     * Does nothing when already stopped. Otherwise it clears the manager and the singleton so a
     * later instance() starts over.
     */
    public void stop() {
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(mLocationListener);
            mLocationManager = null;
            instance = null;
        }
    }

    /**
     * getBestProvider with enabledOnly false can return a disabled provider, so its enabled state
     * is checked again. A null result means start registers nothing.
     */
    private String getProvider() {
        if (mLocationManager == null) {
            mLocationManager = (LocationManager) BaseApplication.context().getSystemService(Context.LOCATION_SERVICE);
        }
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);//获得较好的精度。
        criteria.setPowerRequirement(Criteria.POWER_HIGH);//获取需求，这里选择为高功耗。
        criteria.setHorizontalAccuracy(Criteria.ACCURACY_HIGH);//获得最好的水平精度。
        String bestProvider = mLocationManager.getBestProvider(criteria, false);
        if (bestProvider != null && mLocationManager.isProviderEnabled(bestProvider)) {
            Log.d("LocationMgr", "locator provider: " + bestProvider);
            return bestProvider;
        }
        return null;
    }


    /**
     * The same listener object is passed to requestLocationUpdates and removeUpdates, which is
     * what lets stop() unregister it.
     */
    LocationListener mLocationListener = new LocationListener() {

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            // Only AVAILABLE changes state, storing that provider in mProvider; the other statuses
            // are only logged.
            switch (status) {
                case LocationProvider.AVAILABLE:
                    Log.i("LocationMgr", provider + " locator available");
                    mProvider = provider;
                    break;
                case LocationProvider.OUT_OF_SERVICE:
                    Log.i("LocationMgr", provider + " locator out of service");
                    break;
                case LocationProvider.TEMPORARILY_UNAVAILABLE:
                    Log.i("LocationMgr", provider + " locator unavailable");
                    break;
                default:
                    Log.i("LocationMgr", provider + " status=" + status);
                    break;
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onLocationChanged(Location location) {
            // Null fixes are skipped. The caller callback receives status 0 with latitude and
            // longitude in degrees.
            if (location != null) {
                if (mOnLocationListener != null) {
                    mOnLocationListener.onLocationChanged(0, location.getLatitude(), location.getLongitude());
                }
            }
        }

    };

    /**
     * Callback for location fixes after start(); status is 0 for every fix forwarded here.
     */
    public interface OnLocationListener {
        void onLocationChanged(int status, double latitude, double longitude);
    }
}
