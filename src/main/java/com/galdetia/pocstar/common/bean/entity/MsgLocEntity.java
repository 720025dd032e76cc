package com.galdetia.pocstar.common.bean.entity;

import java.io.Serializable;

/**
 * The location of a location message: coordinates ({@link #NO_COORDINATE} when missing) and address.
 */
public class MsgLocEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Value of lat/lon when the message carries none. */
    public static final double NO_COORDINATE = -361.0;

    public double lat = NO_COORDINATE;
    public double lon = NO_COORDINATE;
    public String add;

    public MsgLocEntity() {
    }

    public MsgLocEntity(double lat, double lon, String add) {
        this.lat = lat;
        this.lon = lon;
        this.add = add;
    }

    @Override
    public String toString() {
        return "MsgLocEntity{lat=" + lat + ", lon=" + lon + ", add='" + add + "'}";
    }
}
