/*
 * Shows a Baidu map whose behaviour depends on the presenter's mode field mapBiz: a member and SOS
 * overview, SOS detail screens, picking a location to send, or showing a received location
 * message. The presenter holds the shared state: the mode, the focused and send coordinates, the
 * own user and any received SOS. It also calls back into the refresh and draw methods here to
 * place markers. Setup runs in a fixed order. initView hands the arguments to the presenter and
 * configures the map, then onMapLoaded starts location tracking and the geocoder for the current
 * mode before asking the presenter to load data. Location fixes, user drags and marker taps update
 * the presenter's coordinates and start reverse geocoding. The resulting address goes either onto
 * the event bus (send mode) or into the open SOS info window.
 */
package com.galdetia.pocstar.large.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.base.BaseFragment;
import com.galdetia.pocstar.base.utils.DateTimeUtil;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.bean.entity.MapMarkerEntity;
import com.galdetia.pocstar.common.bean.event.MapSosEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.contract.MapFgContract;
import com.galdetia.pocstar.common.databinding.PopInfoWindowWhenSosMarkerClickedBinding;
import com.galdetia.pocstar.common.presenter.MapFgPresenter;
import com.galdetia.pocstar.common.utils.UserStateUtil;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeFragmentMapBaiduBinding;
import com.galdetia.pocstar.large.utils.LocationUtil;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the presenter's view contract, so the presenter draws and recentres through
 * drawMarker, focusMapCenter and the refresh methods. The map fields below are set only after
 * initView.
 */
public class MapBaiduFragment extends BaseFragment<MapFgPresenter, LargeFragmentMapBaiduBinding> implements MapFgContract.View {
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private LocationClient mLocationClient;
    /**
     * Binding of the last info window opened by a marker tap. It is kept so the reverse-geocode
     * result, which arrives later, can write the address into that window.
     */
    PopInfoWindowWhenSosMarkerClickedBinding infoWindowWhenSosMarkerClickedBinding;

    @Override
    public LargeFragmentMapBaiduBinding initViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return LargeFragmentMapBaiduBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public MapFgPresenter createPresenter() {
        return new MapFgPresenter(this);
    }

    @Override
    public void initView() {
        // The presenter must receive the arguments first, because every listener registered in
        // initMap reads mPresenter.mapBiz and the presenter's coordinates.
        mPresenter.initActivityArguments(getArguments());
        initMap();
    }

