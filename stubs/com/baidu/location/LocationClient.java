// Stand-in for the Baidu location SDK (not served): reports the Android LocationManager's newest last known fix (GPS if opened, else network); coordinates are passed on as the device gives them, with no datum shift.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private static final int TYPE_GPS = 61;
    private static final int TYPE_NETWORK = 161;
    private static final int TYPE_NO_FIX = 62;
    private static final int TYPE_NO_PERMISSION = 167;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = currentLocation();
            for (BDAbstractLocationListener listener : listeners) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                main.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) throws Exception {
        if (context == null) {
            throw new IllegalArgumentException("context can not be null");
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    /** The first fix is reported on the main thread right after start, then every scan span. */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        main.post(locate);
    }

    public void stop() {
        started = false;
        main.removeCallbacks(locate);
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Reads only the device's last known fixes and does no fresh positioning. It ignores the
     * option's coordinate type, mode and address settings and always reports wgs84, whereas the
     * Baidu LocationClient locates actively and returns coordinates in the requested type, such as
     * gcj02.
     */
    private BDLocation currentLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return new BDLocation(TYPE_NO_FIX, "no location service", 0, 0, "wgs84", System.currentTimeMillis());
        }
        Location best = null;
        try {
            if (option.openGps) {
                best = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            Location network = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (network != null && (best == null || network.getTime() > best.getTime())) {
                best = network;
            }
        } catch (SecurityException e) {
            return new BDLocation(TYPE_NO_PERMISSION, "no location permission", 0, 0, "wgs84", System.currentTimeMillis());
        }
        if (best == null) {
            return new BDLocation(TYPE_NO_FIX, "no fix available", 0, 0, "wgs84", System.currentTimeMillis());
        }
        boolean gps = LocationManager.GPS_PROVIDER.equals(best.getProvider());
        return new BDLocation(gps ? TYPE_GPS : TYPE_NETWORK, gps ? "GPS fix" : "network fix",
                best.getLatitude(), best.getLongitude(), "wgs84", best.getTime());
    }
}
