package com.galdetia.pocstar.large.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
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
import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.DateTimeUtil;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.base.FontPocBaseApplication;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.entity.MenuMainEntity;
import com.galdetia.pocstar.common.bean.event.MsgUnreadClearEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.AudioChannelManager;
import com.galdetia.pocstar.common.biz.widget.pagerecycler.PagerGridLayoutManager;
import com.galdetia.pocstar.common.biz.widget.pagerecycler.PagerGridSnapHelper;
import com.galdetia.pocstar.common.biz.wrapper.AccountPermissionWrapper;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.LockScreenNotificationWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MediaWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MemberWrapper;
import com.galdetia.pocstar.common.biz.wrapper.PatrolWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ReceiverWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SOSWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SpeakingStatusWrapper;
import com.galdetia.pocstar.common.biz.wrapper.TalkWrapper;
import com.galdetia.pocstar.common.biz.wrapper.UpgradeWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VideoWrapper;
import com.galdetia.pocstar.common.contract.MainContract;
import com.galdetia.pocstar.common.presenter.MainPresenter;
import com.galdetia.pocstar.common.ui.service.UploadLogService;
import com.galdetia.pocstar.common.utils.BizUtil;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.db.enumerate.MsgModeEnum;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.dialog.VolumePopup;
import com.galdetia.pocstar.large.biz.widget.suspension.FloatWindowParamManager;
import com.galdetia.pocstar.large.databinding.LargeActivityMainOldBinding;
import com.galdetia.pocstar.large.ui.adapter.MainPageAdapter;
import com.galdetia.pocstar.large.utils.InputUtils;

import java.util.ArrayList;
import java.util.List;

