/*
 * Computes the distance in metres between two coordinates and builds what the map screen needs. It
 * builds the Intent that opens MapActivity with a map-kind code and an optional location payload.
 * It packs and unpacks marker data in Bundles under fixed keys, and it fills in SOS info-window
 * bindings. The distance-refresh methods format the result with a localized unit and post a
 * refreshDesc event on the event bus instead of touching views directly. Each put/get Bundle pair
 * relies on the same key constant, so a marker's extra round-trips only when both sides use the
 * matching helper.
 */
package com.galdetia.pocstar.large.utils;

import android.util.Log;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.DateTimeUtil;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.bean.entity.MapMarkerEntity;
import com.galdetia.pocstar.common.bean.entity.MsgLocEntity;
import com.galdetia.pocstar.common.bean.event.MapSosEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.databinding.PopInfoWindowWhenSosMarkerClickedBinding;
import com.galdetia.pocstar.common.utils.DoubleClickUtils;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.ui.activity.MapActivity;
import com.ixlanex.slclient.Types;

import java.text.DecimalFormat;

/**
 * 地图定位工具类
 */
public class LocationUtil {

    /**
     * 计算两点间的距离
     *
     * @param latitude1  点1纬度
     * @param longitude1 点1经度
     * @param latitude2  点2纬度
     * @param longitude2 点2经度
     * @return 距离（米）
     */
    public static int getDistance(double latitude1, double longitude1,
                                  double latitude2, double longitude2) {

        // Radius is in kilometres, which is why the result is scaled by 1000 further down to get
        // metres.
        final double EARTH_RADIUS = 6371;
        // Degrees are converted to radians because Math.sin and Math.cos take radians.
        double Lat1 = latitude1 * (Math.PI / 180.0);
        double Lat2 = latitude2 * (Math.PI / 180.0);
        // 两点距离公式（球面余弦定理）
        double s = Math.acos(Math.sin(Lat1) * Math.sin(Lat2)
                + Math.cos(Lat1) * Math.cos(Lat2)
                * Math.cos(longitude2 * (Math.PI / 180.0) - longitude1 * (Math.PI / 180.0)));
        // Central angle times radius gives kilometres. For two equator points one degree of
        // longitude apart, s = 0.017453 rad, times 6371 gives 111.19 km, and the method returns
        // 111194 m.
        s = s * EARTH_RADIUS;
        s = s * 1000;
        // The cast truncates toward zero. If rounding pushes the acos argument slightly above 1
        // for identical points, acos returns NaN and the cast yields 0.
        return (int) s;
    }

    /**
     * 地图类型，一共6种地图类型，分为两个分类:
     * <p>
     * 分类一：地图底图 {地图：MAP_DEFAULT  最新位置：LOCATION_MSG  我的位置：LOCATION_SEND}
     * <p>
     * 分类二：SOS页面 {默认SOS：SOS_DEFAULT 回看SOS：SOS_SELECTED_FROM_RECORD 收到SOS：SOS_RECEIVED}
     */
    public static final int MAP_DEFAULT = 100;
    /**
     * Codes are grouped by hundreds: 100 for the base map, 2xx for SOS pages and 3xx for location
     * messages.
     */
    public static final int LOCATION_MSG = 300;
    public static final int LOCATION_SEND = 301;
    public static final int SOS_DEFAULT = 200;
    public static final int SOS_SELECTED_FROM_RECORD = 201;
    public static final int SOS_RECEIVED = 202;
    /**
     * Bundle key under which startMapActivity stores the map-kind code.
     */
    public static final String MAP_BIZ_KEY_STRING = "MAP_BIZ_KEY";
    /**
     * 地图内置 Marker 标记携带的信息
     */
    public static final String MAP_MARKER_EXTRA_DESC_KEY = "MAP_MARKER_EXTRA_DESC_KEY";
    /**
     * Key for the Parcelable Types.Alarm in SOS marker Bundles, kept apart from the Serializable
     * description key above.
     */
    public static final String MAP_MARKER_EXTRA_SOS_KEY = "MAP_MARKER_EXTRA_SOS_KEY";

