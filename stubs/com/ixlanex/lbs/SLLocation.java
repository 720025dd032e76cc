// Stand-in for the SDK location type: one fix with accuracy, satellites and the exception bit mask.
package com.ixlanex.lbs;

import android.location.Location;

import com.google.gson.Gson;

/** A location fix as the SDK reports it. exception: bit mask of the locator (0x8000 = no location possible). */
public class SLLocation {
    private static final Gson GSON = new Gson();

    public double longitude;
    public double latitude;
    public double altitude;
    public float accuracy;
    public float speed;
    public float bearing;
    /** Epoch milliseconds. */
    public long time;
    public int satellites;
    public String provider;
    public int exception;

    /** Copies a platform fix; null in gives null out. */
    public static SLLocation fromLocation(Location location, int satellitesUsed) {
        if (location == null) {
            return null;
        }
        SLLocation l = new SLLocation();
        l.longitude = location.getLongitude();
        l.latitude = location.getLatitude();
        l.altitude = location.getAltitude();
        l.accuracy = location.getAccuracy();
        l.speed = location.getSpeed();
        l.bearing = location.getBearing();
        l.time = location.getTime();
        l.provider = location.getProvider();
        l.satellites = satellitesUsed;
        return l;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public String toJson() {
        return GSON.toJson(this);
    }
}
