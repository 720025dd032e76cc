/*
 * Runs the home screen of a push-to-talk client. It shows the current group, the current speaker
 * and a paged grid of feature tiles, and turns touches, key presses and EventBus events into
 * actions. The presenter calls back through the MainContract.View methods to refresh labels,
 * unread badges and the tile list. initRecyclerData fills the grid from permission and service
 * checks, and it needs the adapter that initPageRecycler creates, so the grid must be built before
 * data is loaded. Separate handlers deal with the long-press SOS, fall-detection alarms, patrol
 * reminders and camera shortcuts, and they share the alarm dialog, the last reported SOS uuid and
 * the message-board text.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.util.Log;
import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.otaliastudios.cameraview.CustomConstants;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.DateTimeUtil;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.Switcher;
import com.galdetia.pocstar.common.base.FontPocBaseApplication;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.entity.MenuMainEntity;
import com.galdetia.pocstar.common.bean.event.MapSosEvent;
import com.galdetia.pocstar.common.bean.event.MsgUnreadClearEvent;
import com.galdetia.pocstar.common.bean.event.PatrolCheckEvent;
import com.galdetia.pocstar.common.bean.event.PatrolNotifyEvent;
import com.galdetia.pocstar.common.bean.event.forward.InputJsonCameraEvent;
import com.galdetia.pocstar.common.bean.event.forward.InputJsonEvent;
import com.galdetia.pocstar.common.bean.event.forward.ReportSosEvent;
import com.galdetia.pocstar.common.bean.response.PatrolBean;
import com.galdetia.pocstar.common.bean.response.PatrolNotifyBean;
import com.galdetia.pocstar.common.biz.dialog.CommonListDialog;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.AudioChannelManager;
import com.galdetia.pocstar.common.biz.manager.CallManager;
import com.galdetia.pocstar.common.biz.widget.pagerecycler.PagerGridLayoutManager;
import com.galdetia.pocstar.common.biz.widget.pagerecycler.PagerGridSnapHelper;
import com.galdetia.pocstar.common.biz.wrapper.AccountPermissionWrapper;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.AudioWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.LockScreenNotificationWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MediaWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MemberWrapper;
import com.galdetia.pocstar.common.biz.wrapper.PatrolWrapper;
import com.galdetia.pocstar.common.biz.wrapper.PlayToneWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ReceiverWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SOSWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ServiceAvailableWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SpeakingStatusWrapper;
import com.galdetia.pocstar.common.biz.wrapper.TalkWrapper;
import com.galdetia.pocstar.common.biz.wrapper.UpgradeWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VideoWrapper;
import com.galdetia.pocstar.common.biz.wrapper.falldown.MandownEvent;
import com.galdetia.pocstar.common.biz.wrapper.falldown.MandownManager;
import com.galdetia.pocstar.common.contract.MainContract;
import com.galdetia.pocstar.common.databinding.DialogCommonListItemBinding;
import com.galdetia.pocstar.common.presenter.MainPresenter;
import com.galdetia.pocstar.common.ui.service.UploadLogService;
import com.galdetia.pocstar.common.utils.AppUtils;
import com.galdetia.pocstar.common.utils.BizUtil;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.common.utils.DoubleClickUtils;
import com.galdetia.pocstar.common.utils.NotificationUtil;
import com.galdetia.pocstar.common.utils.SLPermissionUtils;
import com.galdetia.pocstar.db.enumerate.MsgModeEnum;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.dialog.MandownDialog;
import com.galdetia.pocstar.large.biz.dialog.VolumePopup;
import com.galdetia.pocstar.large.biz.widget.suspension.FloatWindowParamManager;
import com.galdetia.pocstar.large.databinding.LargeActivityMainBinding;
import com.galdetia.pocstar.large.ui.adapter.MainPageAdapter;
import com.ixlanex.slclient.SlEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.webrtc.VideoCapturerAndroid;

/**
 * Serves as the presenter's view, as the click target for the settings, lock and volume icons, and
 * as the accelerometer listener that flips the capturer's camera offsets.
 */
