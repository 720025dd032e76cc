/*
 * Decides what the map page draws for the mode read from the screen arguments, and keeps the focus
 * and send coordinates that the Baidu and Google pages read. initActivityArguments must run first.
 * It resolves self, focuses on my last known location and then lets the mode replace that focus.
 * loadBizData runs once the map is ready and draws according to the mode; mode 100 builds member
 * and SOS markers on a single-thread worker and hands them back on the main thread. MapSosEvent
 * messages arrive on the main thread and move the camera, switch the mode to 202 or 201, or redraw
 * after SOS alarms open or close.
 */
package com.galdetia.pocstar.common.presenter;

import android.os.Bundle;
import android.util.Log;

import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.base.utils.DateTimeUtil;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.bean.entity.MapMarkerEntity;
import com.galdetia.pocstar.common.bean.entity.MsgLocEntity;
import com.galdetia.pocstar.common.bean.event.MapSosEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MemberWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SOSWrapper;
import com.galdetia.pocstar.common.contract.MapFgContract;
import com.galdetia.pocstar.common.utils.UserStateUtil;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Map page logic (Baidu and Google pages). The mode {@link #mapBiz}: 100 default map with the
 * members' last locations and open SOS alarms, 200 SOS alarms, 201 one SOS from the records,
 * 202 an SOS just received, 300 a location from a message, 301 choosing a location to send. The
 * pages read and write the public fields directly.
 */
public class MapFgPresenter extends MapFgContract.Presenter {

    /**
     * Shared with MapPresenter, so the SOS logs of both map presenters appear under one tag.
     */
    private static final String TAG = "LOG_TAG_SOS";
    /** Key of the mode in the map screen's arguments (LocationUtil.MAP_BIZ_KEY_STRING). */
    private static final String MAP_BIZ_KEY = "MAP_BIZ_KEY";
    /** A coordinate that was never set. */
    private static final double NO_LOCATION = -361.0;

    /**
     * Stays 100 when the arguments are null or carry no mode; onMapSosEvent may later change it to
     * 202 or 201.
     */
    public int mapBiz = 100;
    /**
     * The camera centre; stays NO_LOCATION until my own location, an SOS or a message location is
     * known.
     */
    public double focusedLocationLat = NO_LOCATION;
    public double focusedLocationLon = NO_LOCATION;
    /**
     * Set from the focus only in mode 301, as it stood when the arguments were read, so it is
     * NO_LOCATION if my location was unknown then.
     */
    public double sendLocationLat = NO_LOCATION;
    public double sendLocationLon = NO_LOCATION;
    /**
     * Not null once initActivityArguments has run; it may be a bare user holding only my name when
     * the account has no user object.
     */
    public Types.User self;
    /**
     * The alarm shown in the received-SOS view; cleared when a CODE_SOS_CLOSED event carries its
     * uuid.
     */
    public Types.Alarm receivedSos;
    public String sosMarkerInfoAddress = "";

    /**
     * The pending marker load, non-null only while a task is queued or running, so that a new load
     * or destroy can cancel it.
     */
    private ThreadUtils.Task<List<MapMarkerEntity>> markerTask;

    public MapFgPresenter(MapFgContract.View view) {
        super(view);
    }

    @Override
    public void initActivityArguments(Bundle arguments) {
        // Without an account user, a placeholder carrying my name keeps the later reads of
        // self.uid and self.name from failing on null.
        self = AccountWrapper.instance().getMyself();
        if (self == null) {
            self = new Types.User();
            self.name = AccountWrapper.instance().getMyselfName();
        }
        // My own last location is the default focus; the mode switch below may replace it.
        Types.Location mine = MemberWrapper.instance().getMemberLocation(self.uid);
        if (mine != null) {
            focus(mine.latitude, mine.longitude);
        }
        // Without arguments the mode stays 100 and the focus stays on my location.
        if (arguments == null) return;
        mapBiz = arguments.getInt(MAP_BIZ_KEY, 100);
        switch (mapBiz) {
            case 202:
                // The alarm is looked up by the uuid passed in. If it is missing or has no
                // location, the focus stays on mine.
                receivedSos = SOSWrapper.instance().getSosDetailByUuid(arguments.getLong("RECEIVED_SOS_UUID_KEY"));
                if (receivedSos != null && hasLocation(receivedSos)) {
                    focus(receivedSos.location.latitude, receivedSos.location.longitude);
                }
                break;
            case 300:
                // Mode 300 passes the message location under the data key; a coordinate equal to
                // NO_LOCATION keeps my own location as the focus.
                MsgLocEntity msgLoc = (MsgLocEntity) arguments.getSerializable("data");
                if (msgLoc != null && msgLoc.lat != NO_LOCATION && msgLoc.lon != NO_LOCATION) {
                    focus(msgLoc.lat, msgLoc.lon);
                }
                break;
            case 301:
                // Sending starts from my own position, because at this point the focus is still my
                // last location or NO_LOCATION.
                sendLocationLat = focusedLocationLat;
                sendLocationLon = focusedLocationLon;
                break;
            default:
                break;
        }
        LogManger.print(Log.DEBUG, TAG, "map arguments mapBiz=" + mapBiz + " focus=" + focusedLocationLat + "," + focusedLocationLon);
    }

    private void focus(double lat, double lon) {
        focusedLocationLat = lat;
        focusedLocationLon = lon;
    }

    /**
     * Draws what the mode shows once the map is ready.
     */
    @Override
    public void loadBizData() {
        // Nothing is drawn before the view is attached or after it is gone.
        if (mRootView == null) return;
        switch (mapBiz) {
            case 100:
                loadDefaultMarkers();
                break;
            case 200:
                // Only open alarms that have coordinates are drawn, each handed to the view
                // separately; closed alarms and alarms without a position are skipped.
                for (Types.Alarm alarm : SOSWrapper.instance().getSosList()) {
                    if (alarm.status == Types.Alarm.STATUS_UNHANDLED && hasLocation(alarm)) {
                        mRootView.refreshSosDefault(alarm);
                    }
                }
                break;
            // Mode 202 draws the alarm taken from the arguments or from the last
            // CODE_MAP_RECEIVED_SOS event.
            case 202:
                if (receivedSos != null && hasLocation(receivedSos)) {
                    mRootView.receivedSos(receivedSos);
                }
                break;
            // Modes 201, 300 and 301 come here and draw nothing from this method.
            default:
                break;
        }
    }

    /**
     * Members of my groups with a known location, and the open SOS alarms, as markers.
     */
    private void loadDefaultMarkers() {
        // Any load already queued is cancelled first, so an older result cannot replace a newer
        // one on the map. ThreadUtils does not deliver onSuccess for a cancelled task.
        if (markerTask != null) {
            ThreadUtils.cancel(markerTask);
        }
        // The uid is read on the calling thread before the task starts. With no self, 0 is used.
        final long me = self == null ? 0 : self.uid;
        markerTask = new ThreadUtils.SimpleTask<List<MapMarkerEntity>>() {
            @Override
            public List<MapMarkerEntity> doInBackground() {
                List<MapMarkerEntity> list = new ArrayList<>();
                for (Types.Member member : MemberWrapper.instance().getAllMemberList()) {
                    // Members without a user are skipped, and so am I, because my own position is
                    // not drawn as a member marker.
                    if (member.user == null || member.user.uid == me) continue;
                    Types.Location loc = MemberWrapper.instance().getMemberLocation(member.user.uid);
                    // Members with no reported location get no marker.
                    if (loc == null) continue;
                    MapMarkerEntity.MapMarkerExtraEntity.MemberLocation ml = new MapMarkerEntity.MapMarkerExtraEntity.MemberLocation();
                    ml.userInfo = member.user.name + "(" + UserStateUtil.userStateString(member.user) + ")";
                    ml.lat = loc.latitude;
                    ml.lon = loc.longitude;
                    // epoch is treated as seconds and scaled to milliseconds for formatting, so 1
                    // becomes 1000; an epoch of 0 or less gives an empty time.
                    ml.lastReportLocationTime = loc.epoch > 0 ? DateTimeUtil.getTime(loc.epoch * 1000L, DateTimeUtil.DATE_FORMAT_YYMMDDHHMM) : "";
                    list.add(new MapMarkerEntity(memberIcon(member.user), loc.latitude, loc.longitude, 100,
                            new MapMarkerEntity.MapMarkerExtraEntity(MapMarkerEntity.MapMarkerExtraEntity.MARK_TYPE_MEMBER, ml, null)));
                }
                // SOS markers are appended after all member markers, under the same
                // open-and-located filter that mode 200 uses.
                for (Types.Alarm alarm : SOSWrapper.instance().getSosList()) {
                    if (alarm.status != Types.Alarm.STATUS_UNHANDLED || !hasLocation(alarm)) continue;
                    list.add(new MapMarkerEntity(R.mipmap.map__ic__marker_sos, alarm.location.latitude, alarm.location.longitude, 9999,
                            new MapMarkerEntity.MapMarkerExtraEntity(MapMarkerEntity.MapMarkerExtraEntity.MARK_TYPE_SOS, null, sosExtra(alarm))));
                }
                return list;
            }

            @Override
            public void onSuccess(List<MapMarkerEntity> result) {
                // Clearing the handle marks the load as finished, so the next call has nothing to
                // cancel.
                markerTask = null;
                LogManger.print(Log.DEBUG, TAG, "default map markers " + result.size());
                // The view may have detached while the task ran, so it is checked again here.
                if (mRootView != null) {
                    mRootView.refreshMapDefault(result);
                }
            }
        };
        // Runs on the library's single-thread pool, so queued loads run one after another.
        ThreadUtils.executeBySingle(markerTask);
    }

    private static int memberIcon(Types.User user) {
        // Role 3 selects the dispatcher icons and any other role selects the user icons; the
        // online flag then picks the online or offline variant.
        boolean dispatcher = user.role == 3;
        if (user.online) {
            return dispatcher ? R.mipmap.member__ic__dispatcher_online : R.mipmap.member__ic__user_online;
        }
        return dispatcher ? R.mipmap.member__ic__dispatcher_offline : R.mipmap.member__ic__user_offline;
    }

    /**
     * The caller must pass an alarm that passes hasLocation, because location is read here without
     * a null check.
     */
    private static MapMarkerEntity.MapMarkerExtraEntity.Sos sosExtra(Types.Alarm alarm) {
        MapMarkerEntity.MapMarkerExtraEntity.Sos sos = new MapMarkerEntity.MapMarkerExtraEntity.Sos();
        sos.lat = alarm.location.latitude;
        sos.lon = alarm.location.longitude;
        // The reporter's name comes from the alarm's own user, else from the account lookup by id,
        // else the bare id as text; an id of 42 with no user gives 42.
        Types.User reporter = alarm.reporter_user != null ? alarm.reporter_user : AccountWrapper.instance().getUser(alarm.reporter);
        sos.userName = reporter == null ? String.valueOf(alarm.reporter) : reporter.name;
        sos.groupName = GroupWrapper.instance().groupName(alarm.gid);
        // report_epoch is scaled from seconds to milliseconds, as the member time is.
        sos.reportSosTime = DateTimeUtil.getTime(alarm.report_epoch * 1000L, DateTimeUtil.DATE_FORMAT_YYMMDDHHMM);
        // Locale.US keeps the decimal separator a dot in every device language; a speed of 3.456
        // becomes 3.46.
        sos.speed = String.format(Locale.US, "%.2f", alarm.location.speed);
        sos.altitude = String.format(Locale.US, "%.2f", alarm.location.altitude);
        // Uses six decimals for the pair, so 22.5 and 114.05 become 22.500000,114.050000.
        sos.formatLatLon = String.format(Locale.US, "%.6f,%.6f", alarm.location.latitude, alarm.location.longitude);
        return sos;
    }

    /**
     * True only when the location exists and neither coordinate equals NO_LOCATION.
     */
    public static boolean hasLocation(Types.Alarm alarm) {
        return alarm.location != null && alarm.location.latitude != NO_LOCATION && alarm.location.longitude != NO_LOCATION;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMapSosEvent(MapSosEvent event) {
        // Events that arrive while no view is attached are dropped, including the ones that change
        // the mode.
        if (mRootView == null) return;
        switch (event.code) {
            case MapSosEvent.CODE_MAP_FOCUS_LOCATION:
                mRootView.focusLocation();
                break;
            case MapSosEvent.CODE_MAP_CHANGE_STYLE:
                mRootView.changeMapStyle(event.mapStyle);
                break;
            case MapSosEvent.CODE_MAP_ZOOM:
                mRootView.zoom(event.zoomIn);
                break;
            case MapSosEvent.CODE_MAP_RECEIVED_SOS:
                // The mode becomes 202 and the alarm is kept even when it has no location; only
                // drawing it and moving the camera need coordinates.
                mapBiz = 202;
                receivedSos = event.alarm;
                if (receivedSos != null && hasLocation(receivedSos)) {
                    focus(receivedSos.location.latitude, receivedSos.location.longitude);
                    mRootView.receivedSos(receivedSos);
                    mRootView.focusMapCenter(focusedLocationLat, focusedLocationLon);
                }
                break;
            case MapSosEvent.CODE_MAP_SWITCH_SOS_DETAIL:
                // Mode 201 is set but the alarm is not stored. It is drawn and focused only when
                // it has a location.
                mapBiz = 201;
                if (event.alarm != null && hasLocation(event.alarm)) {
                    focus(event.alarm.location.latitude, event.alarm.location.longitude);
                    mRootView.refreshSosDetail(event.alarm);
                    mRootView.focusMapCenter(focusedLocationLat, focusedLocationLon);
                }
                break;
            case MapSosEvent.CODE_SOS_CLOSED:
                // If the closed alarm is the one in the received view, only that view is cleared.
                // Otherwise mode 100 reloads all markers, so the closed SOS marker disappears.
                if (receivedSos != null && receivedSos.uuid == event.closedSosUuid) {
                    receivedSos = null;
                    mRootView.receivedSosClosed();
                } else if (mapBiz == 100) {
                    loadBizData();
                }
                break;
            case MapSosEvent.CODE_SOS_RECEIVED:
                // Mode 100 rebuilds the whole marker set, mode 200 adds only the new alarm, and
                // other modes ignore the event.
                if (mapBiz == 100) {
                    loadBizData();
                } else if (mapBiz == 200) {
                    Types.Alarm alarm = SOSWrapper.instance().getSosDetailByUuid(event.receivedSosUuid);
                    if (alarm != null && hasLocation(alarm)) {
                        mRootView.refreshSosDefault(alarm);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityDestroy() {
        // The pending load is cancelled before the base teardown, so it does not deliver markers
        // after destroy.
        if (markerTask != null) {
            ThreadUtils.cancel(markerTask);
            markerTask = null;
        }
        super.onActivityDestroy();
    }
}
