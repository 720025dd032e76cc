/*
 * Hosts a map fragment and sets up the title, bottom bar and SOS panel according to a mode int,
 * mapBiz, read from the launch extras. The static starters refuse to open the screen with a toast
 * while the offline map is enabled and still loading; otherwise they pass the mode to
 * LocationUtil. Map buttons and SOS changes do not call the fragment directly but post MapSosEvent
 * objects on the event bus. The presenter drives the view through refreshAddress, refreshDesc,
 * closedSos and refreshUnHandleSosRecordFlag, and the location it reports is what the send button
 * returns to the caller as the activity result.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.base.utils.DateTimeUtil;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.Switcher;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.entity.MsgLocEntity;
import com.galdetia.pocstar.common.bean.event.MapSosEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.widget.MapOperateView;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.CloudControlWrapper;
import com.galdetia.pocstar.common.biz.wrapper.CommandSetWrapper;
import com.galdetia.pocstar.common.biz.wrapper.PlayToneWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SOSWrapper;
import com.galdetia.pocstar.common.contract.MapContract;
import com.galdetia.pocstar.common.presenter.MapPresenter;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityMapBinding;
import com.galdetia.pocstar.large.ui.fragment.MapBaiduFragment;
import com.galdetia.pocstar.large.ui.fragment.MapGoogleFragment;
import com.galdetia.pocstar.large.utils.LocationUtil;
import com.ixlanex.slclient.Types;

/**
 * @Desc 地图页面
 */
public class MapActivity extends PocBaseActivity<MapPresenter, LargeActivityMapBinding> implements MapContract.View, View.OnClickListener {

    /**
     * Map type flags are read once in initView. isBaiduMap alone picks the fragment class, and
     * either flag makes the address line visible and an address required for location messages.
     */
    private boolean isBaiduMap;
    private boolean isTiandituMap;
    /**
     * Screen mode, compared against the LocationUtil constants. It is set from the launch bundle,
     * then switched to SOS_RECEIVED by onNewIntent or to SOS_SELECTED_FROM_RECORD by
     * onActivityResult.
     */
    private int mapBiz;
    /**
     * Created only when null, so a repeated initView reuses the same fragment with the arguments
     * it got the first time.
     */
    private Fragment mapFragment;
    /**
     * The SOS shown in the received-SOS panel. closedSos compares uuids against it to decide
     * whether to hide the panel.
     */
    private Types.Alarm receivedSos;