public class MainActivity  extends PocBaseActivity<MainPresenter, LargeActivityMainBinding> implements
        MainContract.View, View.OnClickListener, SensorEventListener {
    /**
     * Set by the lock icon. While it is true, tile taps, settings and volume are ignored and grid
     * paging is off, but the PTT button still works because its touch listener never reads this
     * flag.
     */
    private boolean lock = false;
    /**
     * Milliseconds the SOS tile must be held before the delayed sos_time message fires. It is also
     * the threshold below which a release shows the press-3s toast.
     */
    private int duration = 3000;
    /**
     * Time of the last ACTION_DOWN on the SOS tile. -1 marks a press that was already cancelled,
     * slid out or released, so a later UP is ignored. Because it starts at 0, an UP with no
     * recorded DOWN gives a huge elapsed time, which is never below duration, so no toast shows.
     */
    private long actionDownTimeMillis = 0;
    /**
     * Touch-down point of the SOS press. ACTION_MOVE compares against it to tell when the finger
     * has slid too far.
     */
    private float downX = 0;
    private float downY = 0;
    /**
     * Bound to the looper of the thread that constructs the activity. Android builds activities on
     * the main thread, so handleMessage and the SOS send run there.
     */
    private final MyHandler myHandler = new MyHandler(Looper.myLooper());

    /**
     * Launches the home screen from any context through the application context, with no
     * target_page extra, so onStart opens nothing extra.
     */
    public static void start() {
        Intent intent = new Intent(BaseApplication.context(), MainActivity.class);
        ActivityUtils.startActivity(intent);
    }

    /**
     * Puts targetPage into the launch bundle. onStart reads it back as target_page: 2 opens group
     * chat, 3 opens dispatcher messages, 4 opens settings, and any other value opens nothing.
     */
    public static void startWithTargetPage(int targetPage) {
        Bundle bundle = new Bundle();
        bundle.putInt("target_page", targetPage);
        ActivityUtils.startActivity(bundle, MainActivity.class);
    }

    /**
     * Holds the tiles shown in the grid. It is created empty in initPageRecycler and later given
     * entities by initRecyclerData.
     */
    private MainPageAdapter adapter;
    /**
     * Tiles built by initRecyclerData. The refresh and clear methods look items up here by menu
     * type and change their unread counts in place before notifying the adapter.
     */
    List<MenuMainEntity> entities = new ArrayList<>();

    /**
     * Kept so that a patrol start event can cancel the reminder notification this screen posted.
     * It stays null until the first reminder, and the start handler checks for that.
     */
    private NotificationUtil notificationUtil;
    /**
     * Random id of the latest patrol reminder notification. Each new reminder overwrites it, so a
     * start event cancels only the most recent reminder.
     */
    private int patrolNotifyId;

    @Override
    public LargeActivityMainBinding initViewBinding(LayoutInflater layoutInflater) {
        return LargeActivityMainBinding.inflate(layoutInflater);
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void initView() {
        // Permission setup runs before any view work, so the request goes out as the screen comes
        // up.
        SLPermissionUtils.initUnimportantPermission();
        SLPermissionUtils.requestUnimportantPermission(this);

        // The recreate flag is copied into the presenter before it is cleared on the application
        // object. This order lets the presenter still tell a recreated screen from a fresh launch.
        mPresenter.isRecreateActivity = ((FontPocBaseApplication) BaseApplication.context()).isRecreateActivity();
        adjustScreenView();
        ((FontPocBaseApplication) BaseApplication.context()).setRecreateActivity(false);
        initPageRecycler();

        // The floating PTT window opens only when the user switched it on and the overlay
        // permission check passes; otherwise nothing is shown and no request is made here.
        if (SPStaticUtils.getBoolean("SUSPENDED_PTT_VIEW_TOGGLE")) {
            if (FloatWindowParamManager.getInstance().checkPermission()) {
                FloatWindowParamManager.getInstance().showFloatPTT();
            }
        }


        // Large screens show the PTT button, and the SOS icon too when the SOS service is enabled.
        // Middle screens hide both, get SOS as grid tile 8 from initRecyclerData instead, and have
        // the system volume forced to its maximum unless the half-volume debug switch is set. A
        // screen that is neither size keeps the layout defaults.
        if (ConfigWrapper.instance().isScreenLarge()) {
            viewBinding.rvPtt.setVisibility(View.VISIBLE);
            viewBinding.ivSos.setVisibility(SOSWrapper.instance().sosServiceEnable ? View.VISIBLE : View.GONE);
        } else if (ConfigWrapper.instance().isScreenMiddle()) {
            viewBinding.rvPtt.setVisibility(View.GONE);
            viewBinding.ivSos.setVisibility(View.GONE);
            if (!Switcher.debugHalfVolume) {
                AudioWrapper audioWrapper = new AudioWrapper(this);
                int systemMaxVolume = audioWrapper.getSystemMaxVolume();
                audioWrapper.setVoice(systemMaxVolume);
            }
        }

        viewBinding.ivSetting.setOnClickListener(this);
        // Only the second intercom view gets the PTT touch listener. Settings and lock use click
        // handling through onClick.
        viewBinding.ivIntercom2.setOnTouchListener(pttViewOnTouchListener);
        viewBinding.ivLock.setOnClickListener(this);
        // The volume icon is wired only when config makes it visible, so a hidden icon never opens
        // the popup.
        if (ConfigWrapper.instance().isMainVolumeControlVisible()) {
            viewBinding.ivVolume.setVisibility(View.VISIBLE);
            viewBinding.ivVolume.setOnClickListener(this);
        } else {
            viewBinding.ivVolume.setVisibility(View.GONE);
        }
        // Stored per-device camera rotations are copied into static fields that the video capturer
        // and camera view read. Later, onSensorChanged may overwrite the two capturer offsets with
        // 0 or 180.
        VideoCapturerAndroid.frontOffsetRotate = RWWrapper.getFrontOffsetRotate();
        VideoCapturerAndroid.backOffsetRotate = RWWrapper.getBackOffsetRotate();
        CustomConstants.front_media_camera_rotate = RWWrapper.getFrontMediaCameraRotate();
        CustomConstants.front_media_camera_reverse_width_height = RWWrapper.getFrontMediaCameraReverseWidthHeight();
        CustomConstants.back_media_camera_rotate = RWWrapper.getBackMediaCameraRotate();
        CustomConstants.back_media_camera_reverse_width_height = RWWrapper.getBackMediaCameraReverseWidthHeight();
        // The debug button only re-initialises the audio channel manager. It is visible only when
        // the debug switch is on.
        if (Switcher.mainDebugButton) {
            viewBinding.btTest.setVisibility(View.VISIBLE);
            viewBinding.btTest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AudioChannelManager.getInstance().init();
                }
            });
        } else {
            viewBinding.btTest.setVisibility(View.GONE);
        }
    }

    /**
     * On screens wider than 1200 pixels, pads the home background by 40 dp on the left and right
     * and 30 dp on the top and bottom. Narrower screens keep the layout's own padding.
     */
    private void adjustScreenView() {
        int screenWidth = ScreenUtils.getScreenWidth();
        if (screenWidth > 1200) {
            viewBinding.rlHomeScreenBg.setPadding(SizeUtils.dp2px(40), SizeUtils.dp2px(30), SizeUtils.dp2px(40), SizeUtils.dp2px(30));
        }
    }

    @Override
    public void initData() {
        // Presenter defaults and offline messages load first. The offline map loads only when it
        // is enabled.
        mPresenter.initDefData();
        mPresenter.loadOfflineMsg();
        if (RWWrapper.offlineMapIsEnable()) {
            mPresenter.loadOfflineMap();
        }
        // The accelerometer listener is registered only when video sensor flip is enabled and at
        // least one sensor exists. onDestroy unregisters the same first sensor under the same
        // flag.
        if (RWWrapper.getVideoSensorFlip()) {
            sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            sensors = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
            if (sensors != null && sensors.size() > 0)
                sensorManager.registerListener(this, sensors.get(0), SensorManager.SENSOR_DELAY_GAME);
        }
        // If the callback reports an upgrade and the screen is not finishing, the upgrade screen
        // opens. A finishing activity skips it, so no screen is started from one that is going
        // away.
        UpgradeWrapper.requestVersionUpdate((b, versionUpgradeBean) -> {
            if (b && !isFinishing()) {
                startActivity(UpgradeActivity.getUpgradeIntent(versionUpgradeBean));
            }
        });
        // Fills the tiles last. This call depends on the adapter that initPageRecycler created.
        initRecyclerData();
    }

    /**
     * Builds a one-row, four-column paged grid with page snapping, a page indicator, click routing
     * for the tiles and long-press handling for the SOS tile.
     */
    private void initPageRecycler() {
        // 1、初始化GridLayoutManager,每页1行4列
        PagerGridLayoutManager pagerGridLayoutManager;
        // 0 equals ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, so a screen requested in landscape
        // uses the constructor that also takes this activity.
        if (getRequestedOrientation() == 0) {
            pagerGridLayoutManager = new PagerGridLayoutManager(
                    this, 1, 4, 1);
        } else {
            pagerGridLayoutManager = new PagerGridLayoutManager(
                    1, 4, 1);
        }
        // 2、设置页面切换监听，该接口会返回滑动的页码以及滑动页码的总页数
        pagerGridLayoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
            @Override
            public void onPageSizeChanged(final int pageSize) {
                // Indicator setup waits for the next layout pass, when the recycler has its size.
                // The listener removes itself first, so it runs once for each page-count change.
                final ViewTreeObserver vto = viewBinding.recycler.getViewTreeObserver();
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        viewBinding.recycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        viewBinding.idv.initIndicator(pageSize);
                        // After the page count changes, the grid and the indicator both go back to
                        // page 0, so they stay in step.
                        viewBinding.recycler.scrollToPosition(0);
                        viewBinding.idv.setSelectedPage(0);
                    }
                });
            }

            @Override
            public void onPageSelect(int pageIndex) {
                // Moves the indicator dot to the page the user snapped to.
                viewBinding.idv.setSelectedPage(pageIndex);
            }
        });
        viewBinding.recycler.setLayoutManager(pagerGridLayoutManager);
        PagerGridSnapHelper snapHelper = new PagerGridSnapHelper();
        snapHelper.attachToRecyclerView(viewBinding.recycler);
        // 3、创建适配器接口
        adapter = new MainPageAdapter(this, new ArrayList<>());
        // Guards run in this order: lock; the map tile, which skips the network and login checks
        // and ignores a second tap within 1500 ms; then network, login, group and online. The
        // settings tile passes every guard, and the group tile also passes the no-group guard so
        // that a group can be chosen. Example: with no network, tapping the messages tile shows
        // network_err and stops there.
        adapter.setOnItemClickListener((position, bean) -> {
            if (isLockScreen()) return;
            if (bean.menuType == 6) {
                if (DoubleClickUtils.isFastDoubleClick(1500)) {
                    return;
                }
                MapActivity.startMapDefault();
                return;
            }
            if (!NetworkUtils.isConnected() && bean.type != SettingActivity.class) {
                showToastById(R.string.network_err);
                return;
            }
            if (AccountWrapper.instance().getMyself() == null && bean.type != SettingActivity.class) {
                showToastById(R.string.please_login_again);
                return;
            }
            if (GroupWrapper.instance().getCurrentGroup() == null && bean.type != SettingActivity.class && bean.type != GroupActivity.class) {
                showToastById(R.string.no_group);
                return;
            }
            if (!MemberWrapper.instance().isMeOnline(false) && bean.type != SettingActivity.class) {
                showToastById(R.string.offline);
                return;
            }
            // The target is the tile's own activity class. The menu-type blocks below add extras
            // or side effects before it is launched.
            Intent intent = new Intent(BaseApplication.context(), (bean.type));
            // The member tile (2) and the contacts tile (12) both open MemberActivity. They differ
            // only in this type extra, 1 versus 7.
            if (bean.menuType == 2) {
                intent.putExtra("type", 1);
            }
            //联系人 模块
            if (bean.menuType == 12) {
                intent.putExtra("type", 7);
            }
            // The messages tile (4) either jumps to the session list when configured, or opens
            // group chat and saves the current group id as groupLastChoose.
            if (bean.menuType == 4) {
                if (RWWrapper.isMainMenuJumpSession()) {
                    MsgListActivity.start(2);
                    return;
                }
                intent.putExtra("type", MsgModeEnum.GROUP.getValue());
                SPStaticUtils.put("groupLastChoose", GroupWrapper.instance().getCurrentGroupGid());
            }

            // The dispatcher tile (5) and the missed-call tile (7) clear their badge before
            // opening. The missed-call count is also zeroed in preferences, so the next
            // initRecyclerData does not bring it back.
            if (bean.menuType == 5) {
                intent.putExtra("type", MsgModeEnum.DISPATCHER.getValue());
                bean.unread = 0;
                adapter.notifyDataSetChanged();
            }
            if (bean.menuType == 7) {
                intent.putExtra("type", MsgModeEnum.MISCALL.getValue());
                bean.unread = 0;
                adapter.notifyDataSetChanged();
                SPStaticUtils.put("misscall_count", 0);
            }
            // Video is refused while a dispatcher pull-back is in progress or a voice call is
            // connected. Otherwise the time of entering video is recorded on VideoWrapper before
            // the launch.
            if (bean.menuType == 3) {
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_WHISPER_PASS_BACK)) {
                    LogManger.print(Log.INFO, "LOG_TAG_VIDEO_CHAT", "正在被视频强拉");
                    ToastUtils.showShort(R.string.DISPATCHER_IS_PULLING_THE_VIDEO);
                    return;
                } else if (CallManager.getInstance().getCallState() == CallManager.CallState.CONNECTED) {
                    ToastUtils.showShort(R.string.voice_call_not_allow_camera);
                    return;
                }
                VideoWrapper.instance().gotoVideoTime = System.currentTimeMillis();
            }
            // A tap on the SOS tile sends an SOS, then carries on to the common launch below, with
            // this activity's class as the target.
            if (bean.menuType == 8){
                SOSWrapper.instance().sendSOS();
            }
            // Clears the board tip, unless it shows a patrol reminder, before the screen starts.
            resetMsgTip();
            ActivityUtils.startActivity(intent);
        });
        // Only the SOS tile (menu type 8) consumes touches here; other tiles return false so their
        // clicks still work. A press schedules sos_time after duration, and a release, cancel or
        // slide-out removes it. Example: down at 0 ms and up at 1200 ms gives dTime 1200, which is
        // under 3000, so the press-3s toast shows and the pending message is dropped. Holding past
        // 3000 ms lets the message fire first.
        adapter.setTouchListener((v, motionEvent, bean) -> {
            if (bean.menuType != 8) return false;
            int action = motionEvent.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    downX = motionEvent.getX();
                    downY = motionEvent.getY();
                    actionDownTimeMillis = System.currentTimeMillis();
                    myHandler.sendEmptyMessageDelayed(sos_time, duration);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    myHandler.removeMessages(sos_time);
                    actionDownTimeMillis = -1;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_UP:
                    // -1 means the press already ended, so there is no toast and no second
                    // removal.
                    if (actionDownTimeMillis > -1) {
                        long dTime = System.currentTimeMillis() - actionDownTimeMillis;
                        if (dTime < duration) {
                            ToastUtils.showShort(R.string.sending_failed_press_3s);
                        }
                        myHandler.removeMessages(sos_time);
                        actionDownTimeMillis = -1;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The finger may drift up to one full view width sideways or one full view
                    // height vertically from the down point before the press is dropped. A 200 px
                    // wide tile tolerates 200 px of sideways movement.
                    if (Math.abs(motionEvent.getX() - downX) > v.getWidth() || Math.abs(motionEvent.getY() - downY) > v.getHeight()) {
                        //移出按压区域
                        myHandler.removeMessages(sos_time);
                        actionDownTimeMillis = -1;
                    }
                    break;
                default:
                    break;
            }
            // Returning true for the SOS tile keeps it receiving the rest of the gesture after
            // ACTION_DOWN.
            return true;
        });


        viewBinding.recycler.setAdapter(adapter);
    }

    /**
     * Message code of the delayed SOS long-press, shared by the tile touch listener and MyHandler.
     */
    private static final int sos_time = 4;

    /**
     * A static nested class, so it keeps no reference to the activity.
     */
    private static class MyHandler extends Handler {
        public MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // With a connection, the SOS is sent and every pending message and callback on this
            // handler is cleared. Without one, only a network-error toast shows; the message is
            // consumed and not retried.
            if (msg.what == sos_time) {
                if (NetworkUtils.isConnected()) {
                    SOSWrapper.instance().sendSOS();
                    removeCallbacksAndMessages(null);
                } else {
                    ToastUtils.showShort(R.string.network_err);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Rebuilds the tile list from scratch on each call, adding a tile only when its feature,
     * permission or service check passes. The order of the checks sets the order in the grid.
     * Unread badges come from MediaWrapper counts, and the missed-call badge from the saved
     * misscall_count preference.
     */
    private void initRecyclerData() {
        entities.clear();
        //班组
        if (GroupWrapper.instance().isChGroupEnable()) {
            entities.add(new MenuMainEntity(GroupActivity.class, R.mipmap.main__menu__group, 1));
        }
        //成员
        if (AccountPermissionWrapper.instance().isMemberEnable()) {
            entities.add(new MenuMainEntity(MemberActivity.class, R.mipmap.main__menu__member, 2));
        }
        //联系人
        if (ServiceAvailableWrapper.instance().isContactModuleEnable()){
            entities.add(new MenuMainEntity(MemberActivity.class, R.mipmap.main__menu__contacts, 12));
        }
        //视频
        if (VideoWrapper.instance().isVideoEnable() && CommUtils.cameraNumbers() > 0) {
            entities.add(new MenuMainEntity(VideoActivity.class, R.mipmap.main__menu__video, 3));
        }
        //消息
        if (AccountPermissionWrapper.instance().isMsgEnable()) {
            MenuMainEntity mainEntity = new MenuMainEntity(ChatActivity.class, R.mipmap.main__menu__media, 4);
            mainEntity.unread = MediaWrapper.instance().msgMediaUnreadCount();
            entities.add(mainEntity);
        }
        //调度消息
        if (AccountPermissionWrapper.instance().isDispatcherEnable()) {
            MenuMainEntity mainEntity = new MenuMainEntity(ChatActivity.class, R.mipmap.main__menu__dispatch, 5);
            mainEntity.unread = MediaWrapper.instance().msgUnreadDispatchCount();
            entities.add(mainEntity);
        }
        //地图
        if (AccountPermissionWrapper.instance().isMapEnable()) {
            entities.add(new MenuMainEntity(MapActivity.class, R.mipmap.main__menu__map, 6));
        }
        //漏话
        if (AccountPermissionWrapper.instance().isMiscallEnable()) {
            MenuMainEntity mainEntity = new MenuMainEntity(ChatActivity.class, R.mipmap.main__menu__miscall, 7);
            mainEntity.unread = SPStaticUtils.getInt("misscall_count", 0);
            entities.add(mainEntity);
        }
        // The patrol tile uses menu type 9, for which the click handler adds no extra.
        if (PatrolWrapper.isPatrolV2Enable()){
            entities.add(new MenuMainEntity(PatrolActivity.class, R.mipmap.main__menu__patrol, 9));
        }
        // SOS appears as a tile only on middle screens with the SOS service enabled. Large screens
        // use the separate SOS icon set up in initView.
        if (ConfigWrapper.instance().isScreenMiddle() && SOSWrapper.instance().sosServiceEnable) {
            entities.add(new MenuMainEntity(MainActivity.class, R.mipmap.main__ic__sos, 8));
        }

        // Hands the rebuilt list to the adapter. refreshMainMenuData and sosSwitch also come
        // through here.
        adapter.addAllData(entities);
    }

    @Override
    public void speakingState() {
        SpeakingStatusWrapper.SpeakingStatusEntity entity = SpeakingStatusWrapper.instance().topLevelSpeaking();
        LogManger.print(Log.INFO, "LOG_TAG_SPEAKING_STATUS", entity + "");
        viewBinding.tvSpeaking.setText(BizUtil.speakerName(entity));
        if (entity.idle) {
            // 空闲状态
            stopTalkAnimator();
            viewBinding.ivSpeakStatus.setImageResource(R.mipmap.main__ic__ptt_stat_free);
            viewBinding.llListener.setVisibility(View.GONE);
        } else {
            viewBinding.ivSpeakStatus.setImageResource(R.mipmap.main__ic__ptt_stat_speak);
            if (entity.meSpeaking) {
                LogManger.print(Log.DEBUG, "LOG_TAG_TALK", "startTalkingAnimator");
                startTalkingAnimator();
                viewBinding.llListener.setVisibility(View.GONE);
            } else {
                stopTalkAnimator();
                if (entity.isMemberSpeakingInWatchGroup) {
                    viewBinding.llListener.setVisibility(View.VISIBLE);
                    viewBinding.tvListenerGroup.setText(entity.watchGroupName);
                } else {
                    viewBinding.llListener.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Shows the member count text exactly as the presenter formatted it.
     */
    @Override
    public void refreshMemberCount(String member) {
        viewBinding.tvGroupNum.setText(member);
    }

    // 按班组类型取图标
    Integer[] ICONS = {R.mipmap.main__ic__group_normal, R.mipmap.main__ic__group_normal, R.mipmap.main__ic__group_temp,R.mipmap.main__ic__group_normal,R.mipmap.main__ic__group_normal};
    /**
     * The type is used directly as an index into the five-entry ICONS array. Index 2 gives the
     * temporary-group icon and 0, 1, 3 and 4 the normal icon. The icon is set only when
     * illegalGroupType returns false; otherwise it is hidden.
     */
    @Override
    public void refreshGroupInfo(String groupName, int type) {
        LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "refreshGroupInfo::groupName=" + groupName + "  type=" + type);
        viewBinding.tvGroupName.setText(StringUtil.nullIfEmpty(groupName, getString(R.string.not_ingroup)));
        if (GroupWrapper.instance().illegalGroupType(type)) {
            viewBinding.ivGroup.setVisibility(View.GONE);
        } else {
            viewBinding.ivGroup.setVisibility(View.VISIBLE);
            viewBinding.ivGroup.setImageResource(ICONS[type]);
        }

    }

    @Override
    public void refreshUserName() {
        viewBinding.tvUserName.setText(AccountWrapper.instance().getMyselfName(true));
    }


    /**
     * Rebuilds the whole tile list, so every badge is read again from its source.
     */
    @Override
    public void refreshMainMenuData() {
        initRecyclerData();
    }

    @Override
    public void refreshShieldAudioStatus() {
        BizUtil.ivIntercomShieldingStatus(viewBinding.ivIntercomShielding);
    }

    /**
     * Sets the message board to its none text and hides the time. A patrol start reminder is left
     * in place, so tile taps and chat launches do not erase it. The check compares the displayed
     * string with the reminder text.
     */
    private void resetMsgTip() {
        if (viewBinding.tvNewBoard.getText().toString().equals(getString(R.string.patrol_task_start_reminder))){
            return;
        }
        viewBinding.tvNewBoard.setText(R.string.board_none);
        viewBinding.tvTime.setVisibility(View.GONE);
    }

    /**
     * null clears the board. DISPATCHER shows the broadcast text stamped with the current time as
     * HH:mm. Any other type leaves the board unchanged.
     */
    @Override
    public void refreshNewMsgTip(MsgModeEnum type) {
        if (type == null) {
            resetMsgTip();
        } else {
            if (type == MsgModeEnum.DISPATCHER) {
                viewBinding.tvNewBoard.setText(R.string.broadcastmsg);
                viewBinding.tvTime.setVisibility(View.VISIBLE);
                viewBinding.tvTime.setText(DateTimeUtil.getTime(System.currentTimeMillis(), DateTimeUtil.DATE_FORMAT_HHMM));
            }
        }
    }

    /**
     * indexOf compares with equals, so the tile is found only when MenuMainEntity's equals treats
     * it as equal to this probe built from the menu type alone. -1 means the missed-call tile is
     * not shown, and then neither the badge nor the saved count changes.
     */
    @Override
    public void refreshMissMsgCount(int misscall) {
        int i = entities.indexOf(new MenuMainEntity(7));
        if (i != -1) {
            MenuMainEntity entity = entities.get(i);
            LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "刷新漏话消息数量 miscall=" + entity);
            entity.unread = misscall;
            adapter.notifyDataSetChanged();
            SPStaticUtils.put("misscall_count", misscall);
        }
    }

    /**
     * Re-reads the group and session unread count from MediaWrapper, passes the changed item to
     * refreshByModel, then notifies the whole adapter. onResume calls this method too.
     */
    @Override
    public void refreshGroupMsgCount() {
        int i = entities.indexOf(new MenuMainEntity(4));
        if (i != -1) {
            MenuMainEntity entity = entities.get(i);
            entity.unread = MediaWrapper.instance().msgMediaUnreadCount();
            adapter.refreshByModel(entity);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Re-reads the dispatcher unread count. It runs on every onResume together with
     * refreshGroupMsgCount, so badges catch up after returning from a chat.
     */
    @Override
    public void refreshDispatcherMsgCount() {
        int i = entities.indexOf(new MenuMainEntity(5));
        if (i != -1) {
            MenuMainEntity entity = entities.get(i);
            entity.unread = MediaWrapper.instance().msgUnreadDispatchCount();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Zeroes the badge for each cleared mode whose tile exists: dispatcher (5); missed call (7),
     * which also clears the saved count; and group or session (4), matched when either mode is
     * present. The adapter is notified once, and only if a badge changed.
     */
    @Override
    public void clearUnreadMsg(MsgUnreadClearEvent event) {
        boolean needRefresh = false;
        if (event.modesContains(MsgModeEnum.DISPATCHER)) {
            int i = entities.indexOf(new MenuMainEntity(5));
            if (i != -1) {
                MenuMainEntity entity = entities.get(i);
                entity.unread = 0;
                needRefresh = true;
            }
        }
        if (event.modesContains(MsgModeEnum.MISCALL)) {
            int i = entities.indexOf(new MenuMainEntity(7));
            if (i != -1) {
                MenuMainEntity entity = entities.get(i);
                entity.unread = 0;
                needRefresh = true;
                SPStaticUtils.put("misscall_count", 0);
            }
        }
        if (event.modesContains(MsgModeEnum.GROUP, MsgModeEnum.SESSION)) {
            int i = entities.indexOf(new MenuMainEntity(4));
            if (i != -1) {
                MenuMainEntity entity = entities.get(i);
                entity.unread = 0;
                needRefresh = true;
            }
        }
        if (needRefresh) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Large screens toggle the SOS icon from open directly. Middle screens rebuild the menu, so
     * the SOS tile follows the SOS service flag that initRecyclerData reads. Other screen sizes do
     * nothing, and open is used only on large screens.
     */
    @Override
    public void sosSwitch(boolean open) {
        if (ConfigWrapper.instance().isScreenLarge()){
            viewBinding.ivSos.setVisibility(open ? View.VISIBLE : View.GONE);
        }else {
            if (ConfigWrapper.instance().isScreenMiddle()) {
                //刷新主页
                refreshMainMenuData();
            }
        }
    }

    @Override
    public void aes256OnOff(boolean open) {
        viewBinding.ivAES256Lock.setVisibility(open ? View.VISIBLE : View.GONE);
    }

    /**
     * Marks the PTT button as selected and spins the pin. The animation is loaded once with a
     * linear interpolator and reused on later calls.
     */
    protected void startTalkingAnimator() {
        viewBinding.ivIntercom.setSelected(true);
        viewBinding.ivIntercomPin.setVisibility(View.VISIBLE);
        if (ivSpeakDrawable == null) {
            ivSpeakDrawable = AnimationUtils.loadAnimation(BaseApplication.context(), R.anim.large_intercom_spinner);
            ivSpeakDrawable.setInterpolator(new LinearInterpolator());
        }
        viewBinding.ivIntercomPin.setAnimation(ivSpeakDrawable);
        ivSpeakDrawable.start();
    }

    /**
     * Works even if startTalkingAnimator never ran. The animation is cancelled only if it was
     * loaded, but the pin is always hidden and the button always deselected.
     */
    protected void stopTalkAnimator() {
        if (ivSpeakDrawable != null) {
            viewBinding.ivIntercomPin.setAnimation(null);
            ivSpeakDrawable.cancel();
        }
        viewBinding.ivIntercomPin.setVisibility(View.INVISIBLE);
        viewBinding.ivIntercom.setSelected(false);
    }

    /**
     * Push-to-talk. A press starts speaking. Any release or cancel stops the spinner, clears my
     * own speaking display at once without waiting for speakingState, and then stops speaking.
     * Moves do nothing. Returning true keeps the view receiving the whole gesture.
     */
    View.OnTouchListener pttViewOnTouchListener = (v, motionEvent) -> {
        int action = motionEvent.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                LogManger.print(Log.DEBUG, "LOG_TAG_TALK", "motionEvent.ACTION_DOWN");
                TalkWrapper.instance().startSpeak("appSpeak");
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // The value 1 is ACTION_UP; any other release, a cancel included, logs as
                // ACTION_POINTER_UP.
                LogManger.print(Log.DEBUG, "LOG_TAG_TALK", 1 == motionEvent.getAction() ? "motionEvent.ACTION_UP" : "motionEvent.ACTION_POINTER_UP");
                LogManger.print(Log.DEBUG, "LOG_TAG_TALK", "stopTalkAnimator ");
                stopTalkAnimator();
                SpeakingStatusWrapper.SpeakingStatusEntity entity = SpeakingStatusWrapper.instance().topLevelSpeaking();
                // The display is cleared only when the top speaker is me, so another member's
                // speech stays on screen.
                if (entity != null && entity.meSpeaking) {
                    viewBinding.ivSpeakStatus.setImageResource(R.mipmap.main__ic__ptt_stat_free);
                    viewBinding.tvSpeaking.setText("");
                    viewBinding.llListener.setVisibility(View.GONE);
                }

                // stopSpeak gets the same appSpeak tag that startSpeak received on ACTION_DOWN.
                TalkWrapper.instance().stopSpeak("appSpeak");
            case MotionEvent.ACTION_MOVE:
                break;
        }
        return true;
    };

    /**
     * Loaded lazily by startTalkingAnimator and reused afterwards. Its null value tells
     * stopTalkAnimator that no animation was ever loaded.
     */
    private Animation ivSpeakDrawable = null;


    /**
     * Settings and volume do nothing while the screen is locked. The lock icon itself always
     * toggles, so the screen can be unlocked.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ivSetting) {
            if (isLockScreen()) return;
            SettingActivity.start();
        } else if (i == R.id.ivLock) {
            if (viewBinding.ivLock.isSelected()) {
                viewBinding.ivLock.setSelected(false);
                lock = false;
            } else {
                viewBinding.ivLock.setSelected(true);
                lock = true;
            }
            // Locking also stops paging in the grid, and unlocking turns paging back on.
            PagerGridLayoutManager layoutManager = (PagerGridLayoutManager) viewBinding.recycler.getLayoutManager();
            layoutManager.setScrollEnabled(!lock);
        } else if (i == R.id.ivVolume) {
            if (isLockScreen()) return;
            // On large screens the popup is not focusable. It drops below the icon, shifted 7 dp
            // left and 4 dp down.
            VolumePopup volumePopup = new VolumePopup(this);
            if (ConfigWrapper.instance().isScreenLarge()) {
                volumePopup.setFocusable(false);
            }
            volumePopup.showAsDropDown(v, -SizeUtils.dp2px(7), SizeUtils.dp2px(4));
        }
    }

    /**
     * Request code 100 is used only for the screens that onStart opens from target_page. When one
     * of them returns, this screen finishes too, whatever the result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            ActivityUtils.finishActivity(MainActivity.this);
        }
    }

    /**
     * A tap on a lock-screen message notification resets that notification's unread counter. Other
     * intents change nothing here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            if (LockScreenNotificationWrapper.TYPE_MSG == intent.getIntExtra("KEY_NOTIFICATION_TYPE", -1)) {
                LogManger.print(Log.INFO, "LOG_TAG_COMM", "msg通知被点击了");
                LockScreenNotificationWrapper.instance().unReadMsgCount = 0;
            }
        }
    }

    /**
     * Time of the last back press that showed the exit hint. It is 0 at start, so the first press
     * always shows the hint.
     */
    private long touchTime;

    /**
     * Back is intercepted. The first press shows a hint, and a second press within 2000 ms opens
     * the home screen instead of finishing this one. Example: presses at 10000 and 11500 ms are
     * 1500 apart, so home opens; presses at 10000 and 12500 ms are 2500 apart, so the hint shows
     * again. Recorder builds keep the default back behaviour.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (RWWrapper.getIsRecorderVersion()) {
                    return super.onKeyDown(keyCode, event);
                }
                long currentTime = System.currentTimeMillis();
                if (currentTime - touchTime >= 2000) {
                    showToastById(R.string.app_logout);
                    touchTime = currentTime;
                } else {
                    Intent home = new Intent();
                    home.setAction("android.intent.action.MAIN");
                    home.addCategory("android.intent.category.HOME");
                    startActivity(home);
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reads target_page from the intent the activity holds on every start. When the extra is
     * absent the value is -1 and no case runs. Each target is opened with request code 100, which
     * onActivityResult uses to finish this screen.
     */
    @Override
    protected void onStart() {
        super.onStart();
        int targetPage = getIntent().getIntExtra("target_page", -1);
        switch (targetPage) {
            case 2:
                // 群消息
                Intent intentMsg = new Intent(BaseApplication.context(), ChatActivity.class);
                intentMsg.putExtra("type", MsgModeEnum.GROUP.getValue());
                // The same last-group bookkeeping as the messages tile, followed by the same board
                // reset.
                SPStaticUtils.put("groupLastChoose", GroupWrapper.instance().getCurrentGroupGid());
                resetMsgTip();
                ActivityUtils.startActivityForResult(MainActivity.this, intentMsg, 100);
                break;
            case 3:
                // 调度消息
                Intent intentDispatcher = new Intent(BaseApplication.context(), ChatActivity.class);
                intentDispatcher.putExtra("type", MsgModeEnum.DISPATCHER.getValue());
                resetMsgTip();
                ActivityUtils.startActivityForResult(MainActivity.this, intentDispatcher, 100);
                break;
            case 4:
                // 跳转到设置界面
                ActivityUtils.startActivityForResult(this, SettingActivity.class, 100);
                break;
        }
    }

    /**
     * Refreshes the group and dispatcher badges on every return to this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshGroupMsgCount();
        refreshDispatcherMsgCount();

    }

    /**
     * Reacts only to the event with id 10 named capture_image_media, and opens group chat on
     * target page 5. It is dropped unless the multi-message service and send/receive permission
     * are both on, the current group is not temporary, and no video invite, chat, incoming invite,
     * pull-back or upload is in progress. The pull-back and upload states each show their own
     * toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inputJsonEvent(InputJsonCameraEvent event){
        if (event.event.id() != 10) return;
        if (!"capture_image_media".equalsIgnoreCase(event.event.name())) {
            return;
        }
        //mulimsg的时候才能触发这个按钮
        boolean multiMsgEnable = ServiceAvailableWrapper.instance().multiMsgServiceEnable;
        boolean isMsgSendReceiveEnable = AccountPermissionWrapper.instance().isMsgSendReceiveEnable();

        if (!multiMsgEnable || !isMsgSendReceiveEnable) {
            return;
        }
        if (GroupWrapper.instance().isCurrentTempGroup(true)) {
            return;
        }

        //视频进行中时不能进入
        boolean inviting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_INVITING);
        boolean chatting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING);
        boolean receiveInviting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_RECEIVE_INVITING);
        boolean whisperPassBacking = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_WHISPER_PASS_BACK);
        boolean passBacking = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_PASS_BACK);
        if (inviting || chatting || receiveInviting || whisperPassBacking || passBacking) {
            if (whisperPassBacking) {
                ToastUtils.showShort(com.galdetia.pocstar.common.R.string.DISPATCHER_IS_PULLING_THE_VIDEO);
            }
            if (passBacking) {
                ToastUtils.showShort(com.galdetia.pocstar.common.R.string.video_uploading);
            }
            return;
        }


        // Launch delay: 600 ms if the app was in the background and has been woken, plus 800 ms if
        // a video screen or an incoming voice-call screen is on top. At most that is 1400 ms
        // before the chat opens.
        long delayTime = 0;
        if (AppUtils.isAppBackground()) {
            AppUtils.wakeUpAndUnlock();//唤醒系统并解锁屏幕
            delayTime = 600;
        }
        Activity topActivity = ActivityUtils.getTopActivity();
        if ((topActivity instanceof VideoActivity || topActivity instanceof VoiceCallReceivedInviteActivity)) {
            delayTime += 800;
        }
        ThreadUtils.runOnUiThreadDelayed(()->{
            Intent intent = new Intent(MainActivity.this, ChatActivity.class);
            intent.putExtra("type", MsgModeEnum.GROUP.getValue());
            intent.putExtra("target_page", 5);
            ActivityUtils.startActivity(intent);
        },delayTime);

    }

    /**
     * Reacts only to the id-10 events named local_capture_video or local_capture_image, on large
     * and middle screens, and ignores fast repeats. After the same video-state checks and delay
     * rules as the capture-image handler, it opens MsgSendCameraActivity with the event name as
     * its type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inputJsonEvent(InputJsonEvent event) {
        if (event.event.id() != 10) return;

        if (!ConfigWrapper.instance().isScreenLarge() && !ConfigWrapper.instance().isScreenMiddle()) return;

        if ("local_capture_video".equalsIgnoreCase(event.event.name()) || "local_capture_image".equalsIgnoreCase(event.event.name())) {
            if (DoubleClickUtils.isFastDoubleClick()) return;

            boolean inviting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_INVITING);
            boolean chatting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING);
            boolean receiveInviting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_RECEIVE_INVITING);
            boolean whisperPassBacking = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_WHISPER_PASS_BACK);
            boolean passBacking = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_PASS_BACK);
            if (inviting || chatting || receiveInviting || whisperPassBacking || passBacking) {
                if (whisperPassBacking) {
                    ToastUtils.showShort(com.galdetia.pocstar.common.R.string.DISPATCHER_IS_PULLING_THE_VIDEO);
                }
                if (passBacking) {
                    ToastUtils.showShort(com.galdetia.pocstar.common.R.string.video_uploading);
                }
                return;
            }
            long delayTime = 0;
            if (AppUtils.isAppBackground()) {
                AppUtils.wakeUpAndUnlock();
                delayTime = 600;
            }
            Activity topActivity = ActivityUtils.getTopActivity();
            if ((topActivity instanceof VideoActivity || topActivity instanceof VoiceCallReceivedInviteActivity)) {
                delayTime += 800;
            }
            ThreadUtils.runOnUiThreadDelayed(() -> {
                Bundle bundle = new Bundle();
                bundle.putString("type", event.event.name());
                ActivityUtils.startActivity(bundle,MsgSendCameraActivity.class);
            }, delayTime);
        }

    }

    /**
     * Teardown order matters. An activity being recreated only unregisters the sensor and calls
     * super, so it does not log out or finish other screens. The sensor is unregistered before
     * the recorder check, so recorder builds still release it. Only a user-initiated logout stops
     * the services and logs out. Every non-recreate path ends by finishing all activities.
     */
    @Override
    protected void onDestroy() {
        if (RWWrapper.getVideoSensorFlip()) {
            if (sensorManager != null && sensors != null && sensors.size() > 0)
                sensorManager.unregisterListener(this, sensors.get(0));
        }
        if (((FontPocBaseApplication) BaseApplication.context()).isRecreateActivity()) {
            LogManger.print(Log.INFO, TAG, "mainActivity onDestroy is by recreate");
            super.onDestroy();
            return;
        }
        if (RWWrapper.getIsRecorderVersion()) {
            LogManger.print(Log.INFO, TAG, "is recorder , unneed destroy");
            super.onDestroy();
            return;
        }
        LogManger.print(Log.INFO, TAG, "mainActivity onDestroy is by user: " + CommUtils.isLoginOutByUser);
        if (CommUtils.isLoginOutByUser) {
            UploadLogService.stop();
            AudioChannelManager.getInstance().unRegisterAudioReceivers();
            ReceiverWrapper.instance().unRegisterReceiver();
            CommUtils.loginOut();
        }
        ActivityUtils.finishAllActivities();
        super.onDestroy();
    }

    /**
     * Reads the flag set by the lock icon. Tile taps, settings and volume check it before acting.
     */
    private boolean isLockScreen() {
        return this.lock;
    }

    /**
     * Orientation taken from the latest accelerometer reading, either 0 or 180.
     */
    private int Degree = 0;
    private SensorManager sensorManager;
    private List<Sensor> sensors;
    /**
     * Last orientation applied to the capturer offsets. The offsets are rewritten only when a new
     * reading differs from it.
     */
    private int startDegree = 0;

    /**
     * Uses gravity on the accelerometer axes. Readings where x has the largest magnitude are
     * skipped. Otherwise the larger of y and z decides, and its sign chooses 0 or 180. Example: x
     * 0.5, y -9.6, z 1.2 gives y as the dominant axis, negative, so 180, and both offsets become
     * 180 if the last value was 0.
     */
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        float x = sensorEvent.values[0];
        float y = sensorEvent.values[1];
        float z = sensorEvent.values[2];
        if (Math.abs(x) > Math.abs(y) && Math.abs(x) > Math.abs(z)) {
            return;
        }
        if (Math.abs(y) > Math.abs(z)) {
            if (y > 0)
                Degree = 0;
            else
                Degree = 180;
        } else {
            if (z > 0)
                Degree = 0;
            else
                Degree = 180;
        }
        if (startDegree != Degree) {
            startDegree = Degree;
            VideoCapturerAndroid.frontOffsetRotate = startDegree == 180 ? 180 : 0;
            VideoCapturerAndroid.backOffsetRotate = startDegree == 180 ? 180 : 0;
        }
    }

    /**
     * Accuracy changes play no part in the flip logic.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * Alarm dialog shared by the fall-detection handlers. The SOS close event and the dismiss
     * event close it.
     */
    private MandownDialog alarmDialog;
    /**
     * Uuid of the SOS this device last reported through event id 96. Fall and send events reset it
     * to 0, so a dialog callback closes an SOS only after a new report, because it checks for a
     * value above 0.
     */
    private long lastMandownSosUUID;
    /**
     * On an SOS closed event, the dialog is dismissed only when the closed uuid equals the one
     * this device reported. Fall detection restarts on any close event, matching or not.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSosEvent(MapSosEvent event) {
        if (null == event) return;
        if (event.code == MapSosEvent.CODE_SOS_CLOSED) {//关闭sos
            LogManger.print(Log.INFO, "LOG_TAG_MANDOWN", "SOS_HANDLE lastReceivedSosUUid: " + lastMandownSosUUID + "/closedSosUuid: " + event.closedSosUuid);
            if (lastMandownSosUUID == event.closedSosUuid) {//关闭的是自己的报警，就关闭报警框
                if (alarmDialog != null && alarmDialog.isShowing()) alarmDialog.dismiss();
            }
            MandownManager.getInstance().start();
        }
    }

    /**
     * Records the uuid of a report event with id 96. Other ids, and a null event, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSosEvent(ReportSosEvent event) {
        SlEvent slEvent = event.slEvent();
        if (null == slEvent) return;
        if (slEvent.id() == 96) {
            this.lastMandownSosUUID = slEvent.uuid();
            LogManger.print(Log.INFO, "LOG_TAG_MANDOWN", "SOS_HANDLE I_REPORT_SOS: " + lastMandownSosUUID);
        }
    }

    /**
     * A detected fall stops detection and shows a cancellable alarm dialog. A send event also
     * sends an SOS with the dialog's cancel disabled at first. A dismiss event closes any open
     * dialog. In both alarm cases, an alarm dialog already showing makes the handler return, with
     * detection left stopped until that dialog's callback runs. The callback closes the reported
     * SOS, if one exists, and restarts detection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMandownEvent(MandownEvent mandownEvent) {
        if (mandownEvent.type == MandownEvent.TYPE_FALL_DETECTED) {//摔倒告警检测
            this.lastMandownSosUUID = 0;
            MandownManager.getInstance().stop();//停止摔倒检测
            if (null != this.alarmDialog && this.alarmDialog.isShowing()) return;

            // Prefers the top activity as the dialog context and falls back to the application
            // context when there is none.
            ContextWrapper alarmContext = ActivityUtils.getTopActivity();
            if (null == alarmContext) {
                alarmContext = BaseApplication.context();
            }
            alarmDialog = new MandownDialog(alarmContext, () -> {
                if (lastMandownSosUUID > 0)
                    SOSWrapper.instance().closeSOS(lastMandownSosUUID);
                MandownManager.getInstance().start();//取消或发送报警后恢复摔倒检测
            });
            alarmDialog.setCancelClickable(true);
            alarmDialog.show();
        } else if (mandownEvent.type == MandownEvent.TYPE_SEND) {//发送
            lastMandownSosUUID = 0;
            MandownManager.getInstance().stop();//停止摔倒检测
            if (null != this.alarmDialog && this.alarmDialog.isShowing()) return;
            ContextWrapper alarmContext = ActivityUtils.getTopActivity();
            if (null == alarmContext) {
                alarmContext = BaseApplication.context();
            }
            alarmDialog = new MandownDialog(alarmContext, () -> {
                LogManger.print("LOG_TAG_SOS", "close sos begin/id="+lastMandownSosUUID);
                if (lastMandownSosUUID > 0)
                    SOSWrapper.instance().closeSOS(lastMandownSosUUID);
                MandownManager.getInstance().start();//取消或发送报警后恢复摔倒检测
            });
            alarmDialog.show();
            alarmDialog.setCancelClickable(false);
            // Timeline when sending succeeds: the tone plays at 400 ms and cancel becomes
            // clickable at 1000 ms. When sending fails, the tone and the cancel button are both
            // enabled together at 400 ms.
            boolean sendSOS = SOSWrapper.instance().sendSOS(1);
            if (sendSOS) {
                ThreadUtils.runOnUiThreadDelayed(() -> alarmDialog.setCancelClickable(true), 1000);
            }
            ThreadUtils.runOnUiThreadDelayed(() -> {
                PlayToneWrapper.mandownSend();
                if (!sendSOS) alarmDialog.setCancelClickable(true);
            }, 400);
        } else if (mandownEvent.type == MandownEvent.TYPE_DISMISS) {
            if (null != this.alarmDialog && this.alarmDialog.isShowing()) alarmDialog.dismiss();
        }
    }

    /**
     * A reminder posts a notification that opens the patrol details for the job, and shows the
     * plan start time as HH:mm on the message board. A start event cancels that notification and
     * clears the board, but only if a reminder was posted, then opens the job's details when it
     * has a job id. A null patrol is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void patrolNotifyEvent(PatrolNotifyEvent event) {
        PatrolNotifyBean patrol = event.patrol;
        if (patrol == null)return;
        if (event.type == PatrolNotifyEvent.TYPE_REMINDER) {
            Intent intent = new Intent();
            LogManger.print(Log.DEBUG, "LOG_TAG_TALK", "巡更通知："+ patrol.getPlanname() +"  "+ patrol.getJobid());
            intent.setClass(this, PatrolDetailsActivity.class)
                    .putExtra("jobid",patrol.getJobid());
            String startT = DateTimeUtil.getTime(patrol.getStarttime(), DateTimeUtil.DATE_FORMAT_HHMM);
            notificationUtil = new NotificationUtil(this, R.mipmap.notify_icon,
                    getString(R.string.patrol_reminder) + patrol.getPlanname(),
                    getString(R.string.patrol_plan_start_time) + startT, "patrol", "巡更通知", intent);
            patrolNotifyId = new Random().nextInt();
            notificationUtil.showNotification(patrolNotifyId);

            // This board text is the one resetMsgTip checks for, so the reminder survives tile
            // taps and chat launches.
            viewBinding.tvNewBoard.setText(R.string.patrol_task_start_reminder);
            viewBinding.tvTime.setText(startT);
            viewBinding.tvTime.setVisibility(View.VISIBLE);

        }else if(event.type == PatrolNotifyEvent.TYPE_STARTED){
            //活动开始 清除通知
            if (notificationUtil != null){
                notificationUtil.cancelNotification(patrolNotifyId);
                viewBinding.tvNewBoard.setText("");
                viewBinding.tvTime.setText("");
                viewBinding.tvTime.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(patrol.getJobid())){
                PatrolDetailsActivity.start(patrol.getJobid());
            }
        }
    }


    /**
     * On success, closes any task picker, shows the success toast and opens the job when a job id
     * exists. Result 7 opens a picker of candidate tasks for the same NFC code. Results 2, 5 and 6
     * show their own toasts, and any other failure shows the generic fail toast; each failure
     * other than 7 closes the picker.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void patrolCheckEvent(PatrolCheckEvent event){
        if (event.isSuccess()){
            dismissPatrolDialog();
            ToastUtils.showShort(R.string.patrol_sign_in_success);
            if (!TextUtils.isEmpty(event.jobId)){
                PatrolDetailsActivity.start(event.jobId);
            }
        }else {
            if (event.result == 7 ){
                showMultiPatrolTaskDialog(event.nfcCode,event.list);
            }else if (event.result == 2 ){
                ToastUtils.showShort(R.string.patrol_check_point_valid);
                dismissPatrolDialog();
            }else if (event.result == 5 ){
                ToastUtils.showShort(R.string.patrol_service_outdate);
                dismissPatrolDialog();
            }else if (event.result == 6 ){
                ToastUtils.showShort(R.string.patrol_task_not_found);
                dismissPatrolDialog();
            }else {
                ToastUtils.showShort(R.string.patrol_sign_in_fail);
                dismissPatrolDialog();
            }
        }
    }

    private CommonListDialog<PatrolBean> patrolDialog;
    /**
     * Closes any earlier picker first, so only one is shown at a time. Choosing a task calls
     * patrolCheck with that task's job id and the original NFC code. Rows show the plan name.
     */
    private void showMultiPatrolTaskDialog(String nfcCode, List<PatrolBean> list){
        ContextWrapper alarmContext = ActivityUtils.getTopActivity();
        if (null == alarmContext) {
            alarmContext = BaseApplication.context();
        }
        dismissPatrolDialog();
        patrolDialog = new CommonListDialog<>(alarmContext, R.string.patrol_multi_select, list, new CommonListDialog.OnResultListener<PatrolBean>() {
            @Override
            public void onResult(PatrolBean patrolBean) {
                patrolCheck(patrolBean.getJobid(),nfcCode);
            }

            @Override
            public void convert(DialogCommonListItemBinding endPointBinding, PatrolBean item, int position) {
                endPointBinding.tvcontent.setText(item.getPlanname());
            }
        });
        patrolDialog.show();
    }

    /**
     * Dismisses the picker only if it is showing, but always drops the reference, so a later check
     * starts fresh.
     */
    private void dismissPatrolDialog(){
        if (patrolDialog != null && patrolDialog.isShowing()){
            patrolDialog.dismiss();
        }
        patrolDialog = null;
    }


    /**
     * Reports this screen as the main one.
     */
    @Override
    public boolean isMain() {
        return true;
    }
}
