/*
 * Shows a Google map whose setup depends on the presenter's mapBiz mode, chosen once the map
 * arrives asynchronously from the child SupportMapFragment. In the live-location modes a
 * GoogleApiClient connects, checks location settings and requests fused location updates; each fix
 * writes the presenter's focused coordinates and then redraws the own-location marker or fixes the
 * send location. The presenter calls back through the refresh methods, which clear and redraw
 * markers whose Bundle tags the click listener later reads to build an SOS or member info window.
 * Two camera listeners work as a pair so that, in send mode, only a user's pan sets the send
 * location and posts an address refresh. Most methods return early while mGoogleMap is still null.
 */
package com.galdetia.pocstar.large.ui.fragment;

import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.base.BaseFragment;
import com.galdetia.pocstar.base.utils.DateTimeUtil;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.bean.entity.MapMarkerEntity;
import com.galdetia.pocstar.common.bean.event.MapSosEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.contract.MapFgContract;
import com.galdetia.pocstar.common.databinding.PopInfoWindowWhenSosMarkerClickedBinding;
import com.galdetia.pocstar.common.presenter.MapFgPresenter;
import com.galdetia.pocstar.common.utils.UserStateUtil;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeFragmentMapGoogleBinding;
import com.galdetia.pocstar.large.utils.LocationUtil;
import com.ixlanex.slclient.Types;

import java.util.List;

public class MapGoogleFragment extends BaseFragment<MapFgPresenter, LargeFragmentMapGoogleBinding> implements MapFgContract.View {
    /**
     * Stays null until the getMapAsync callback assigns it; focusMapCenter, drawMarker and the
     * refresh methods check it and do nothing before then.
     */
    private GoogleMap mGoogleMap;
    /**
     * Built only by initMapLocation, so it stays null in the modes without live location;
     * receivedSos and onDestroy disconnect it when it is connected or connecting.
     */
    private GoogleApiClient mGoogleApiClient;

    /**
     * Zoom used by every focusMapCenter animation, so each recenter also resets the zoom to this
     * value; zoom() moves it by one step per call.
     */
    private float zoomLevel = 17f;