    private void initMap() {
        mMapView = viewBinding.baiduMapView;
        mBaiduMap = mMapView.getMap();
        // The built-in controls are hidden because zooming is driven through zoom(boolean).
        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);
        // 普通地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // The starting zoom level. zoom(boolean) later moves up or down from this level one step
        // at a time.
        final float zoom = 17f;
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(zoom));

        mBaiduMap.setOnMarkerClickListener(onMarkerClickListener);
        mBaiduMap.setOnMapTouchListener(onMapTouchListener);
        mBaiduMap.setOnMapStatusChangeListener(onMapStatusChangeListener);
        // Mode-specific setup is deferred to onMapLoaded, so nothing is drawn or centred before
        // the map is ready.
        mBaiduMap.setOnMapLoadedCallback(onMapLoadedCallback);
    }

    private GeoCoder mGeoCoder;

    private void initGeoCoder() {
        // The geocoder is created lazily. The marker-click paths call this method again when
        // mGeoCoder is still null, because not every mode creates it on load.
        mGeoCoder = GeoCoder.newInstance();
        mGeoCoder.setOnGetGeoCodeResultListener(onGetGeoCoderResultListener);
    }

    private void initMapLocation() {
        try {
            // Built with the application context rather than the fragment, so the client does not
            // hold this fragment's context.
            mLocationClient = new LocationClient(BaseApplication.context());
            LocationClientOption locationClientOption = new LocationClientOption();
            locationClientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            String coorType = RWWrapper.locateCoor();
            // The coordinate type from settings is used only if it matches one of the three names,
            // ignoring case; anything else falls back to bd09ll. Example: "WGS84" is passed
            // through unchanged, while null or "abc" becomes "bd09ll".
            locationClientOption.setCoorType("bd09ll".equalsIgnoreCase(coorType)
                    || "gcj02".equalsIgnoreCase(coorType)
                    || "wgs84".equalsIgnoreCase(coorType)
                    ? coorType : "bd09ll");
            // Requests a new fix every 30000 ms, that is every 30 seconds.
            locationClientOption.setScanSpan(30000);
            LogManger.print(Log.DEBUG, "LOG_TAG_SOS", "地图业务中实时定位默认的周期 30000");
            locationClientOption.setIsNeedAddress(true);
            locationClientOption.setIsNeedLocationDescribe(false);
            locationClientOption.setOpenGps(true);
            locationClientOption.setIsNeedAltitude(false);
            mLocationClient.setLocOption(locationClientOption);
            mLocationClient.registerLocationListener(receivedLocationListener);
            mLocationClient.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 百度定位结果的回调
     */
    BDAbstractLocationListener receivedLocationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                LogManger.print(Log.ERROR, "LOG_TAG_SOS", "定位失败 location is null");
                return;
            }

            // 只接受这几种有效的定位类型
            if (StringUtil.isNotIn(location.getLocType(), 61, 161, 65, 66)) {
                LogManger.print(Log.VERBOSE, "LOG_TAG_SOS",
                        "百度定位 /无效定位数据=" + location.getLocType()
                                + "/无效数据描述getLocTypeDescription=" + location.getLocTypeDescription()
                                + "定位错误码=" + location.getLocType()
                                + " 查询地址=http://lbsyun.baidu.com/index.php?title=android-locsdk/guide/addition-func/error-code"
                );
                return;
            }
            LogManger.print(Log.INFO, "LOG_TAG_SOS", "百度定位的结果 location: " + location);

            // The focused coordinates are updated for every accepted fix in every mode.
            // focusLocation later re-centres on these values.
            mPresenter.focusedLocationLat = location.getLatitude();
            mPresenter.focusedLocationLon = location.getLongitude();

            if (mPresenter.mapBiz == LocationUtil.MAP_DEFAULT) {
                // cachePos is assigned inside the request, so a failed geocode can fall back to
                // showing these raw coordinates.
                mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(cachePos = parseDouble2LatLon(
                        mPresenter.focusedLocationLat, mPresenter.focusedLocationLon))
                );
                MapMarkerEntity.MapMarkerExtraEntity.MemberLocation memberLocation = new MapMarkerEntity.MapMarkerExtraEntity.MemberLocation();
                // This dereferences mPresenter.self, so the presenter must have set it before the
                // first fix arrives in this mode.
                memberLocation.userInfo = mPresenter.self.name + "(" + (UserStateUtil.userStateString(mPresenter.self)) + ")";
                memberLocation.lat = mPresenter.focusedLocationLat;
                memberLocation.lon = mPresenter.focusedLocationLon;
                // The report time is when this fix arrived on the device, formatted by
                // DateTimeUtil; it is not a time read from the BDLocation.
                memberLocation.lastReportLocationTime = DateTimeUtil.getTime(System.currentTimeMillis(), DateTimeUtil.DATE_FORMAT_YYMMDDHHMM);
                LocationUtil.setMarkerInfoMemberLocationUI(memberLocation, mPresenter.focusedLocationLat, mPresenter.focusedLocationLon);
                // Closes any open SOS window, because the bottom panel now describes the user's
                // own position instead.
                mBaiduMap.hideInfoWindow();
                // 因为要实是刷新本人定位的图标，所以要remove掉历史的
                refreshMyRealTimeLocationMarker();
                focusMapCenter(mPresenter.focusedLocationLat, mPresenter.focusedLocationLon);
            }

            if (mPresenter.mapBiz == LocationUtil.LOCATION_SEND) {

                // In send mode every fix wipes all overlays. The chosen point is the map centre,
                // not a marker.
                mBaiduMap.clear();
                // Only the first fix seeds the send coordinates and moves the camera. Later fixes
                // leave the centre alone, so they do not undo a location the user picked by
                // dragging.
                if (firstLocation) {
                    firstLocation = false;
                    mPresenter.sendLocationLat = mPresenter.focusedLocationLat;
                    mPresenter.sendLocationLon = mPresenter.focusedLocationLon;
                    focusMapCenter(mPresenter.focusedLocationLat, mPresenter.focusedLocationLon);
                    mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(cachePos = parseDouble2LatLon(
                            mPresenter.sendLocationLat, mPresenter.sendLocationLon))
                    );
                }
            }


        }
    };

    /**
     * Starts true and is cleared by the first accepted fix in send mode. Nothing shown here sets
     * it back to true.
     */
    private boolean firstLocation = true;

    /**
     * True while the current camera move was started by a gesture. It is read and reset in
     * onMapStatusChangeFinish.
     */
    private boolean isMoveByUser;

    BaiduMap.OnMapStatusChangeListener onMapStatusChangeListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
            // REASON_GESTURE	手势操作地图
            // REASON_API_ANIMATION	api调用动画将地图移向某地
            // REASON_DEVELOPER_ANIMATION	开发者调用,导致的动画
            if (mPresenter.mapBiz == LocationUtil.LOCATION_SEND) {
                // Only the gesture reason sets the flag. Animations started by focusMapCenter
                // leave it false, so re-centring from code does not move the send location or
                // start a new geocode.
                isMoveByUser = reason == BaiduMap.OnMapStatusChangeListener.REASON_GESTURE;
                LogManger.print(Log.DEBUG, "LOG_TAG_SOS", "onCameraMoveStarted " + reason + "/isMoveByUser=" + isMoveByUser);
            }
        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            if (mPresenter.mapBiz == LocationUtil.LOCATION_SEND) {
                // After a user drag the send location and its address follow the map centre.
                // The flag is reset once consumed so the next programmatic move is ignored.
                if (isMoveByUser) {
                    LogManger.print(Log.DEBUG, "LOG_TAG_SOS", "onMapStatusChangeFinish " + mapStatus.target.latitude + "/" + mapStatus.target.longitude);
                    mPresenter.sendLocationLat = mapStatus.target.latitude;
                    mPresenter.sendLocationLon = mapStatus.target.longitude;
                    mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(cachePos = parseDouble2LatLon(
                            mPresenter.sendLocationLat, mPresenter.sendLocationLon))
                    );
                    isMoveByUser = false;
                }
            }
        }
    };


    /**
     * Each mode check below is a separate if, so exactly the branch matching mapBiz runs.
     * loadBizData then runs in every mode.
     */
    private BaiduMap.OnMapLoadedCallback onMapLoadedCallback = new BaiduMap.OnMapLoadedCallback() {
        @Override
        public void onMapLoaded() {
            if (mPresenter.mapBiz == LocationUtil.MAP_DEFAULT) {
                // The location client is started only in MAP_DEFAULT and LOCATION_SEND. In
                // SOS_SELECTED_FROM_RECORD no geocoder is made here; a marker tap creates it on
                // demand.
                initMapLocation();
                initGeoCoder();
            }
            if (mPresenter.mapBiz == LocationUtil.SOS_DEFAULT) {
                initGeoCoder();
            }
            if (mPresenter.mapBiz == LocationUtil.SOS_RECEIVED) {
                initGeoCoder();
                // SOS_RECEIVED centres on coordinates the presenter already holds. The SOS marker
                // is drawn only when the received alarm carries a location.
                focusMapCenter(mPresenter.focusedLocationLat, mPresenter.focusedLocationLon);
                if (mPresenter.receivedSos != null && MapFgPresenter.hasLocation(mPresenter.receivedSos)) {
                    Marker marker = drawMarker(R.mipmap.map__ic__marker_sos, mPresenter.focusedLocationLat, mPresenter.focusedLocationLon);
                    if (marker != null) {
                        marker.setExtraInfo(LocationUtil.putSosMarkerExtra(mPresenter.receivedSos));
                        // A z-index of 9999 keeps SOS markers above the own-location marker, which
                        // uses 8888.
                        marker.setZIndex(9999);
                    }
                }
            }
            if (mPresenter.mapBiz == LocationUtil.LOCATION_SEND) {
                initMapLocation();
                initGeoCoder();
                focusMapCenter(mPresenter.focusedLocationLat, mPresenter.focusedLocationLon);
            }
            if (mPresenter.mapBiz == LocationUtil.LOCATION_MSG) {
                focusMapCenter(mPresenter.focusedLocationLat, mPresenter.focusedLocationLon);
                // Location-message mode only shows a fixed marker. It starts no location client
                // and no geocoder.
                drawMarker(R.mipmap.map__ic__my_location, mPresenter.focusedLocationLat, mPresenter.focusedLocationLon);
            }
            // Called after the mode setup, so the presenter's refresh callbacks find the map, and
            // in most modes the geocoder, already in place.
            mPresenter.loadBizData();
        }
    };


    private BaiduMap.OnMapTouchListener onMapTouchListener = new BaiduMap.OnMapTouchListener() {
        @Override
        public void onTouch(MotionEvent event) {
            // Any touch on the map closes the info window.
            mBaiduMap.hideInfoWindow();
        }
    };
    private OnGetGeoCoderResultListener onGetGeoCoderResultListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            // The geocode result can arrive after the screen has closed. In that case it is
            // dropped before any view is touched.
            if (getActivity() == null || getActivity().isFinishing() || viewBinding == null)
                return;

            String address = null;
            if (reverseGeoCodeResult == null
                    || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR
                    || TextUtils.isEmpty((address = reverseGeoCodeResult.getAddress())) // 可能返回null的哦
            ) {
                LogManger.print(Log.WARN, "LOG_TAG_SOS", "百度经纬度转地址的回调 error " + reverseGeoCodeResult);
                // With no cached position there is nothing to fall back on, so the failed result
                // is discarded.
                if (cachePos == null) {
                    return;
                }
                // Example: a failed lookup for cachePos 39.9, 116.4 yields "lat:39.9,lon:116.4".
                // cachePos is then cleared, so a second failure in a row is dropped instead of
                // reusing it.
                address = "lat:" + cachePos.latitude + "," + "lon:" + cachePos.longitude;
                cachePos = null;
            }
            LogManger.print(Log.VERBOSE, "LOG_TAG_SOS", "百度经纬度转地址的回调: " + address);


            if (mPresenter.mapBiz == LocationUtil.LOCATION_SEND) {
                // The event carries the send coordinates as they are when the result arrives,
                // together with the resolved address.
                MapSosEvent mapSosEvent = MapSosEvent.refreshAddress(
                        mPresenter.sendLocationLat,
                        mPresenter.sendLocationLon,
                        address);
                EventBusUtil.post(mapSosEvent);
            } else if (mPresenter.mapBiz == LocationUtil.MAP_DEFAULT) {
                // In the remaining modes the address goes into the last opened info window,
                // prefixed with the location label. Nothing happens if no window binding exists
                // yet.
                if (infoWindowWhenSosMarkerClickedBinding != null)
                    infoWindowWhenSosMarkerClickedBinding.tvLocation.setText(StringUtil.contact(BaseApplication.context().getString(R.string.location), address));
            } else if (mPresenter.mapBiz == LocationUtil.SOS_DEFAULT
                    || mPresenter.mapBiz == LocationUtil.SOS_SELECTED_FROM_RECORD
                    || mPresenter.mapBiz == LocationUtil.SOS_RECEIVED
            ) {
                if (infoWindowWhenSosMarkerClickedBinding != null) {
                    infoWindowWhenSosMarkerClickedBinding.tvLocation.setText(StringUtil.contact(BaseApplication.context().getString(R.string.location), address));
                }
            }
        }
    };

    /**
     * The marker for the user's own live position. It is replaced each time the position is
     * redrawn.
     */
    private Marker myRealTimeLocationMarker;
    /**
     * Returns false when there is nothing to show, so the tap is not consumed, and true once it
     * has been handled.
     */
    private BaiduMap.OnMarkerClickListener onMarkerClickListener = new BaiduMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            // Markers with no extras, such as the own-location marker, are ignored.
            if (marker == null || marker.getExtraInfo() == null) {
                LogManger.print(Log.WARN, "LOG_TAG_SOS", "marker or data is null");
                return false;
            }
            final Bundle markerExtraInfo = marker.getExtraInfo();
            LogManger.print(Log.DEBUG, "LOG_TAG_SOS", "OnMarkerClickListener mapBiz " + LocationUtil.mapBizString(mPresenter.mapBiz));
            if (mPresenter.mapBiz == LocationUtil.MAP_DEFAULT) {
                LogManger.print(Log.DEBUG, "LOG_TAG_SOS", "点击了成员的marker图标 " + StringUtil.bundle2String(markerExtraInfo));
                final MapMarkerEntity.MapMarkerExtraEntity defaultMapBizMarkerExtra = LocationUtil.getDefaultMapBizMarkerExtra(markerExtraInfo);
                if (defaultMapBizMarkerExtra == null) {
                    return false;
                }
                // markType 1 is a member marker and 2 is an SOS marker. Any other value falls
                // through to return true without doing anything.
                switch (defaultMapBizMarkerExtra.markType) {
                    case 1: // 成员定位的marker
                        LogManger.print(Log.DEBUG, "LOG_TAG_SOS", "点击了默认地图中的成员的marker图标 ");
                        if (defaultMapBizMarkerExtra.memberLocation == null) {
                            return false;
                        }
                        // Centres on the tapped member and fills the bottom panel, passing the
                        // user's own focused coordinates along with the member's.
                        focusMapCenter(defaultMapBizMarkerExtra.memberLocation.lat, defaultMapBizMarkerExtra.memberLocation.lon);
                        LocationUtil.setMarkerInfoMemberLocationUI(
                                defaultMapBizMarkerExtra.memberLocation,
                                mPresenter.focusedLocationLat, mPresenter.focusedLocationLon);
                        break;
                    case 2: // sos的marker
                        LogManger.print(Log.DEBUG, "LOG_TAG_SOS", "点击了默认地图中的sos图标 ");
                        if (defaultMapBizMarkerExtra.sos == null) {
                            return false;
                        }
                        if (mGeoCoder == null) {
                            initGeoCoder();
                        }
                        // The geocode is requested before the window is built. Until the result
                        // arrives, the window shows the presenter's sosMarkerInfoAddress; the
                        // result then replaces tvLocation through the saved binding.
                        mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(cachePos = parseDouble2LatLon(
                                defaultMapBizMarkerExtra.sos.lat, defaultMapBizMarkerExtra.sos.lon))
                        );
                        infoWindowWhenSosMarkerClickedBinding = LocationUtil.setMarkerInfoWindowUI(false, defaultMapBizMarkerExtra.sos, mPresenter.sosMarkerInfoAddress);
                        View sosView = infoWindowWhenSosMarkerClickedBinding.getRoot();
                        // Tapping the window itself closes it.
                        sosView.setOnClickListener(v -> mBaiduMap.hideInfoWindow());
                        mBaiduMap.showInfoWindow(infoWindow(sosView, defaultMapBizMarkerExtra.sos.lat, defaultMapBizMarkerExtra.sos.lon));
                        // 直接把SosMarkerEntity的信息显示到底下的UI中
                        LocationUtil.setMarkerInfoMemberLocationUI(
                                defaultMapBizMarkerExtra.sos.userName,
                                defaultMapBizMarkerExtra.sos.reportSosTime,
                                defaultMapBizMarkerExtra.sos.lat, defaultMapBizMarkerExtra.sos.lon,
                                mPresenter.focusedLocationLat, mPresenter.focusedLocationLon
                        );
                        break;
                }
            } else if (mPresenter.mapBiz == LocationUtil.SOS_DEFAULT
                    || mPresenter.mapBiz == LocationUtil.SOS_SELECTED_FROM_RECORD
                    || mPresenter.mapBiz == LocationUtil.SOS_RECEIVED
            ) {
                LogManger.print(Log.DEBUG, "LOG_TAG_SOS", "点击了sos的marker图标 " + StringUtil.bundle2String(markerExtraInfo));
                Types.Alarm alarm;
                if ((alarm = LocationUtil.getSosMarkerExtra(markerExtraInfo)) == null) {
                    return false;
                }
                // The reporter must be found in the account data; otherwise the tap is not
                // consumed and no window opens.
                final Types.User user = AccountWrapper.instance().getUser(alarm.reporter);
                if (user == null) {
                    return false;
                }
                if (mGeoCoder == null) {
                    initGeoCoder();
                }
                // The geocode result later fills the address of the window built just below.
                mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(cachePos = parseDouble2LatLon(alarm.location.latitude, alarm.location.longitude)));
                infoWindowWhenSosMarkerClickedBinding = LocationUtil.setMarkerInfoWindowUI(false, user, alarm, mPresenter.sosMarkerInfoAddress);
                View sosView = infoWindowWhenSosMarkerClickedBinding.getRoot();
                sosView.setOnClickListener(v -> mBaiduMap.hideInfoWindow());
                mBaiduMap.showInfoWindow(infoWindow(sosView, alarm.location.latitude, alarm.location.longitude));

            }


            return true;
        }
    };
    /**
     * Screen density cached after the first successful lookup. A value of 0 means not yet known.
     */
    private int densityDpi;

    private int densityDpi() {
        if (densityDpi != 0)
            return densityDpi;
        WindowManager wm = (WindowManager) BaseApplication.context().getSystemService(BaseApplication.context().WINDOW_SERVICE);
        if (wm == null) {
            // A missing WindowManager returns 0 without caching it, so the next call tries again.
            return 0;
        }
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        densityDpi = outMetrics.densityDpi;

        return densityDpi;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void refreshSosDefault(Types.Alarm alarm) {
        // 增加SosMarker
        if (alarm == null || alarm.location == null) {
            LogManger.print(Log.WARN, "LOG_TAG_SOS", "refreshSosDefault cancel as alarm == null || alarm.location == null ");
            return;
        }
        Marker marker = drawMarker(R.mipmap.map__ic__marker_sos, alarm.location.latitude, alarm.location.longitude);
        if (marker != null) {
            marker.setExtraInfo(LocationUtil.putSosMarkerExtra(alarm));
            marker.setZIndex(9999);
        }
    }

    /**
     * Every marker drawMarker creates is added here, including ones later removed by a clear.
     * onDestroyView removes them all and empties the list.
     */
    private List<Marker> markers = new ArrayList<>();

    @Override
    public void refreshMapDefault(List<MapMarkerEntity> data) {
        if (mBaiduMap == null) {
            LogManger.print(Log.WARN, "LOG_TAG_SOS", "cancel as mBaiduMap is null ");
            return;
        }
        mBaiduMap.clear();
        for (MapMarkerEntity mapMarkerEntity : data) {
            final Marker marker = drawMarker(mapMarkerEntity.iconRes, mapMarkerEntity.lat, mapMarkerEntity.lon);
            if (marker != null) {
                marker.setZIndex(mapMarkerEntity.zIndex);
                marker.setExtraInfo(LocationUtil.putDefaultMapBizMarkerExtra(mapMarkerEntity.mapMarkerExtraEntity));
            }
        }
        // clear() also removed the own-location marker, so it has to be drawn again here.
        refreshMyRealTimeLocationMarker();
        focusMapCenter(mPresenter.focusedLocationLat, mPresenter.focusedLocationLon);
    }

    private void refreshMyRealTimeLocationMarker() {
        // 更新本人的实时定位的marker，优先高
        if (myRealTimeLocationMarker != null) {
            myRealTimeLocationMarker.remove();
        }
        // Drawn at the presenter's current focused coordinates, which the latest accepted fix
        // updated.
        myRealTimeLocationMarker = drawMarker(R.mipmap.map__ic__my_location, mPresenter.focusedLocationLat, mPresenter.focusedLocationLon);
        if (myRealTimeLocationMarker != null) {
            // 8888 keeps the user's own marker above ordinary markers but below SOS markers, which
            // use 9999.
            myRealTimeLocationMarker.setZIndex(8888);
        }
    }

    @Override
    public void refreshSosDetail(Types.Alarm alarm) {
        if (mBaiduMap == null) {
            LogManger.print(Log.WARN, "LOG_TAG_SOS", "cancel as mBaiduMap is null ");
            return;
        }
        mBaiduMap.clear();
        Marker marker = drawMarker(R.mipmap.map__ic__marker_sos, alarm.location.latitude, alarm.location.longitude);
        if (marker != null) {
            marker.setExtraInfo(LocationUtil.putSosMarkerExtra(alarm));
            marker.setZIndex(9999);
        }
    }

    @Override
    public void receivedSosClosed() {
        if (mBaiduMap == null) {
            LogManger.print(Log.WARN, "LOG_TAG_SOS", "cancel as mBaiduMap is null ");
            return;
        }
        mBaiduMap.clear();
    }

    @Override
    public void receivedSos(Types.Alarm alarm) {
        if (mBaiduMap == null) {
            LogManger.print(Log.WARN, "LOG_TAG_SOS", "cancel as mBaiduMap is null ");
            return;
        }
        // Live tracking is stopped so that later fixes cannot redraw the own marker or move the
        // camera away from the SOS.
        mBaiduMap.setMyLocationEnabled(false);
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stop();
            if (receivedLocationListener != null) {
                mLocationClient.unRegisterLocationListener(receivedLocationListener);
            }
        }
        mBaiduMap.clear();
        Marker marker = drawMarker(R.mipmap.map__ic__marker_sos, alarm.location.latitude, alarm.location.longitude);
        if (marker != null) {
            marker.setExtraInfo(LocationUtil.putSosMarkerExtra(alarm));
            marker.setZIndex(9999);
        }

    }

    /**
     * Position of the most recent reverse-geocode request. It is only the fallback text source
     * when a lookup fails.
     */
    private LatLng cachePos;

    /**
     * Builds an info window anchored at the given point. Its vertical offset is the negative
     * intrinsic height of the SOS icon, which shifts the window by the height of that icon.
     */
    private InfoWindow infoWindow(View view, double lat, double lon) {
        return new InfoWindow(view,
                parseDouble2LatLon(lat, lon),
                -getResources().getDrawable(R.mipmap.map__ic__marker_sos).getIntrinsicHeight()
        );
    }

    @Override
    public void focusMapCenter(double lat, double lon) {
        // The move is animated, so it fires the status-change listener with a non-gesture reason
        // and is ignored by send mode.
        final MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(parseDouble2LatLon(lat, lon));
        mBaiduMap.animateMapStatus(mapStatusUpdate);
    }

    private LatLng parseDouble2LatLon(double lat, double lon) {
        return new LatLng(lat, lon);
    }

    @Override
    public Marker drawMarker(int iconRes, double lat, double lon) {
        if (mBaiduMap == null) {
            return null;
        }
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResourceWithDpi(iconRes, densityDpi());
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions options = new MarkerOptions()
                .position(parseDouble2LatLon(lat, lon))
                .icon(bitmapDescriptor);
        //在地图上添加Marker，并显示
        Marker marker = (Marker) mBaiduMap.addOverlay(options);
        markers.add(marker);
        return marker;
    }

    @Override
    public void focusLocation() {
        if (mBaiduMap == null)
            return;
        focusMapCenter(mPresenter.focusedLocationLat, mPresenter.focusedLocationLon);
        // In send mode, re-centring also resets the send location to the user's own position and
        // resolves its address again.
        if (mPresenter.mapBiz == LocationUtil.LOCATION_SEND) {
            mPresenter.sendLocationLat = mPresenter.focusedLocationLat;
            mPresenter.sendLocationLon = mPresenter.focusedLocationLon;
            mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(
                    cachePos = parseDouble2LatLon(mPresenter.sendLocationLat, mPresenter.sendLocationLon)));
        }
    }

    @Override
    public void changeMapStyle(int mapStyle) {
        if (mBaiduMap == null) {
            return;
        }
        // Styles 0 and 1 select the normal map and 2 selects satellite. Any other value leaves the
        // type unchanged.
        switch (mapStyle) {
            case 0:
            case 1:
                mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                break;
            case 2:
                mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                break;
        }
    }

    @Override
    public void zoom(boolean isIn) {
        if (mBaiduMap == null) {
            return;
        }
        float maxZoomLevel = mBaiduMap.getMaxZoomLevel();
        float minZoomLevel = mBaiduMap.getMinZoomLevel();
        float zoomLevel = mBaiduMap.getMapStatus().zoom;
        if (isIn) {
            // Steps by exactly one level unless the current zoom already equals the limit.
            // Example: at 17 with a maximum of 21, zooming in gives 18.
            if (maxZoomLevel != zoomLevel) {
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(zoomLevel + 1));
            }
        } else {
            if (minZoomLevel != zoomLevel) {
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(zoomLevel - 1));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes every tracked marker from the map when the view is torn down, then empties the
        // list.
        if (markers != null && markers.size() > 0) {
            for (Marker marker : markers) {
                if (marker != null) {
                    marker.remove();
                }
            }
            markers.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView has to receive the fragment's resume and pause calls for the map to draw and
        // pause correctly.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the map view and the geocoder, and stops the location client only if it is
        // running.
        mMapView.onDestroy();
        if (mGeoCoder != null) {
            mGeoCoder.destroy();
        }
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stop();
            if (receivedLocationListener != null) {
                mLocationClient.unRegisterLocationListener(receivedLocationListener);
            }
        }
    }

}