    /**
     * 通用启动方法
     *
     * @param mapBiz 地图分类
     * @param data   二级地图数据
     */
    public static void startMapActivity(int mapBiz, MsgLocEntity data) {
        // The Intent is built from the application context, since this static helper has no
        // Activity of its own.
        Intent intent = new Intent(BaseApplication.context(), MapActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(MAP_BIZ_KEY_STRING, mapBiz);
        // With null data the Bundle carries only the map-kind code and no "data" extra.
        if (data != null) {
            bundle.putSerializable("data", data);
        }
        intent.putExtras(bundle);
        ActivityUtils.startActivity(intent);
    }

    /**
     * MAP_DEFAULT -》在地图上携带的信息
     */
    public static Bundle putDefaultMapBizMarkerExtra(MapMarkerEntity.MapMarkerExtraEntity data) {
        Bundle bundle = new Bundle();
        // Stored under the same key that getDefaultMapBizMarkerExtra reads back.
        bundle.putSerializable(MAP_MARKER_EXTRA_DESC_KEY, data);
        return bundle;
    }

    /**
     * MAP_DEFAULT -》在地图上取得信息
     */
    public static MapMarkerEntity.MapMarkerExtraEntity getDefaultMapBizMarkerExtra(Bundle bundle) {
        // A null Bundle yields null, and so does a Bundle without the key, through
        // getSerializable.
        if (bundle == null) {
            return null;
        }
        return (MapMarkerEntity.MapMarkerExtraEntity) bundle.getSerializable(MAP_MARKER_EXTRA_DESC_KEY);
    }

    /**
     * MAP_DEFAULT -》刷新在地图上的定位成员的距离 / 定位刷新时间
     */
    public static void setMarkerInfoMemberLocationUI(MapMarkerEntity.MapMarkerExtraEntity.MemberLocation data, double gcjLat, double gcjLon) {
        String title = data.userInfo;
        // Distance is measured from the member's stored lat/lon to the caller's own GCJ position
        // and then suffixed with the localized unit string, so 1520 becomes "1520" plus that unit.
        String distance = getDistance(data.lat, data.lon, gcjLat, gcjLon) + BaseApplication.context().getString(R.string.mi);
        String time = data.lastReportLocationTime;
        LogManger.print(Log.DEBUG, "LOG_TAG_SOS", "post refreshDesc event /userInfo=" + title + "/distance=" + distance + "/lastReportLocationTime=" + time);
        // Subscribers to MapSosEvent get the title, distance and time; this method never touches a
        // view itself.
        EventBusUtil.post(MapSosEvent.refreshDesc(title, distance, time));
    }

    /**
     * The caller supplies title and time directly. Swapping self and destination does not change
     * the result, because the spherical formula is symmetric.
     */
    public static void setMarkerInfoMemberLocationUI(String title, String time, double gcjLatSelf, double gcjLonSelf, double destLat, double destLon) {
        String distance = getDistance(gcjLatSelf, gcjLonSelf, destLat, destLon) + BaseApplication.context().getString(R.string.mi);
        LogManger.print(Log.DEBUG, "LOG_TAG_SOS", "post refreshDesc event /userInfo=" + title + "/distance=" + distance + "/lastReportLocationTime=" + time);
        EventBusUtil.post(MapSosEvent.refreshDesc(title, distance, time));
    }

    /**
     * SOS -》通用方法，显示 SOS 在地图上的弹窗
     *
     * @param showToMember 是否显示坐标
     * @param data         数据
     * @param address      地址
     * @return 填充后的 binding
     */
    public static PopInfoWindowWhenSosMarkerClickedBinding setMarkerInfoWindowUI(boolean showToMember, MapMarkerEntity.MapMarkerExtraEntity.Sos data, String address) {
        BaseApplication context = BaseApplication.context();
        // A fresh binding is inflated on every call, so the caller owns it and must attach it to
        // the map's info window.
        PopInfoWindowWhenSosMarkerClickedBinding binding = PopInfoWindowWhenSosMarkerClickedBinding.inflate(LayoutInflater.from(context));
        binding.tvGroup.setText(StringUtil.contact(context.getString(R.string.groups), data.groupName));
        binding.tvName.setText(StringUtil.contact(context.getString(R.string.members), data.userName));
        binding.tvTime.setText(data.reportSosTime);
        // TextUtils.isEmpty covers both null and "", and either case is shown as "0.00".
        binding.tvSpeed.setText(StringUtil.contact(context.getString(R.string.speed), TextUtils.isEmpty(data.speed) ? "0.00" : data.speed));
        // Altitude is shown as the raw string, without the two-decimal formatting that the Alarm
        // overload applies.
        binding.tvAltitude.setText(StringUtil.contact(context.getString(R.string.elevation), data.altitude));

        binding.tvLocation.setText(StringUtil.contact(context.getString(R.string.location), address));

        // Exactly one of the coordinate and address rows ends up visible. True shows the
        // preformatted formatLatLon, and false shows the address.
        if (showToMember) { // 只有在显示三级地图的时候，才显示详细信息与坐标
            binding.tvCoordinate.setVisibility(View.VISIBLE);
            binding.tvCoordinate.setText(StringUtil.contact(context.getString(R.string.latitude_and_longitude), data.formatLatLon));
            binding.tvLocation.setVisibility(View.GONE);
        } else {
            binding.tvCoordinate.setVisibility(View.GONE);
            binding.tvLocation.setVisibility(View.VISIBLE);
            binding.tvLocation.setText(StringUtil.contact(context.getString(R.string.location), address));
        }
        return binding;
    }

    /**
     * SOS_RECEIVED -》在地图上携带的信息
     */
    public static Bundle putSosMarkerExtra(Types.Alarm alarm) {
        Bundle bundle = new Bundle();
        // Types.Alarm goes in as a Parcelable, so it must be read back with getParcelable under
        // the same key.
        bundle.putParcelable(MAP_MARKER_EXTRA_SOS_KEY, alarm);
        return bundle;
    }

    /**
     * SOS_RECEIVED -》在地图上取得信息
     */
    public static Types.Alarm getSosMarkerExtra(Bundle bundle) {
        // A null Bundle returns null. A Bundle without the key also returns null.
        if (bundle == null) {
            return null;
        }
        return bundle.getParcelable(MAP_MARKER_EXTRA_SOS_KEY);
    }

    /**
     * SOS_RECEIVED -》显示 SOS 在地图上的弹窗
     *
     * @param showToMember 是否显示坐标
     * @param contacts     通讯录成员
     * @param sos          警报信息
     * @param gps          坐标转地址
     * @return 该弹框对应的 binding
     */
    public static PopInfoWindowWhenSosMarkerClickedBinding setMarkerInfoWindowUI(boolean showToMember, Types.User contacts, Types.Alarm sos, String gps) {
        BaseApplication context = BaseApplication.context();
        PopInfoWindowWhenSosMarkerClickedBinding binding = PopInfoWindowWhenSosMarkerClickedBinding.inflate(LayoutInflater.from(context));
        // The group name is looked up from sos.gid through GroupWrapper instead of being carried
        // in the alarm.
        binding.tvGroup.setText(StringUtil.contact(context.getString(R.string.groups), GroupWrapper.instance().groupName(sos.gid)));
        binding.tvName.setText(StringUtil.contact(context.getString(R.string.members), contacts.name));
        // report_epoch is in seconds. Multiplying by 1000L makes the product long, so any value
        // above about 2,147,483 seconds cannot overflow int.
        binding.tvTime.setText(DateTimeUtil.getTime(sos.report_epoch * 1000L, DateTimeUtil.DEFAULT_DATE_FORMAT));
        // "###0.00" always prints two decimals and at least one integer digit: 3.456 becomes
        // "3.46" and 0.5 becomes "0.50".
        binding.tvSpeed.setText(StringUtil.contact(context.getString(R.string.speed), new DecimalFormat("###0.00").format(sos.location.speed)));
        binding.tvAltitude.setText(StringUtil.contact(context.getString(R.string.elevation), new DecimalFormat("###0.00").format(sos.location.altitude)));

        if (showToMember) { // 只有在显示三级地图的时候，才显示详细信息与坐标
            binding.tvCoordinate.setVisibility(View.VISIBLE);
            // Latitude and longitude are each formatted by DoubleClickUtils.dblToLocation and
            // joined with "/".
            binding.tvCoordinate.setText(StringUtil.contact(context.getString(R.string.latitude_and_longitude), DoubleClickUtils.dblToLocation(sos.location.latitude), "/", DoubleClickUtils.dblToLocation(sos.location.longitude)));
            binding.tvLocation.setVisibility(View.GONE);
        } else {
            binding.tvCoordinate.setVisibility(View.GONE);
            binding.tvLocation.setVisibility(View.VISIBLE);
            // gps is the address text the caller has already resolved from coordinates.
            binding.tvLocation.setText(StringUtil.contact(context.getString(R.string.location), gps));
        }
        return binding;
    }

    /**
     * Turns a map-kind code back into its constant name for log output. Any code not listed
     * returns "error mapBiz".
     */
    public static String mapBizString(int key) {
        switch (key) {
            case MAP_DEFAULT:
                return "MAP_DEFAULT";
            case SOS_DEFAULT:
                return "SOS_DEFAULT";
            case SOS_SELECTED_FROM_RECORD:
                return "SOS_SELECTED_FROM_RECORD";
            case SOS_RECEIVED:
                return "SOS_RECEIVED";
            case LOCATION_MSG:
                return "LOCATION_MSG";
            case LOCATION_SEND:
                return "LOCATION_SEND";
        }
        return "error mapBiz";
    }
}