public class MainOldActivity extends PocBaseActivity<MainPresenter, LargeActivityMainOldBinding>
        implements MainContract.View, View.OnClickListener {

    private boolean lock = false;
    /**
     * Hold time in milliseconds for the SOS tile. It is both the delay before the SOS fires and
     * the threshold below which a release shows the "press 3s" toast.
     */
    private int duration = 3000;
    private long actionDownTimeMillis = 0;
    /**
     * Used as the Handler message code for the pending SOS, not as a time value.
     */
    private static final int sos_time = 4;
    private float downX = 0;
    private float downY = 0;
    /**
     * 记录退出时间
     */
    private long touchTime;

    /**
     * Created during construction on the main thread, so SOS messages are handled on the main
     * looper.
     */
    private final MyHandler myHandler = new MyHandler(Looper.myLooper());
    private MainPageAdapter adapter;
    List<MenuMainEntity> entities = new ArrayList<>();
    private Animation ivSpeakDrawable;

    public static void start() {
        Intent intent = new Intent(BaseApplication.context(), MainOldActivity.class);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public LargeActivityMainOldBinding initViewBinding(LayoutInflater layoutInflater) {
        return LargeActivityMainOldBinding.inflate(layoutInflater);
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    private boolean isSmallScreen() {
        int screenWidth = ScreenUtils.getScreenWidth();
        // Screens 240 px wide or narrower drop the page indicator and its split line.
        if (screenWidth <= 240) {
            return true;
        }
        return false;
    }

    @Override
    public void initView() {
        if (isSmallScreen()) {
            viewBinding.idv.setVisibility(View.GONE);
            viewBinding.viewSplitLine.setVisibility(View.GONE);
        }

        // The recreate flag is copied to the presenter first and then cleared. A later destroy of
        // this instance is then treated as a real exit rather than a recreate.
        mPresenter.isRecreateActivity = ((FontPocBaseApplication) BaseApplication.context()).isRecreateActivity();
        ((FontPocBaseApplication) BaseApplication.context()).setRecreateActivity(false);//清除主动重建标记
        initPageRecycler();
        // 如果已经开启悬浮球服务也开启起来
        if (SPStaticUtils.getBoolean("SUSPENDED_PTT_VIEW_TOGGLE")) {
            if (FloatWindowParamManager.getInstance().checkPermission()) {
                FloatWindowParamManager.getInstance().showFloatPTT();
            }
        }
        // Large screens show the PTT strip and the SOS button (the latter only with the SOS
        // service enabled). Middle screens hide both and show SOS as a menu tile instead.
        if (ConfigWrapper.instance().isScreenLarge()) {
            viewBinding.rvPtt.setVisibility(View.VISIBLE);
            viewBinding.ivSos.setVisibility(SOSWrapper.instance().sosServiceEnable ? View.VISIBLE : View.GONE);
        } else if (ConfigWrapper.instance().isScreenMiddle()) {
            viewBinding.rvPtt.setVisibility(View.GONE);
            viewBinding.ivSos.setVisibility(View.GONE);
        }
        viewBinding.ivSetting.setOnClickListener(this);
        viewBinding.ivIntercom2.setOnTouchListener(pttViewOnTouchListener);
        viewBinding.ivLock.setOnClickListener(this);
        viewBinding.ivVolume.setOnClickListener(this);
        // llInput can be null in layouts without an input row. The send button is wired only when
        // it exists.
        if (viewBinding.llInput != null) {
            viewBinding.ivSend.setOnClickListener(this);
        }
        // 校验是否需要跳转人员列表页
        if (RWWrapper.isMemberPageDefault()) {
            gotoMemberListPage();
        }
    }

    /**
     * 跳转到人员列表页
     */
    private void gotoMemberListPage() {
        Intent intent = new Intent(this, MemberActivity.class);
        intent.putExtra("type", 1);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void initData() {
        mPresenter.initDefData();
        mPresenter.loadOfflineMsg();

        UpgradeWrapper.requestVersionUpdate((shouldUpdate, versionUpgradeBean) -> {
            // The version check answers asynchronously. Skipping it when finishing avoids starting
            // the upgrade screen from a closing activity.
            if (shouldUpdate && !isFinishing()) {
                startActivity(UpgradeActivity.getUpgradeIntent(versionUpgradeBean));
            }
        });

        initRecyclerData();
    }

    private void initPageRecycler() {
        PagerGridLayoutManager layoutManager;
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // Only the landscape layout manager is given the activity.
            layoutManager = new PagerGridLayoutManager(MainOldActivity.this, 1, 4, 1);
        } else {
            layoutManager = new PagerGridLayoutManager(1, 4, 1);
        }
        layoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
            @Override
            public void onPageSizeChanged(int pageSize) {
                // The indicator is built after the next layout pass, once the new page size is
                // laid out. The listener removes itself, so it runs once per size change.
                viewBinding.recycler.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        viewBinding.recycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        viewBinding.idv.initIndicator(pageSize);
                    }
                });
            }

            @Override
            public void onPageSelect(int pageIndex) {
                viewBinding.idv.setSelectedPage(pageIndex);
            }

        });
        viewBinding.recycler.setLayoutManager(layoutManager);
        PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
        pageSnapHelper.attachToRecyclerView(viewBinding.recycler);
        adapter = new MainPageAdapter(MainOldActivity.this, new ArrayList<>());
        adapter.setOnItemClickListener((position, entity) -> {
            // The lock check comes first, so a locked screen blocks every tile, including map and
            // settings.
            if (isLockScreen()) {
                return;
            }
            // The map tile skips the network, login, group and online checks.
            if(entity.menuType == 6){
                MapActivity.startMapDefault();
                return;
            }
            // Settings stays reachable in every state. The group tile also needs no current group,
            // so one can be chosen.
            if (!NetworkUtils.isConnected() && entity.type != SettingActivity.class) {
                showToastById(R.string.network_err);
                return;
            }
            if (AccountWrapper.instance().getMyself() == null && entity.type != SettingActivity.class) {
                showToastById(R.string.please_login_again);
                return;
            }
            if (GroupWrapper.instance().getCurrentGroup() == null
                    && entity.type != SettingActivity.class && entity.type != GroupActivity.class) {
                showToastById(R.string.no_group);
                return;
            }
            if (!MemberWrapper.instance().isMeOnline(false)
                    && entity.type != SettingActivity.class) {
                showToastById(R.string.offline);
                return;
            }
            Intent intent = new Intent(BaseApplication.context(), entity.type);
            if (entity.menuType == 2) {
                intent.putExtra("type", 1);
            }
            if (entity.menuType == 4) {
                intent.putExtra("type", MsgModeEnum.GROUP.getValue());
                // Records the group whose chat is being opened.
                SPStaticUtils.put("groupLastChoose", GroupWrapper.instance().getCurrentGroupGid());
            }
            if (entity.menuType == 5) {
                intent.putExtra("type", MsgModeEnum.DISPATCHER.getValue());
                // Unread badges for dispatcher and missed-call tiles are cleared locally when
                // opened, before the target screen reports anything.
                entity.unread = 0;
                adapter.notifyDataSetChanged();
            }
            if (entity.menuType == 7) {
                intent.putExtra("type", MsgModeEnum.MISCALL.getValue());
                entity.unread = 0;
                adapter.notifyDataSetChanged();
            }
            if (entity.menuType == 3) {
                // Video is refused while the video state check with 4 holds; the toast says the
                // dispatcher is pulling the video.
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_WHISPER_PASS_BACK)) {
                    LogManger.print(Log.INFO, "LOG_TAG_VIDEO_CHAT", "正在被视频强拉");
                    ToastUtils.showShort(R.string.DISPATCHER_IS_PULLING_THE_VIDEO);
                    return;
                }
            }
            // The board tip is reset only when an activity is actually started, not when a guard
            // returns early.
            resetMsgTip();
            ActivityUtils.startActivity(intent);
        });
        adapter.setTouchListener((view, event, entity) -> {
            if (entity.menuType == 8) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        actionDownTimeMillis = System.currentTimeMillis();
                        // A press that stays down for 3000 ms lets this message reach MyHandler,
                        // which sends the SOS. Any release, cancel or large move before then
                        // removes the message.
                        myHandler.sendEmptyMessageDelayed(sos_time, duration);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The finger may drift up to a full view width or height from the down
                        // point before the press counts as abandoned.
                        if (Math.abs(event.getX() - downX) > view.getWidth() || Math.abs(event.getY() - downY) > view.getHeight()) {
                            myHandler.removeMessages(sos_time);
                            actionDownTimeMillis = -1;
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                        myHandler.removeMessages(sos_time);
                        actionDownTimeMillis = -1;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                        // A value of -1 means the press was already cancelled or finished, so a
                        // stray up event after a cancel shows no toast.
                        if (actionDownTimeMillis > -1) {
                            // A release after 3000 ms is silent because the handler has already
                            // sent the SOS. Removing the message then does nothing.
                            if (System.currentTimeMillis() - actionDownTimeMillis < duration) {
                                ToastUtils.showShort(R.string.sending_failed_press_3s);
                            }
                            myHandler.removeMessages(sos_time);
                            actionDownTimeMillis = -1;
                        }
                        break;
                }
                // The SOS tile returns true for every action, marking the event handled. Other
                // tiles return false and fall through to the click listener.
                return true;
            }
            return false;
        });
        viewBinding.recycler.setAdapter(adapter);
    }

    /**
     * Static, so a pending delayed message holds no reference to the activity. It runs on the
     * looper it is given.
     */
    private static class MyHandler extends Handler {

        public MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == sos_time) {
                // When offline the SOS is dropped with a toast. The message is already consumed
                // and nothing retries it.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_err);
                    return;
                }
                SOSWrapper.instance().sendSOS();
                // Clears every other pending message and callback on this handler once the SOS has
                // been sent.
                removeCallbacksAndMessages(null);
            }
        }
    }

    private void initRecyclerData() {
        // Rebuilt from scratch on every refresh. List order decides tile order and is shared with
        // the unread-count lookups.
        entities.clear();

        // 群组
        if (GroupWrapper.instance().isChGroupEnable()) {
            entities.add(new MenuMainEntity(GroupActivity.class, R.mipmap.main__menu__group, 1));
        }

        // 成员
        if (AccountPermissionWrapper.instance().isMemberEnable()) {
            entities.add(new MenuMainEntity(MemberActivity.class, R.mipmap.main__menu__member, 2));
        }
        // 视频
        if (VideoWrapper.instance().isVideoEnable() && CommUtils.cameraNumbers() > 0) {
            entities.add(new MenuMainEntity(VideoActivity.class, R.mipmap.main__menu__video, 3));
        }
        // 消息列表
        if (AccountPermissionWrapper.instance().isMsgEnable()) {
            MenuMainEntity media = new MenuMainEntity(ChatActivity.class, R.mipmap.main__menu__media, 4);
            media.unread = MediaWrapper.instance().msgMediaUnreadCount();
            entities.add(media);
        }
        // 调度消息
        if (AccountPermissionWrapper.instance().isDispatcherEnable()) {
            MenuMainEntity dispatch = new MenuMainEntity(ChatActivity.class, R.mipmap.main__menu__dispatch, 5);
            dispatch.unread = MediaWrapper.instance().msgUnreadDispatchCount();
            entities.add(dispatch);
        }
        // 地图
        if (AccountPermissionWrapper.instance().isMapEnable()) {
            entities.add(new MenuMainEntity(MapActivity.class, R.mipmap.main__menu__map, 6));
        }

        // 漏话
        if (AccountPermissionWrapper.instance().isMiscallEnable()) {
            MenuMainEntity miscall = new MenuMainEntity(ChatActivity.class, R.mipmap.main__menu__miscall, 7);
            miscall.unread = SPStaticUtils.getInt("misscall_count", 0);
            entities.add(miscall);
        }
        // patrol 巡更
        if (PatrolWrapper.isPatrolV2Enable()) {
            entities.add(new MenuMainEntity(PatrolActivity.class, R.mipmap.main__menu__patrol, 9));
        }
        if (ConfigWrapper.instance().isScreenMiddle() && SOSWrapper.instance().sosServiceEnable) {
            // The SOS tile exists only on middle screens. Large screens use ivSos instead, and
            // sosSwitch follows the same split.
            entities.add(new MenuMainEntity(MainOldActivity.class, R.mipmap.main__ic__sos, 8));
        }
        adapter.addAllData(entities);
    }

    @Override
    public void speakingState() {
        SpeakingStatusWrapper.SpeakingStatusEntity topLevelSpeaking = SpeakingStatusWrapper.instance().topLevelSpeaking();
        LogManger.print(Log.INFO, "LOG_TAG_SPEAKING_STATUS", topLevelSpeaking + "");
        viewBinding.tvSpeaking.setText(BizUtil.speakerName(topLevelSpeaking));
        if (topLevelSpeaking.idle) {
            // 说话状态为空闲
            stopTalkAnimator();
            viewBinding.ivSpeakStatus.setImageResource(R.mipmap.main__ic__ptt_stat_free);
            viewBinding.llListener.setVisibility(View.GONE);
        } else {
            // 说话状态有人说话
            viewBinding.ivSpeakStatus.setImageResource(R.mipmap.main__ic__ptt_stat_speak);
            if (topLevelSpeaking.meSpeaking) {
                LogManger.print(Log.DEBUG, "LOG_TAG_TALK", "startTalkingAnimator");
                startTalkingAnimator();
                viewBinding.llListener.setVisibility(View.GONE);
            } else {
                stopTalkAnimator();
                // 监听功能及是否在其他组被监听
                if (topLevelSpeaking.isMemberSpeakingInWatchGroup) {
                    viewBinding.llListener.setVisibility(View.VISIBLE);
                    viewBinding.tvListenerGroup.setText(topLevelSpeaking.watchGroupName);
                } else {
                    viewBinding.llListener.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void refreshMemberCount(String onlineCountStr) {
        viewBinding.tvGroupNum.setText(onlineCountStr);
    }

    /**
     * Indexed directly by group type, so it must have an entry for every type that
     * illegalGroupType accepts. Types 0 to 4 are covered, and index 2 uses the temporary-group
     * icon.
     */
    Integer[] ICONS = new Integer[]{
            R.mipmap.main__ic__group_normal,
            R.mipmap.main__ic__group_normal,
            R.mipmap.main__ic__group_temp,
            R.mipmap.main__ic__group_normal,
            R.mipmap.main__ic__group_normal,
    };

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

    @Override
    public void refreshMainMenuData() {
        initRecyclerData();
    }

    @Override
    public void refreshShieldAudioStatus() {
        BizUtil.ivIntercomShieldingStatus(viewBinding.ivIntercomShielding);
    }

    @Override
    public void aes256OnOff(boolean on) {
    }

    @Override
    public boolean isMain() {
        return true;
    }

    @Override
    public void refreshNewMsgTip(MsgModeEnum modeEnum) {
        if (modeEnum == MsgModeEnum.DISPATCHER) {//调度告知
            viewBinding.tvNewBoard.setText(R.string.broadcastmsg);
            viewBinding.tvTime.setVisibility(View.VISIBLE);
            viewBinding.tvTime.setText(DateTimeUtil.getTime(System.currentTimeMillis(), DateTimeUtil.DATE_FORMAT_HHMM));
        } else if (modeEnum == MsgModeEnum.SESSION || modeEnum == MsgModeEnum.GROUP) {//文本消息
        }
    }

    private void resetMsgTip() {
        viewBinding.tvNewBoard.setText(R.string.board_none);
        viewBinding.tvTime.setVisibility(View.GONE);
    }

    @Override
    public void refreshMissMsgCount(int count) {
        // indexOf relies on equals, so this lookup finds the tile only if MenuMainEntity equality
        // compares menu type. Returns -1 when the tile is absent, for example when permission is
        // off.
        int idx = entities.indexOf(new MenuMainEntity(7));
        if (idx != -1) {
            MenuMainEntity entity = entities.get(idx);
            LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "刷新漏话消息数量 miscall=" + entity);
            entity.unread = count;

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshGroupMsgCount() {
        int idx = entities.indexOf(new MenuMainEntity(4));
        if (idx != -1) {
            MenuMainEntity entity = entities.get(idx);
            entity.unread = MediaWrapper.instance().msgMediaUnreadCount();
            adapter.refreshByModel(entity);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshDispatcherMsgCount() {
        int idx = entities.indexOf(new MenuMainEntity(5));
        if (idx != -1) {
            MenuMainEntity dispatcher = entities.get(idx);
            dispatcher.unread = MediaWrapper.instance().msgUnreadDispatchCount();

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void clearUnreadMsg(MsgUnreadClearEvent eventBean) {
        boolean change = false;
        if (eventBean.modesContains(MsgModeEnum.DISPATCHER)) {
            int idx = entities.indexOf(new MenuMainEntity(5));
            if (idx != -1) {
                MenuMainEntity menuMainEntity = entities.get(idx);
                menuMainEntity.unread = 0;
                change = true;
            }
        }
        if (eventBean.modesContains(MsgModeEnum.MISCALL)) {
            int idx = entities.indexOf(new MenuMainEntity(7));
            if (idx != -1) {
                MenuMainEntity menuMainEntity = entities.get(idx);
                menuMainEntity.unread = 0;
                change = true;
                // The stored missed-call count is zeroed together with the badge, but only when
                // the missed-call tile is present.
                SPStaticUtils.put("misscall_count", 0);
            }
        }
        if (eventBean.modesContains(MsgModeEnum.GROUP, MsgModeEnum.SESSION)) {
            int idx = entities.indexOf(new MenuMainEntity(4));
            if (idx != -1) {
                MenuMainEntity menuMainEntity = entities.get(idx);
                menuMainEntity.unread = 0;
                change = true;
            }
        }
        // The adapter is refreshed only when at least one badge was actually reset.
        if (change){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void sosSwitch(boolean toggle) {
        if (ConfigWrapper.instance().isScreenLarge()) {
            viewBinding.ivSos.setVisibility(toggle ? View.VISIBLE : View.GONE);
        } else if (ConfigWrapper.instance().isScreenMiddle()) {
            refreshMainMenuData();
        }
    }

    private boolean isLockScreen() {
        return lock;
    }

    /**
     * Returning true on ACTION_DOWN keeps the following move and up events coming to this view, so
     * every press that starts speaking reaches stopSpeak.
     */
    View.OnTouchListener pttViewOnTouchListener = (v, motionEvent) -> {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                LogManger.print(Log.DEBUG, "LOG_TAG_TALK", "motionEvent.ACTION_DOWN");
                TalkWrapper.instance().startSpeak("appSpeak");
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                LogManger.print(Log.DEBUG, "LOG_TAG_TALK", MotionEvent.ACTION_UP == motionEvent.getAction()
                        ? "motionEvent.ACTION_UP" : "motionEvent.ACTION_POINTER_UP");
                LogManger.print(Log.DEBUG, "LOG_TAG_TALK", "stopTalkAnimator ");
                stopTalkAnimator();
                SpeakingStatusWrapper.SpeakingStatusEntity entity = SpeakingStatusWrapper.instance().topLevelSpeaking();
                // The speaking UI is reset at once if this user was the speaker, without waiting
                // for the next speakingState callback.
                if (entity != null && entity.meSpeaking) {
                    viewBinding.ivSpeakStatus.setImageResource(R.mipmap.main__ic__ptt_stat_free);
                    viewBinding.tvSpeaking.setText("");
                    viewBinding.llListener.setVisibility(View.GONE);
                }
                TalkWrapper.instance().stopSpeak("appSpeak");
                break;
        }
        return true;
    };

    protected void startTalkingAnimator() {
        viewBinding.ivIntercom.setSelected(true);
        viewBinding.ivIntercomPin.setVisibility(View.VISIBLE);
        // The spinner animation is loaded once and reused on every talk start.
        if (ivSpeakDrawable == null) {
            ivSpeakDrawable = AnimationUtils.loadAnimation(BaseApplication.context(), R.anim.large_intercom_spinner);
            ivSpeakDrawable.setInterpolator(new LinearInterpolator());
        }
        viewBinding.ivIntercomPin.setAnimation(ivSpeakDrawable);
        ivSpeakDrawable.start();
    }

    protected void stopTalkAnimator() {
        if (ivSpeakDrawable != null) {
            viewBinding.ivIntercomPin.setAnimation(null);
            ivSpeakDrawable.cancel();
        }
        viewBinding.ivIntercomPin.setVisibility(View.INVISIBLE);
        viewBinding.ivIntercom.setSelected(false);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivSetting) {
            if (isLockScreen()) {
                return;
            }
            SettingActivity.start();
        } else if (id == R.id.ivLock) {
            if (viewBinding.ivLock.isSelected()) {
                viewBinding.ivLock.setSelected(false);
                lock = false;
            } else {
                viewBinding.ivLock.setSelected(true);
                lock = true;
            }

            PagerGridLayoutManager layoutManager = (PagerGridLayoutManager) viewBinding.recycler.getLayoutManager();
            // Locking also stops page swipes. The lock button itself stays usable so the screen
            // can be unlocked, and the send button is not blocked.
            layoutManager.setScrollEnabled(!lock);
        } else if (id == R.id.ivVolume) {
            if (isLockScreen()) {
                return;
            }
            VolumePopup volumePopup = new VolumePopup(this);
            if (ConfigWrapper.instance().isScreenLarge()) {
                // On large screens the popup does not take focus.
                volumePopup.setFocusable(false);
            }
            volumePopup.showAsDropDown(view, -SizeUtils.dp2px(7), SizeUtils.dp2px(4));
        } else if (id == R.id.ivSend) {
            String text = viewBinding.etInput.getText().toString();
            // Empty text or no current group is ignored without a toast.
            if (TextUtils.isEmpty(text) || GroupWrapper.instance().getCurrentGroup() == null) {
                return;
            }
            if (GroupWrapper.instance().isCurrentTempGroup(true)) {
                ToastUtils.showShort(R.string.main_msg_send_tip);
                return;
            }
            // A true result means the text fails the length check, so it is not sent.
            if (InputUtils.checkTxtMsgLength(text)) {
                ToastUtils.showShort(R.string.send_text_msg_tip);
                return;
            }
            mPresenter.msgSendTxt(text, MsgModeEnum.GROUP);
            // The input is cleared only after the text is handed to the presenter, so a refused
            // message stays in the box.
            viewBinding.etInput.getText().clear();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            int notificationType = intent.getIntExtra("KEY_NOTIFICATION_TYPE", -1);
            // A missing extra yields -1 and changes nothing. Only type 2000 resets the lock-screen
            // unread count.
            if (LockScreenNotificationWrapper.TYPE_MSG == notificationType) {
                LogManger.print(Log.INFO, "LOG_TAG_COMM", "msg通知被点击了");
                LockScreenNotificationWrapper.instance().unReadMsgCount = 0;
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            // touchTime starts at 0, so the first back press always shows the toast. A second
            // press within 2000 ms opens the home screen. Back is always consumed, so this
            // activity never finishes through it.
            if ((currentTime - touchTime) >= 2000) {
                showToastById(R.string.app_logout);
                touchTime = currentTime;
            } else {
                // 返回桌面
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);

            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts may have changed while another screen was in front, so they are re-read on every
        // resume.
        refreshGroupMsgCount();
        refreshDispatcherMsgCount();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // A recreate keeps the other activities alive. Any other destroy finishes them all, and
        // full logout teardown runs only when the user logged out.
        if (((FontPocBaseApplication) BaseApplication.context()).isRecreateActivity()) {
            LogManger.print(Log.INFO, TAG, "mainActivity onDestroy is by recreate");
        } else {
            LogManger.print(Log.INFO, TAG, "mainActivity onDestroy is by user: " + CommUtils.isLoginOutByUser);
            if (CommUtils.isLoginOutByUser) {
                UploadLogService.stop();
                AudioChannelManager.getInstance().unRegisterAudioReceivers();
                ReceiverWrapper.instance().unRegisterReceiver();
                CommUtils.loginOut();
            }
            ActivityUtils.finishAllActivities();
        }
        super.onDestroy();
    }
}