    @Override
    public LargeActivityMapBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityMapBinding.inflate(inflater);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                long uuid = bundle.getLong("RECEIVED_SOS_UUID_KEY", -1L);
                if (-1L == uuid) {
                    LogManger.print(Log.DEBUG, "LOG_TAG_SOS", "防重复点击的处理;" + " /mapBiz=" + LocationUtil.mapBizString(mapBiz));
                } else {
                    LogManger.print(Log.INFO, "LOG_TAG_SOS", "已经在地图页面时, 收到了sos; "
                            + StringUtil.bundle2String(bundle) + "/mapBiz=" + LocationUtil.mapBizString(mapBiz));
                    mapBiz = LocationUtil.SOS_RECEIVED;
                    initTitleAndBottom(bundle);
                    EventBusUtil.post(MapSosEvent.receivedSos(receivedSos));

                }
            } else {
                LogManger.print(Log.ERROR, "LOG_TAG_SOS", "fatal as empty data");
            }
        } else {
            LogManger.print(Log.ERROR, "LOG_TAG_SOS", "fatal as empty data");
        }
    }

    @Override
    public MapPresenter createPresenter() {
        return new MapPresenter(this);
    }

    /**
     * Each of the three starters has the same gate: when the offline map is enabled but not yet
     * loaded, only a toast is shown and nothing is started.
     */
    public static void startMapDefault() {
        if (RWWrapper.offlineMapIsEnable() && !Switcher.offline_map_is_loadfinish) {
            ToastUtils.showShort(R.string.offline_map_isloading);
        } else {
            LocationUtil.startMapActivity(LocationUtil.MAP_DEFAULT, null);
        }
    }

    public static void startSosDefault() {
        if (RWWrapper.offlineMapIsEnable() && !Switcher.offline_map_is_loadfinish) {
            ToastUtils.showShort(R.string.offline_map_isloading);
        } else {
            LocationUtil.startMapActivity(LocationUtil.SOS_DEFAULT, null);
        }
    }

    public static void startLocationMsg(MsgLocEntity data) {
        if (RWWrapper.offlineMapIsEnable() && !Switcher.offline_map_is_loadfinish) {
            ToastUtils.showShort(R.string.offline_map_isloading);
        } else {
            LocationUtil.startMapActivity(LocationUtil.LOCATION_MSG, data);
        }
    }

    /**
     * Asks for both location permissions. A grant only logs. A denial opens a non-cancelable
     * dialog whose confirm button asks again and whose cancel button closes the screen, so the
     * loop ends only on a grant or a cancel.
     */
    private void requestLocationPermission() {
        PermissionUtils.permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                LogManger.print(Log.DEBUG, "LOG_TAG_SOS", "已经被授予了定位权限");
            }

            @Override
            public void onDenied() {
                showPermissionDialog();
            }
        }).request();
    }

    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.permissions_msg));
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
            requestLocationPermission();
            dialog.dismiss();
        });
        builder.setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
            dialog.dismiss();
            finish();
        });
        builder.show();
    }


    @Override
    public void initData() {
    }

    @Override
    public void closedSos(long closedSosUuid) {
        LogManger.print(Log.DEBUG, "LOG_TAG_SOS", "sos被处理了" + " closedSosUuid=" + closedSosUuid + "/receivedSos uuid=" + (null == receivedSos ? "null" : String.valueOf(receivedSos.uuid)));
        if (null != receivedSos && closedSosUuid == receivedSos.uuid) {
            LogManger.print(Log.DEBUG, "LOG_TAG_SOS", "最后一次收到的sos被处理了");
            viewBinding.vgReceivedSos.setVisibility(View.GONE);
            CommandSetWrapper.ledControl("ON_STANDBY", CloudControlWrapper.getLedThemeLoop(true));
            PlayToneWrapper.stopPlay();
        }
    }

    /**
     * Configures the views for the current mapBiz, so it must run after mapBiz and the map type
     * flags are set; an unmatched mode changes nothing. The bundle is read only in SOS_RECEIVED
     * mode, for the uuid, and in LOCATION_MSG mode, for the "data" entry.
     */
    private void initTitleAndBottom(Bundle bundle) {
        switch (mapBiz) {
            case LocationUtil.MAP_DEFAULT:
                viewBinding.tvTitle.setText(R.string.map_text);
                viewBinding.mapOperate.setVisibility(View.VISIBLE);
                viewBinding.ivSelectedLocationFlag.setVisibility(View.GONE);
                break;
            case LocationUtil.SOS_DEFAULT:
            case LocationUtil.SOS_SELECTED_FROM_RECORD:
            case LocationUtil.SOS_RECEIVED:
                viewBinding.tvTitle.setText(R.string.ps_sos);
                viewBinding.vgSosRecordsEntrance.setVisibility(View.VISIBLE);
                viewBinding.mapOperate.setVisibility(View.GONE);
                viewBinding.tvSend.setVisibility(View.GONE);
                viewBinding.tvAddress.setVisibility(View.GONE);
                viewBinding.ivSelectedLocationFlag.setVisibility(View.GONE);
                if (LocationUtil.SOS_RECEIVED == mapBiz) {
                    viewBinding.vgSosRecordsEntrance.setVisibility(View.GONE);

                    // Called from onNewIntent, the key is known to hold a value other than -1.
                    // Called from initView, a missing key yields 0 from this getLong overload.
                    long receivedUuid = bundle.getLong("RECEIVED_SOS_UUID_KEY");
                    receivedSos = SOSWrapper.instance().getSosDetailByUuid(receivedUuid);
                    // A failed lookup returns early, so no tone plays and the received-SOS panel
                    // keeps its previous visibility.
                    if (null == receivedSos) {
                        LogManger.print(Log.WARN, "LOG_TAG_SOS", "收到的sos数据异常, uuid = " + receivedUuid);
                        return;
                    }
                    PlayToneWrapper.sosReceived();
                    Types.User sosSendUser = AccountWrapper.instance().getUser(receivedSos.reporter);
                    // The seconds field is multiplied by the long literal 1000L, so the product
                    // stays in long arithmetic; for example 1,700,000,000 becomes
                    // 1,700,000,000,000 ms before formatting. An unknown reporter leaves the name
                    // after the "from" text empty.
                    viewBinding.tvReceivedSosContent.setText(
                            StringUtil.contact(
                                    DateTimeUtil.getTime(receivedSos.report_epoch * 1000L, DateTimeUtil.DATE_FORMAT_YYMMDDHHMM),
                                    "\n",
                                    getString(R.string.from),
                                    (sosSendUser == null ? "" : sosSendUser.name)
                            )
                    );
                    viewBinding.vgReceivedSos.setVisibility(View.VISIBLE);
                }
                break;
            case LocationUtil.LOCATION_MSG:
            case LocationUtil.LOCATION_SEND:
                viewBinding.tvTitle.setText(R.string.location_locate);
                viewBinding.speakingView.setVisibility(View.GONE);
                viewBinding.mapOperate.setVisibility(View.VISIBLE);
                // The address line appears only for the Baidu or Tianditu types, which matches the
                // later check that requires a non-empty address only for those types.
                viewBinding.tvAddress.setVisibility(isBaiduMap || isTiandituMap ? View.VISIBLE : View.GONE);
                // A received location message is view-only, so it shows neither the send button
                // nor the selection marker; LOCATION_SEND shows both.
                viewBinding.tvSend.setVisibility(LocationUtil.LOCATION_MSG == mapBiz ? View.GONE : View.VISIBLE);
                viewBinding.ivSelectedLocationFlag.setVisibility(LocationUtil.LOCATION_MSG == mapBiz ? View.GONE : View.VISIBLE);
                if (LocationUtil.LOCATION_MSG == mapBiz) {
                    MsgLocEntity msgLoc = (MsgLocEntity) bundle.getSerializable("data");
                    // Rejects a missing message, either coordinate equal to -361.0 (the same
                    // initial value the send fields use), or an empty address on the
                    // address-showing types. && binds tighter than ||, so the address test applies
                    // only to those types. A rejected message leaves the address text unchanged.
                    if (null == msgLoc
                            || msgLoc.lat == -361.0
                            || msgLoc.lon == -361.0
                            || (isBaiduMap || isTiandituMap) && TextUtils.isEmpty(msgLoc.add)
                    ) {
                        LogManger.print(Log.WARN, "LOG_TAG_SOS", "消息界面传递了错误的定位消息");
                    } else {
                        LogManger.print(Log.VERBOSE, "LOG_TAG_SOS", "消息界面传递的定位消息 " + msgLoc);
                        viewBinding.tvAddress.setText(msgLoc.add);
                    }
                }
                break;
        }
    }


    @Override
    public void initView() {
        // The permission request does not block; the map and views are set up immediately whatever
        // the answer.
        requestLocationPermission();

        // 是否使用百度地图
        isBaiduMap = RWWrapper.mapTypeIsBaidu();
        isTiandituMap = RWWrapper.mapTypeIsTianditu();
        final Intent intent = getIntent();
        // Missing extras stop setup before any fragment is added or any listener is attached,
        // which leaves an empty screen apart from the back handling of the base class.
        if (null == intent) {
            LogManger.print(Log.ERROR, "LOG_TAG_SOS", "fatal as empty data");
            return;
        }
        final Bundle bundle = intent.getExtras();
        if (null == bundle) {
            LogManger.print(Log.ERROR, "LOG_TAG_SOS", "fatal as empty data");
            return;
        }
        LogManger.print(Log.DEBUG, "LOG_TAG_SOS", "初始化Activity时的bungle " + StringUtil.bundle2String(bundle));
        // getInt returns 0 when the key is absent; initTitleAndBottom then applies no layout
        // unless 0 matches a mode constant.
        mapBiz = bundle.getInt("MAP_BIZ_KEY");
        LogManger.print(Log.DEBUG, "LOG_TAG_SOS", "mapBiz " + " " + LocationUtil.mapBizString(mapBiz));

        if (null == mapFragment) {
            if (isBaiduMap) {
                mapFragment = new MapBaiduFragment();
            } else {
                mapFragment = new MapGoogleFragment();
            }
            // The fragment gets the full launch bundle, so it sees the same mode and extras as
            // this activity.
            mapFragment.setArguments(bundle);
        }
        FragmentUtils.add(getSupportFragmentManager(), mapFragment, R.id.vgMap);

        // Runs after the fragment is added and after mapBiz and both map flags are set, since it
        // branches on all three.
        initTitleAndBottom(bundle);

        viewBinding.ivBack.setOnClickListener(this);
        viewBinding.vgSosRecordsEntrance.setOnClickListener(this);
        viewBinding.tvSend.setOnClickListener(this);
        viewBinding.vgReceivedSosConfirm.setOnClickListener(this);
        // Each map button only posts an event, which leaves this activity independent of which
        // fragment class was chosen.
        viewBinding.mapOperate.setClick(new MapOperateView.ClickListener() {
            // 定位当前位置
            @Override
            public void onLocation() {
                EventBusUtil.post(MapSosEvent.focusLocation());
            }

            // 切换类型
            @Override
            public void onChange(int type) {
                EventBusUtil.post(MapSosEvent.changeMapStyle(type));
            }

            // 放大、缩小
            @Override
            public void onZoom(boolean zoomIn) {
                EventBusUtil.post(MapSosEvent.zoom(zoomIn));
            }
        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.ivBack) {
            ActivityUtils.finishActivity(mActivity);
        } else if (viewId == R.id.vgSosRecordsEntrance) {
            SOSRecordsActivity.startForResult(mActivity);
        } else if (viewId == R.id.tvSend) {
            // Until refreshAddress reports a location, both coordinates still hold their initial
            // -361.0, and only a toast is shown.
            LogManger.print(Log.DEBUG, "LOG_TAG_SOS", "发送位置" + " /lat=" + sendLocationLat + "/lon=" + sendLocationLon + "/address=" + sendLocationAddress);
            if (sendLocationLat == -361.0 || sendLocationLon == -361.0) {
                LogManger.print(Log.DEBUG, "LOG_TAG_SOS", "还没获取到定位 ");
                ToastUtils.showLong(getString(R.string.location_msg_positing));
            } else {
                // The result reuses the launch intent, so the caller gets its original extras back
                // along with the three location extras.
                final Intent resIntent = getIntent();
                resIntent.putExtra("SEND_LOCATION_LAT_KEY", sendLocationLat);
                resIntent.putExtra("SEND_LOCATION_LON_KEY", sendLocationLon);
                resIntent.putExtra("SEND_LOCATION_ADDRESS_KEY", sendLocationAddress);
                setResult(RESULT_OK, resIntent);
                ActivityUtils.finishActivity(mActivity);
            }
        } else if (viewId == R.id.vgReceivedSosConfirm) {
            // A manual confirm hides the panel without checking which SOS it was, and resets the
            // LED with false, unlike closedSos which passes true.
            viewBinding.vgReceivedSos.setVisibility(View.GONE);
            CommandSetWrapper.ledControl("ON_STANDBY", CloudControlWrapper.getLedThemeLoop(false));
            PlayToneWrapper.stopPlay();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent returnIntent) {
        super.onActivityResult(requestCode, resultCode, returnIntent);
        LogManger.print(Log.DEBUG, "LOG_TAG_SOS", "/requestCode=" + requestCode + "/resultCode=" + resultCode + "/data=" + returnIntent);
        // 19: request code of the SOS records page
        if (requestCode == 19 && resultCode == RESULT_OK && returnIntent != null) {
            LogManger.print(Log.DEBUG, "LOG_TAG_SOS", "从sosRecord 页面进入地图页面");
            mapBiz = LocationUtil.SOS_SELECTED_FROM_RECORD;
            Types.Alarm sos = returnIntent.getParcelableExtra("SOS_RECORD_TO_MAP_EXTRA_KEY");
            EventBusUtil.post(MapSosEvent.switchSosDetail(sos));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the LED and tone on every destroy, so an alert that was never confirmed does not
        // continue after the screen is gone.
        CommandSetWrapper.ledControl("ON_STANDBY", CloudControlWrapper.getLedThemeLoop(false));
        PlayToneWrapper.stopPlay();
    }

    /**
     * The last location reported by refreshAddress. A value of -361.0 in either coordinate means
     * no location has arrived yet, and onClick checks for this before returning a result.
     */
    private String sendLocationAddress = "";
    private double sendLocationLat = -361.0;
    private double sendLocationLon = -361.0;

    @Override
    public void refreshAddress(double lat, double lon, String address) {
        sendLocationAddress = address;
        sendLocationLat = lat;
        sendLocationLon = lon;
        viewBinding.tvAddress.setText(sendLocationAddress);
    }

    @Override
    public void refreshDesc(String nickName, String distance, String time) {
        LogManger.print("refreshDesc : " + nickName + "|" + distance + "|" + time + "|" + mapBiz);
        if (mapBiz == LocationUtil.MAP_DEFAULT) {
            viewBinding.svDesc.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(nickName) && TextUtils.isEmpty(distance) && TextUtils.isEmpty(time)) {
            viewBinding.svDesc.setVisibility(View.GONE);
        } else {
            viewBinding.tvUserInfo.setText(nickName);
            viewBinding.tvDistance.setText(distance);
            viewBinding.tvTime.setText(time);
        }
    }

    @Override
    public void refreshUnHandleSosRecordFlag(boolean containUnHandleSos) {
        viewBinding.ivSosUnReadFlag.setVisibility(containUnHandleSos ? View.VISIBLE : View.GONE);
    }
}
