// Stand-in for the Baidu location SDK (not served): one fix reported by the stand-in LocationClient (61 GPS, 161 network, 62 no fix, 167 no permission).
package com.baidu.location;

public class BDLocation {
    private final int locType;
    private final String locTypeDescription;
    private final double latitude;
    private final double longitude;
    private final String coorType;
    private final long time;

    BDLocation(int locType, String locTypeDescription, double latitude, double longitude, String coorType, long time) {
        this.locType = locType;
        this.locTypeDescription = locTypeDescription;
        this.latitude = latitude;
        this.longitude = longitude;
        this.coorType = coorType;
        this.time = time;
    }

    public int getLocType() {
        return locType;
    }

    public String getLocTypeDescription() {
        return locTypeDescription;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return "BDLocation{locType=" + locType + ", desc=" + locTypeDescription + ", latitude=" + latitude
                + ", longitude=" + longitude + ", coorType=" + coorType + ", time=" + time + "}";
    }
}
