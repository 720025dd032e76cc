/*
 * Plain data holders for map markers. A MapMarkerEntity gives the icon resource, coordinates and
 * z-order, and points to a MapMarkerExtraEntity. The extra uses markType to say what the marker
 * stands for, and carries a MemberLocation or an Sos. Only the extra and its nested types
 * implement Serializable; the outer marker class does not, so only the extra part can be passed as
 * a Serializable.
 */
package com.galdetia.pocstar.common.bean.entity;

import java.io.Serializable;

/**
 * A marker drawn on the default map: icon, position, z-order and what a tap on it shows.
 */
public class MapMarkerEntity {

    public int iconRes;
    public double lat;
    public double lon;
    public int zIndex;
    /**
     * The tap payload; it stays null when the no-arg constructor is used.
     */
    public MapMarkerExtraEntity mapMarkerExtraEntity;

    public MapMarkerEntity() {
    }

    public MapMarkerEntity(int iconRes, double lat, double lon, int zIndex, MapMarkerExtraEntity mapMarkerExtraEntity) {
        this.iconRes = iconRes;
        this.lat = lat;
        this.lon = lon;
        this.zIndex = zIndex;
        this.mapMarkerExtraEntity = mapMarkerExtraEntity;
    }

    /**
     * What a marker carries: {@link #markType} 1 = a member's location ({@link #memberLocation}),
     * 2 = an SOS ({@link #sos}).
     */
    public static class MapMarkerExtraEntity implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * The constructor does not check markType against these constants, so readers should go by
         * markType to pick memberLocation or sos.
         */
        public static final int MARK_TYPE_MEMBER = 1;
        public static final int MARK_TYPE_SOS = 2;

        public int markType;
        public MemberLocation memberLocation;
        public Sos sos;

        public MapMarkerExtraEntity() {
        }

        /**
         * Stores both payloads as given, with no check that they match markType.
         */
        public MapMarkerExtraEntity(int markType, MemberLocation memberLocation, Sos sos) {
            this.markType = markType;
            this.memberLocation = memberLocation;
            this.sos = sos;
        }

        /** A member's last reported location. */
        public static class MemberLocation implements Serializable {
            private static final long serialVersionUID = 1L;

            public String userInfo;
            public double lat;
            public double lon;
            /**
             * Held as text rather than a numeric time, so it is shown as stored.
             */
            public String lastReportLocationTime;

            public MemberLocation() {
            }

            @Override
            public String toString() {
                return "MemberLocation{userInfo='" + userInfo + "', lat=" + lat + ", lon=" + lon
                        + ", lastReportLocationTime='" + lastReportLocationTime + "'}";
            }
        }

        /** An SOS shown on the map, with its texts already formatted. */
        public static class Sos implements Serializable {
            private static final long serialVersionUID = 1L;

            public double lat;
            public double lon;
            public String userName;
            public String groupName;
            public String reportSosTime;
            public String speed;
            public String altitude;
            public String formatLatLon;

            public Sos() {
            }

            @Override
            public String toString() {
                // Leaves out speed, altitude and formatLatLon, so logs show only position, names
                // and time.
                return "Sos{lat=" + lat + ", lon=" + lon + ", userName='" + userName + "', groupName='" + groupName
                        + "', reportSosTime='" + reportSosTime + "'}";
            }
        }

        @Override
        public String toString() {
            // String concatenation prints "null" for a missing payload and otherwise uses the
            // nested toString methods.
            return "MapMarkerExtraEntity{markType=" + markType + ", memberLocation=" + memberLocation + ", sos=" + sos + '}';
        }
    }
}
