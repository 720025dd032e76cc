package com.galdetia.pocstar.common.bean.event;

import com.ixlanex.slclient.Types;

/**
 * EventBus event for SOS alarms and the map screens; {@link #code} says which, and each factory fills its own
 * fields:
 * <ul>
 * <li>{@link #CODE_SOS_RECEIVED} 304 - an SOS arrived: {@link #receivedSosUuid} ({@link #sosReceived(long)})</li>
 * <li>{@link #CODE_SOS_CLOSED} 305 - an SOS was handled: {@link #closedSosUuid}, {@link #closedSosSender}
 * ({@link #sosClosed(long, String)})</li>
 * <li>{@link #CODE_MAP_RECEIVED_SOS} - show a received SOS on the map: {@link #alarm} (may be null),
 * {@link #receivedSosUuid} ({@link #receivedSos(Types.Alarm)})</li>
 * <li>{@link #CODE_MAP_FOCUS_LOCATION} - center the map on the own location ({@link #focusLocation()})</li>
 * <li>{@link #CODE_MAP_CHANGE_STYLE} - {@link #mapStyle} ({@link #changeMapStyle(int)})</li>
 * <li>{@link #CODE_MAP_ZOOM} - {@link #zoomIn} ({@link #zoom(boolean)})</li>
 * <li>{@link #CODE_MAP_SWITCH_SOS_DETAIL} - show {@link #alarm} ({@link #switchSosDetail(Types.Alarm)})</li>
 * <li>{@link #CODE_SOS_RECORD_SEARCH} - filter the SOS records by {@link #searchWord}
 * ({@link #sosRecordSearchWord(String)})</li>
 * <li>{@link #CODE_MAP_REFRESH_ADDRESS} - the picked point {@link #lat}/{@link #lon} is at {@link #address}
 * ({@link #refreshAddress(double, double, String)})</li>
 * <li>{@link #CODE_MAP_RESET_DESC} - clear the description panel ({@link #resetDesc()})</li>
 * <li>{@link #CODE_MAP_REFRESH_DESC} - description panel texts {@link #title}, {@link #distance}, {@link #time}
 * ({@link #refreshDesc(String, String, String)})</li>
 * </ul>
 */
public class MapSosEvent {

    public static final int CODE_SOS_RECEIVED = 304;
    public static final int CODE_SOS_CLOSED = 305;
    public static final int CODE_MAP_RECEIVED_SOS = 310;
    public static final int CODE_MAP_FOCUS_LOCATION = 311;
    public static final int CODE_MAP_CHANGE_STYLE = 312;
    public static final int CODE_MAP_ZOOM = 313;
    public static final int CODE_MAP_SWITCH_SOS_DETAIL = 314;
    public static final int CODE_SOS_RECORD_SEARCH = 315;
    public static final int CODE_MAP_REFRESH_ADDRESS = 316;
    public static final int CODE_MAP_RESET_DESC = 317;
    public static final int CODE_MAP_REFRESH_DESC = 318;

    public final int code;

    public long receivedSosUuid;
    public long closedSosUuid;
    public String closedSosSender;
    public Types.Alarm alarm;
    public int mapStyle;
    public boolean zoomIn;
    public String searchWord;
    public double lat;
    public double lon;
    public String address;
    public String title;
    public String distance;
    public String time;

    private MapSosEvent(int code) {
        this.code = code;
    }

    public static MapSosEvent sosReceived(long uuid) {
        MapSosEvent e = new MapSosEvent(CODE_SOS_RECEIVED);
        e.receivedSosUuid = uuid;
        return e;
    }

    public static MapSosEvent sosClosed(long uuid, String sender) {
        MapSosEvent e = new MapSosEvent(CODE_SOS_CLOSED);
        e.closedSosUuid = uuid;
        e.closedSosSender = sender;
        return e;
    }

    public static MapSosEvent receivedSos(Types.Alarm alarm) {
        MapSosEvent e = new MapSosEvent(CODE_MAP_RECEIVED_SOS);
        e.alarm = alarm;
        e.receivedSosUuid = alarm == null ? 0 : alarm.uuid;
        return e;
    }

    public static MapSosEvent focusLocation() {
        return new MapSosEvent(CODE_MAP_FOCUS_LOCATION);
    }

    public static MapSosEvent changeMapStyle(int mapStyle) {
        MapSosEvent e = new MapSosEvent(CODE_MAP_CHANGE_STYLE);
        e.mapStyle = mapStyle;
        return e;
    }

    public static MapSosEvent zoom(boolean zoomIn) {
        MapSosEvent e = new MapSosEvent(CODE_MAP_ZOOM);
        e.zoomIn = zoomIn;
        return e;
    }

    public static MapSosEvent switchSosDetail(Types.Alarm alarm) {
        MapSosEvent e = new MapSosEvent(CODE_MAP_SWITCH_SOS_DETAIL);
        e.alarm = alarm;
        return e;
    }

    public static MapSosEvent sosRecordSearchWord(String searchWord) {
        MapSosEvent e = new MapSosEvent(CODE_SOS_RECORD_SEARCH);
        e.searchWord = searchWord;
        return e;
    }

    public static MapSosEvent refreshAddress(double lat, double lon, String address) {
        MapSosEvent e = new MapSosEvent(CODE_MAP_REFRESH_ADDRESS);
        e.lat = lat;
        e.lon = lon;
        e.address = address;
        return e;
    }

    public static MapSosEvent resetDesc() {
        return new MapSosEvent(CODE_MAP_RESET_DESC);
    }

    public static MapSosEvent refreshDesc(String title, String distance, String time) {
        MapSosEvent e = new MapSosEvent(CODE_MAP_REFRESH_DESC);
        e.title = title;
        e.distance = distance;
        e.time = time;
        return e;
    }

    @Override
    public String toString() {
        return "MapSosEvent{code=" + code + ", receivedSosUuid=" + receivedSosUuid + ", closedSosUuid=" + closedSosUuid
                + ", closedSosSender='" + closedSosSender + "', mapStyle=" + mapStyle + ", zoomIn=" + zoomIn
                + ", searchWord='" + searchWord + "', lat=" + lat + ", lon=" + lon + ", address='" + address
                + "', title='" + title + "', distance='" + distance + "', time='" + time + "'}";
    }
}