    @Override
    public LargeFragmentMapGoogleBinding initViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return LargeFragmentMapGoogleBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public MapFgPresenter createPresenter() {
        return new MapFgPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        // Must run before the map callback, because that callback and every listener branch on
        // mapBiz and the focused coordinates it sets.
        mPresenter.initActivityArguments(getArguments());
        // Only logged: setup continues, and the map callback may simply never deliver a usable
        // map.
        if (!isGooglePlayServicesAvailable()) {
            LogManger.print(Log.DEBUG, "LOG_TAG_SOS", "不支持 google 服务, 无法显示 google 地图");
        }
        // Looks up the map fragment declared in this fragment's layout; if it is missing, the
        // method returns and mGoogleMap stays null, so every later call is a no-op.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        if (null == mapFragment) {
            LogManger.print(Log.WARN, "LOG_TAG_SOS", "mapFragment is null ");
            return;
        }
        // The lambda parameter shadows the field of the same name, so the field is only set by the
        // explicit assignment below.
        mapFragment.getMapAsync(mGoogleMap -> {
            LogManger.print(Log.VERBOSE, "LOG_TAG_SOS", "onMapReady ");
            if (null == mGoogleMap) {
                LogManger.print(Log.WARN, "LOG_TAG_SOS", "googleMap is null ");
                return;
            }
            this.mGoogleMap = mGoogleMap;
            // Runs before the mode branches, so the camera and marker listeners are registered
            // before any marker is drawn or camera moved.
            initMap();

            // mapBiz selects the setup: 100 and 301 start live location, 202 draws the presenter's
            // SOS marker when it has a location, and 300 draws a fixed my-location marker. loadBizData runs last, so the
            // refresh callbacks find mGoogleMap set.
            if (mPresenter.mapBiz == LocationUtil.MAP_DEFAULT) {
                initMapLocation();
                initGeoCoder();
            }
            if (mPresenter.mapBiz == LocationUtil.SOS_DEFAULT) {
                initGeoCoder();
            }
            if (mPresenter.mapBiz == LocationUtil.SOS_RECEIVED) {
                initGeoCoder();
                // In SOS_RECEIVED the camera centres on the presenter's coordinates, and the SOS
                // marker is drawn only when the received alarm exists and has a location.
                focusMapCenter(mPresenter.focusedLocationLat, mPresenter.focusedLocationLon);
                if (mPresenter.receivedSos != null && MapFgPresenter.hasLocation(mPresenter.receivedSos)) {
                    Marker marker = this.drawMarker(R.mipmap.map__ic__marker_sos, mPresenter.focusedLocationLat, mPresenter.focusedLocationLon);
                    if (null != marker) {
                        marker.setTag(LocationUtil.putSosMarkerExtra(mPresenter.receivedSos));
                        // 9999 keeps SOS markers above the own-location marker, which
                        // refreshMyRealTimeLocationMarker puts at 8888.
                        marker.setZIndex(9999);
                    }
                }
            }
            if (mPresenter.mapBiz == LocationUtil.LOCATION_SEND) {
                initMapLocation();
                initGeoCoder();
            }

            if (mPresenter.mapBiz == LocationUtil.LOCATION_MSG) {
                // LOCATION_MSG starts no location client: it shows a single static marker at the
                // coordinates the presenter read from its arguments.
                focusMapCenter(mPresenter.focusedLocationLat, mPresenter.focusedLocationLon);
                this.drawMarker(R.mipmap.map__ic__my_location, mPresenter.focusedLocationLat, mPresenter.focusedLocationLon);
            }
            mPresenter.loadBizData();
        });
    }

    /**
     * In LOCATION_SEND only the first fix picks the send location; this class never sets it back
     * to true.
     */
    private boolean firstLocation = true;

    private void initMap() {
        // The move-started listener records whether a gesture caused the move, and the
        // camera-change listener reads that flag.
        mGoogleMap.setOnCameraMoveStartedListener(cameraMoveStartedListener);
        mGoogleMap.setOnCameraChangeListener(onCameraChangeListener);
        mGoogleMap.setOnMarkerClickListener(markerClickListener);
        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        UiSettings uiSettings = mGoogleMap.getUiSettings();
        // The built-in my-location button is off; the own position is drawn as a marker and
        // recentring goes through focusLocation.
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setCompassEnabled(true);
        uiSettings.setRotateGesturesEnabled(true);
        uiSettings.setZoomControlsEnabled(false);
        // 启用工具栏?用于启动 Maps 以显示某个位置
        uiSettings.setMapToolbarEnabled(true);
    }

    /**
     * Only logs: no address is ever resolved here, which is why every address refresh event below
     * carries an empty address string.
     */
    private void initGeoCoder() {
        // 地理编码需要收费, 计算出经纬度, 直接显示经纬度 ,有需要先组件依赖计算.
        LogManger.print(Log.DEBUG, "LOG_TAG_SOS", "google 地理编码收费, 不处理地址解析 ");
    }

    private void initMapLocation() {
        LogManger.print(Log.DEBUG, "LOG_TAG_SOS", "initMapLocation ");
        // The client is built on the application context, and its callbacks run the chain connect,
        // settings check, then requestLocationUpdates.
        mGoogleApiClient = new GoogleApiClient.Builder(BaseApplication.context())
                // 连接监听器
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle bundle) {
                        LogManger.print(Log.VERBOSE, "LOG_TAG_SOS", "mGoogleApiClient onConnected " + StringUtil.bundle2String(bundle));
                        // Updates are requested every 30 s at high accuracy, and accepted as often
                        // as every 15 s when other requests provide them.
                        LocationRequest mLocationRequest = new LocationRequest();
                        mLocationRequest.setInterval(30000L);
                        mLocationRequest.setFastestInterval(15000L);
                        LogManger.print(Log.DEBUG, "LOG_TAG_SOS", "地图业务中实时定位默认的周期 30000");
                        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

                        // 合适的定位请求 --> 地址请求
                        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
                        // The settings check is asynchronous; its result callback decides when
                        // updates are requested, not whether they are.
                        LocationSettingsRequest locationSettingsRequest = builder.build();
                        // 检查定位设置
                        LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, locationSettingsRequest)
                                .setResultCallback(result -> {
                                    final Status status = result.getStatus();
                                    LogManger.print(Log.DEBUG, "LOG_TAG_SOS", "code status= " + status.toString());
                                    if (status.getStatusCode() == LocationSettingsStatusCodes.SUCCESS) {
                                        //启动定位更新服务
                                        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, receivedLocationListener);
                                    } else {
                                        // If the settings check does not return SUCCESS, updates
                                        // are still requested, only 1000 ms later on the main
                                        // thread. Location tracking therefore starts either way
                                        // while the client is still connected.
                                        ThreadUtils.getMainHandler().postDelayed(() -> {
                                            // 启动定位更新服务
                                            if (mGoogleApiClient.isConnected()) {
                                                // The client may have been disconnected during the
                                                // one-second delay by receivedSos or onDestroy, so
                                                // updates are requested only if it is still
                                                // connected.
                                                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, receivedLocationListener);
                                            }
                                        }, 1000L);
                                    }
                                });
                    }

                    @Override
                    public void onConnectionSuspended(int i) {
                        // A suspension is only logged; nothing here reconnects or requests updates
                        // again.
                        LogManger.print(Log.VERBOSE, "LOG_TAG_SOS", "onConnectionSuspended " + i);
                    }
                })
                // 失败监听
                .addOnConnectionFailedListener(connectionResult ->
                        LogManger.print(Log.WARN, "LOG_TAG_SOS", "onConnectionFailed " + connectionResult))
                .addApi(LocationServices.API)
                .build();
        // connect() returns at once; onConnected above fires later and starts the settings check.
        mGoogleApiClient.connect();
    }

    /**
     * Called for each fix; it stores the fix as the presenter's focused location in every mode,
     * then applies the MAP_DEFAULT or LOCATION_SEND handling.
     */
    LocationListener receivedLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // A null fix is dropped and leaves the presenter's focused coordinates unchanged.
            if (null == location) {
                LogManger.print(Log.ERROR, "LOG_TAG_SOS", "定位失败 location is null");
                return;
            }
            LogManger.print(Log.INFO, "LOG_TAG_SOS", "google定位的结果 location: " + location);
            mPresenter.focusedLocationLat = location.getLatitude();
            mPresenter.focusedLocationLon = location.getLongitude();
            // In MAP_DEFAULT each fix rebuilds the user's own member entry (name with state, the
            // new coordinates, the current time formatted) and pushes it to the member info UI.
            if (LocationUtil.MAP_DEFAULT == mPresenter.mapBiz) {
                // 更新界面上的成员信息的经纬度
                MapMarkerEntity.MapMarkerExtraEntity.MemberLocation memberLocation = new MapMarkerEntity.MapMarkerExtraEntity.MemberLocation();
                memberLocation.userInfo = mPresenter.self.name + "(" + UserStateUtil.userStateString(mPresenter.self) + ")";
                memberLocation.lat = mPresenter.focusedLocationLat;
                memberLocation.lon = mPresenter.focusedLocationLon;
                memberLocation.lastReportLocationTime = DateTimeUtil.getTime(System.currentTimeMillis(), DateTimeUtil.DATE_FORMAT_YYMMDDHHMM);
                LocationUtil.setMarkerInfoMemberLocationUI(memberLocation, mPresenter.focusedLocationLat, mPresenter.focusedLocationLon);
                // 关闭infoWindow的显示
                if (null != sosMarker) {
                    if (sosMarker.isInfoWindowShown()) {
                        sosMarker.hideInfoWindow();
                    }
                }
                // 更新用户UI
                refreshMyRealTimeLocationMarker();

                // Recentres on every fix, so the camera follows the user and a manual pan lasts
                // only until the next update.
                focusMapCenter(mPresenter.focusedLocationLat, mPresenter.focusedLocationLon);
            }
            if (LocationUtil.LOCATION_SEND == mPresenter.mapBiz) {
                // Every fix clears all markers, so nothing is drawn in send mode; the send point
                // is represented by the camera target.
                mGoogleMap.clear();
                // 只在首次定位时确定发送位置
                if (firstLocation) {
                    // Later fixes still update the focused coordinates but leave the send location
                    // alone; after this it changes only through a gesture or focusLocation.
                    firstLocation = false;
                    mPresenter.sendLocationLat = mPresenter.focusedLocationLat;
                    mPresenter.sendLocationLon = mPresenter.focusedLocationLon;
                    focusMapCenter(mPresenter.focusedLocationLat, mPresenter.focusedLocationLon);
                    EventBusUtil.post(MapSosEvent.refreshAddress(mPresenter.sendLocationLat, mPresenter.sendLocationLon, ""));
                }
            }
        }
    };

    /**
     * myRealTimeLocationMarker is the user's own marker, redrawn on each refresh; sosMarker is set
     * by the info window adapters when a window is built.
     */
    private Marker myRealTimeLocationMarker, sosMarker;
    /**
     * Written when a camera move starts and cleared once a gesture-driven change has been handled.
     */
    private boolean isMoveByUser;
    private GoogleMap.OnCameraChangeListener onCameraChangeListener = new GoogleMap.OnCameraChangeListener() {
        @Override
        public void onCameraChange(CameraPosition cameraPosition) {
            // Only gesture-started moves count: animations from focusMapCenter start with a
            // non-gesture reason, so they never overwrite the send location. For example, a drag
            // ending at 31.2/121.5 sets the send location to that point, posts one address refresh
            // and clears the flag.
            if (mPresenter.mapBiz == LocationUtil.LOCATION_SEND) {
                if (isMoveByUser) {
                    LogManger.print(Log.DEBUG, "LOG_TAG_SOS", "onMapStatusChangeFinish "
                            + cameraPosition.target.latitude
                            + "/" + cameraPosition.target.longitude);
                    mPresenter.sendLocationLat = cameraPosition.target.latitude;
                    mPresenter.sendLocationLon = cameraPosition.target.longitude;
                    EventBusUtil.post(MapSosEvent.refreshAddress(mPresenter.sendLocationLat, mPresenter.sendLocationLon, ""));
                    isMoveByUser = false;
                }
            }
        }
    };

    private GoogleMap.OnCameraMoveStartedListener cameraMoveStartedListener = new GoogleMap.OnCameraMoveStartedListener() {
        @Override
        public void onCameraMoveStarted(int reason) {
            if (mPresenter.mapBiz == LocationUtil.LOCATION_SEND) {
                // Each move start overwrites the flag, so a programmatic animation that follows a
                // gesture clears it before the change is reported.
                isMoveByUser = reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE;

                LogManger.print(Log.DEBUG, "LOG_TAG_SOS", "onCameraMoveStarted "
                        + reason + "/isMoveByUser=" + isMoveByUser);
            }
        }
    };

    /**
     * Returning true consumes the click and stops the map's default behaviour of centring on the
     * marker and opening its standard window; returning false lets that default run.
     */
    private GoogleMap.OnMarkerClickListener markerClickListener = new GoogleMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            if (null != marker) {
                // Tags come from LocationUtil's put...Extra helpers; untagged markers, such as the
                // own-location marker, fall through to the warning and return false.
                Bundle extra = (Bundle) marker.getTag();
                if (null != extra) {
                    LogManger.print(Log.DEBUG, "LOG_TAG_SOS", "mapBiz " + LocationUtil.mapBizString(mPresenter.mapBiz));
                    if (mPresenter.mapBiz == LocationUtil.MAP_DEFAULT) {
                        LogManger.print(Log.DEBUG, "LOG_TAG_SOS", "点击了成员的marker图标 " + StringUtil.bundle2String(extra));

                        MapMarkerEntity.MapMarkerExtraEntity mapMarkerExtraEntity = LocationUtil.getDefaultMapBizMarkerExtra(extra);
                        if (null == mapMarkerExtraEntity) {
                            return false;
                        }

                        // markType 1 is a member marker and 2 an SOS marker; any other value does
                        // nothing, but the click is still consumed.
                        switch (mapMarkerExtraEntity.markType) {
                            case 1:
                                LogManger.print(Log.DEBUG, "LOG_TAG_SOS", "点击了默认地图中的成员的marker图标 ");
                                if (null == mapMarkerExtraEntity.memberLocation) {
                                    return false;
                                }
                                focusMapCenter(mapMarkerExtraEntity.memberLocation.lat, mapMarkerExtraEntity.memberLocation.lon);
                                // The member info UI receives the member's location and, in
                                // addition, the presenter's focused coordinates.
                                LocationUtil.setMarkerInfoMemberLocationUI(mapMarkerExtraEntity.memberLocation,
                                        mPresenter.focusedLocationLat, mPresenter.focusedLocationLon);
                                break;
                            case 2:
                                LogManger.print(Log.DEBUG, "LOG_TAG_SOS", "点击了默认地图中的sos图标 ");
                                if (null == mapMarkerExtraEntity.sos) {
                                    return false;
                                }

                                // The binding is kept in a field so that the adapter below returns
                                // the view built for this click. The adapter is map-wide, so it
                                // serves every info window opened until it is replaced.
                                infoWindowWhenSosMarkerClickedBinding = LocationUtil.setMarkerInfoWindowUI(
                                        true, mapMarkerExtraEntity.sos, mPresenter.sosMarkerInfoAddress);
                                mGoogleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                                    @Override
                                    public View getInfoWindow(Marker marker) {
                                        sosMarker = marker;
                                        // Records the marker whose window is shown, so the
                                        // location listener can later hide it.
                                        return infoWindowWhenSosMarkerClickedBinding.getRoot();
                                    }

                                    @Override
                                    public View getInfoContents(Marker marker) {
                                        // The map calls getInfoContents only when getInfoWindow
                                        // returns null, so this line is a fallback that delegates
                                        // back to getInfoWindow.
                                        return getInfoWindow(marker);
                                    }
                                });
                                // Tapping the info window simply closes it.
                                mGoogleMap.setOnInfoWindowClickListener(Marker::hideInfoWindow);
                                marker.showInfoWindow();
                                // Tells other listeners to reset their description text once the
                                // SOS window opens.
                                EventBusUtil.post(MapSosEvent.resetDesc());
                                break;
                        }
                        return true;
                    }
                    // The SOS modes keep the alarm in the tag; the window needs both the alarm and
                    // its reporter from the account cache, and if either is missing the click
                    // falls back to the default handling.
                    if (mPresenter.mapBiz == LocationUtil.SOS_DEFAULT || mPresenter.mapBiz == LocationUtil.SOS_SELECTED_FROM_RECORD
                            || mPresenter.mapBiz == LocationUtil.SOS_RECEIVED) {
                        LogManger.print(Log.DEBUG, "LOG_TAG_SOS", "点击了sos的marker图标 " + StringUtil.bundle2String(extra));
                        Types.Alarm alarm = LocationUtil.getSosMarkerExtra(extra);
                        if (null == alarm) {
                            return false;
                        }
                        Types.User u = AccountWrapper.instance().getUser(alarm.reporter);
                        if (null == u) {
                            return false;
                        }
                        infoWindowWhenSosMarkerClickedBinding = LocationUtil.setMarkerInfoWindowUI(
                                true, u, alarm, mPresenter.sosMarkerInfoAddress);
                        mGoogleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                            @Override
                            public View getInfoWindow(Marker marker) {
                                sosMarker = marker;
                                return infoWindowWhenSosMarkerClickedBinding.getRoot();
                            }

                            @Override
                            public View getInfoContents(Marker marker) {
                                return getInfoWindow(marker);
                            }
                        });
                        mGoogleMap.setOnInfoWindowClickListener(Marker::hideInfoWindow);
                        marker.showInfoWindow();
                        return true;
                    }

                    // A tagged marker in any other mode consumes the click without showing
                    // anything.
                    return true;
                }
            }
            LogManger.print(Log.WARN, "LOG_TAG_SOS", "marker or data is null");
            return false;
        }
    };

    /**
     * Shared between the click handler that fills it and the adapter that returns its root view.
     */
    PopInfoWindowWhenSosMarkerClickedBinding infoWindowWhenSosMarkerClickedBinding;

    /**
     * Adds the SOS marker without clearing, so it joins whatever is already drawn; with no map
     * yet, drawMarker returns null and nothing is added.
     */
    @Override
    public void refreshSosDefault(Types.Alarm a) {
        Marker marker = this.drawMarker(R.mipmap.map__ic__marker_sos,
                a.location.latitude, a.location.longitude);
        if (null != marker) {
            marker.setTag(LocationUtil.putSosMarkerExtra(a));
            marker.setZIndex(9999);
        }
    }

    /**
     * Full redraw for MAP_DEFAULT: the presenter's list, the user's own marker, then a recentre on
     * the focused coordinates.
     */
    @Override
    public void refreshMapDefault(List<MapMarkerEntity> list) {
        if (null == mGoogleMap) {
            LogManger.print(Log.WARN, "LOG_TAG_SOS", "cancel as mGoogleMap is null ");
            return;
        }

        // clear() also removes the own-location marker, which is why it is redrawn after the loop.
        mGoogleMap.clear();
        for (MapMarkerEntity mapMarkerEntity : list) {
            LogManger.print(Log.VERBOSE, "LOG_TAG_SOS", "refreshMapDefault " + mapMarkerEntity.lat + ":" + mapMarkerEntity.lon);

            Marker marker = this.drawMarker(mapMarkerEntity.iconRes,
                    mapMarkerEntity.lat, mapMarkerEntity.lon);
            if (null != marker) {
                marker.setZIndex(mapMarkerEntity.zIndex);
                // Stacking order comes from each entity's zIndex, not from list order.
                marker.setTag(LocationUtil.putDefaultMapBizMarkerExtra(mapMarkerEntity.mapMarkerExtraEntity));
            }
        }
        // 赋值myRealTimeLocationMarker
        refreshMyRealTimeLocationMarker();
        focusMapCenter(mPresenter.focusedLocationLat, mPresenter.focusedLocationLon);
    }

    /**
     * Removing before drawing keeps at most one own marker from this method; without a map or
     * valid coordinates the field becomes null.
     */
    private void refreshMyRealTimeLocationMarker() {
        if (null != myRealTimeLocationMarker) {
            myRealTimeLocationMarker.remove();
        }
        myRealTimeLocationMarker = this.drawMarker(R.mipmap.map__ic__my_location,
                mPresenter.focusedLocationLat, mPresenter.focusedLocationLon);
        if (null != myRealTimeLocationMarker) {
            myRealTimeLocationMarker.setZIndex(8888);
        }
    }

    /**
     * Unlike refreshSosDefault, this clears first, so the map ends up with exactly one SOS marker,
     * or none if the alarm has no valid coordinates.
     */
    @Override
    public void refreshSosDetail(Types.Alarm a) {
        if (null == mGoogleMap) {
            LogManger.print(Log.WARN, "LOG_TAG_SOS", "cancel as mGoogleMap is null ");
            return;
        }
        mGoogleMap.clear();
        Marker marker = this.drawMarker(R.mipmap.map__ic__marker_sos,
                a.location.latitude, a.location.longitude);
        if (null != marker) {
            marker.setTag(LocationUtil.putSosMarkerExtra(a));
            marker.setZIndex(9999);
        }
    }

    @Override
    public void receivedSosClosed() {
        if (null == mGoogleMap) {
            LogManger.print(Log.WARN, "LOG_TAG_SOS", "cancel as mBaiduMap is null ");
            return;
        }
        mGoogleMap.clear();
    }

    /**
     * Live location is stopped first, so later fixes can no longer redraw or recentre over the
     * received SOS; the client is not rebuilt here.
     */
    @Override
    public void receivedSos(Types.Alarm a) {
        if (null == mGoogleMap) {
            LogManger.print(Log.WARN, "LOG_TAG_SOS", "cancel as mGoogleMap is null ");
            return;
        }
        if (null != mGoogleApiClient)
            if (mGoogleApiClient.isConnected() || mGoogleApiClient.isConnecting()) {
                mGoogleApiClient.disconnect();
            }

        mGoogleMap.clear();

        Marker marker = drawMarker(R.mipmap.map__ic__marker_sos, a.location.latitude, a.location.longitude);
        if (null != marker) {
            marker.setTag(LocationUtil.putSosMarkerExtra(a));
            marker.setZIndex(9999);
        }
    }

    @Override
    public void focusMapCenter(double lat, double lon) {
        // -361 表示无效坐标
        if (lat == -361.0 || lon == -361.0) {
            return;
        }
        if (null == mGoogleMap) {
            return;
        }
        // Animates to the point at the stored zoomLevel: with zoomLevel 17, each call lands at
        // zoom 17, whatever the user has pinched to.
        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(parseDouble2LatLon(lat, lon), zoomLevel));
    }

    @Override
    public Marker drawMarker(int iconRes, double lat, double lon) {
        if (lat == -361.0 || lon == -361.0) {
            return null;
        }
        LogManger.print(Log.WARN, "LOG_TAG_SOS", "drawMarker:" + lat + ":" + lon);
        if (null == mGoogleMap) {
            return null;
        }
        return mGoogleMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(iconRes))
                .position(parseDouble2LatLon(lat, lon)));
    }

    @Override
    public void focusLocation() {
        if (null == mGoogleMap) {
            return;
        }
        focusMapCenter(mPresenter.focusedLocationLat, mPresenter.focusedLocationLon);
        // In mode 301 locating moves the send location back to the focused location, and the
        // posted address is for it.
        if (mPresenter.mapBiz == LocationUtil.LOCATION_SEND) {
            mPresenter.sendLocationLat = mPresenter.focusedLocationLat;
            mPresenter.sendLocationLon = mPresenter.focusedLocationLon;
            EventBusUtil.post(MapSosEvent.refreshAddress(mPresenter.sendLocationLat, mPresenter.sendLocationLon, ""));
        }
    }

    @Override
    public void changeMapStyle(int style) {
        if (null == mGoogleMap) {
            return;
        }
        switch (style) {
            case 0:
            case 1:
                mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                break;
            case 2:
                mGoogleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                break;
        }
    }

    @Override
    public void zoom(boolean b) {
        if (null == mGoogleMap) {
            return;
        }
        if (b) {
            mGoogleMap.animateCamera(CameraUpdateFactory.zoomIn());
            this.zoomLevel = zoomLevel + (zoomLevel > mGoogleMap.getMaxZoomLevel() ? 0 : 1);
        } else {
            mGoogleMap.animateCamera(CameraUpdateFactory.zoomOut());
            this.zoomLevel = zoomLevel - (zoomLevel < mGoogleMap.getMinZoomLevel() ? 0 : 1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mGoogleApiClient)
            if (mGoogleApiClient.isConnected() || mGoogleApiClient.isConnecting()) {
                mGoogleApiClient.disconnect();
            }
    }

    private LatLng parseDouble2LatLon(double lat, double lon) {
        return new LatLng(lat, lon);
    }

    /**
     * 是否支持 google 服务
     */
    private boolean isGooglePlayServicesAvailable() {
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(BaseApplication.context());
        // Only SUCCESS counts as available; every other result returns false and is logged.
        boolean available = resultCode == ConnectionResult.SUCCESS;
        // The update-required case gets an extra warning that the device's Play services are older
        // than the version the app was built against.
        if (ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED == resultCode) {
            LogManger.print(Log.WARN, "LOG_TAG_SOS", "应用中包含的Google Play服务版本高于用户设备上当前安装的版本,用户需要更新他们的谷歌播放服务");
        }
        LogManger.print(Log.DEBUG, "LOG_TAG_SOS", "谷歌服务是否可用=" + available + "/resultCode=" + resultCode);
        return available;
    }
}
