/*
 * Reports connection state, connection type and a signal level through static methods that share
 * one TelephonyManager, one handler and a cached mobile level. init must run first, because
 * getMobileSignalLevel uses telephonyManager. Below API 28, init registers a PhoneStateListener
 * that computes a 0 to 4 level and then unregisters, re-registering after 5 seconds to throttle
 * updates. getNetworkStatus reads airplane mode and the active transport, then takes the level
 * from wifi RSSI or from the mobile level, depending on type.
 */
package com.ixlanex.lbs.sensor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.ixlanex.lbs.NetworkStatus;

public class NetworkSensor {
    public static final String TAG = "NetworkSensor";
    private static final int SIGNAL_STRENGTH_0 = 0;
    private static final int SIGNAL_STRENGTH_1 = 1;
    private static final int SIGNAL_STRENGTH_2 = 2;
    private static final int SIGNAL_STRENGTH_3 = 3;
    private static final int SIGNAL_STRENGTH_4 = 4;

    private static TelephonyManager telephonyManager;

    /**
     * Created by init with the no-argument Handler constructor, so it is bound to the looper of
     * the thread that calls init.
     */
    private static Handler mHandler;

    /**
     * Last mobile level from the listener; stays 0 until the first callback.
     */
    private static int mLevel;

    /**
     * Band limits in descending order that split the parsed value into levels 4 down to 0.
     */
    public static int[] interval = {-97, -105, -110, -120};

    /**
     * Set while a callback is handled and cleared only by the delayed re-registration, so
     * callbacks arriving in between are ignored.
     */
    private static boolean isHandle = false;

    private static final PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            if (isHandle) {
                return;
            }
            isHandle = true;
            String asu = "";
            try {
                // Takes the tenth space-separated token of the SignalStrength text as an integer.
                // Fewer tokens or a non-number lands in the catch and gives level 0.
                asu = signalStrength.toString().split(" ")[9];
                int ltedbm = Integer.parseInt(asu);
                // For example, -90 gives 4, -97 gives 4, -100 gives 3, -110 gives 2 and -125 gives
                // 0. Zero or a positive value matches no branch and leaves mLevel unchanged.
                if (ltedbm < 0 && ltedbm >= interval[0]) {
                    mLevel = SIGNAL_STRENGTH_4;
                } else if (ltedbm < interval[0] & ltedbm >= interval[1]) {
                    mLevel = SIGNAL_STRENGTH_3;
                } else if (ltedbm < interval[1] & ltedbm >= interval[2]) {
                    mLevel = SIGNAL_STRENGTH_2;
                } else if (ltedbm < interval[2] & ltedbm >= interval[3]) {
                    mLevel = SIGNAL_STRENGTH_1;
                } else if (ltedbm < interval[3]) {
                    mLevel = SIGNAL_STRENGTH_0;
                }
            } catch (Exception e) {
                mLevel = SIGNAL_STRENGTH_0;
            }
            Log.i(TAG, "PhoneStateListener [" + signalStrength + "], mLevel = " + mLevel + ", ltedbm = " + asu);
            // Stops listening before scheduling re-registration, so at most one callback is
            // processed per delay period.
            telephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
            //大概5秒更新一次
            mHandler.postDelayed(() -> {
                isHandle = false;
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
            }, 5000);
        }
    };

    /**
     * Each field is set only on the first call. From API 28 on no listener is registered, because
     * getMobileSignalLevel reads getSignalStrength directly.
     */
    public static void init(Context context) {
        if (mHandler == null) {
            mHandler = new Handler();
        }
        if (telephonyManager == null) {
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
            }
        }
    }

    // status.type: 0 none, 1 wifi/ethernet, 2 mobile
    public static NetworkStatus getNetworkStatus(Context context) {
        NetworkStatus status = new NetworkStatus();
        status.airplane = isAirplaneModeOn(context);
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = manager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
                if (capabilities != null) {
                    // Wifi, ethernet and wifi-aware count as type 1 and cellular as type 2. A
                    // network with none of these transports leaves connected and type as
                    // constructed, as does having no active network at all.
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                            || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)) {
                        status.connected = true;
                        status.type = 1;
                    } else {
                        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                            status.connected = true;
                            status.type = 2;
                        }
                    }
                } else {
                    status.connected = false;
                    status.type = 0;
                }
            }
        } else {
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo != null) {
                // On this older path the type is set even when not connected, and any type other
                // than wifi, ethernet or WiMAX, such as Bluetooth, counts as mobile.
                status.connected = networkInfo.isConnected();
                int type = networkInfo.getType();
                if (type == ConnectivityManager.TYPE_WIFI
                        || type == ConnectivityManager.TYPE_ETHERNET
                        || type == ConnectivityManager.TYPE_WIMAX) {
                    status.type = 1;
                } else {
                    status.type = 2;
                }
            }
        }
        // A disconnected status returns without a level, so level keeps its constructed value.
        if (!status.connected) {
            return status;
        }

        if (status.type == 1) {
            status.level = getWifiSignalLevel(context);
        } else if (status.type == 2) {
            status.level = getMobileSignalLevel(context);
        }
        return status;
    }


    /**
     * Buckets the RSSI into 5 levels, 0 to 4, with calculateSignalLevel, or returns -1 when there
     * is no connection info.
     */
    private static int getWifiSignalLevel(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo != null) {
            int rssi = wifiInfo.getRssi();
            int level = WifiManager.calculateSignalLevel(rssi, 5);
            Log.i(TAG, "wifiInfo rssi=" + rssi + ", level=" + level);
            return level;
        }
        Log.i(TAG, "wifiInfo is null");
        return -1;
    }

    private static int getMobileSignalLevel(Context context) {
        Log.i(TAG, "Build.VERSION.SDK_INT=" + Build.VERSION.SDK_INT);
        // From API 28 the level comes from the system's SignalStrength, or -1 when it is null.
        // Older versions return the cached mLevel from the listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            SignalStrength signalStrength = telephonyManager.getSignalStrength();
            if (signalStrength == null) {
                Log.i(TAG, "signalStrength is null");
                return -1;
            }
            return signalStrength.getLevel();
        } else {
            Log.i(TAG, "getMobileSignalLevel level = " + mLevel);
            return mLevel;
        }
    }

    public static boolean isAirplaneModeOn(Context context) {
        // Reads the global airplane-mode setting, with 0 (off) as the default when it is unset;
        // any non-zero value means on.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }
}
