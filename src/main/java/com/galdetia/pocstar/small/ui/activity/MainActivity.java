/*
 * Runs the main launcher screen of the small-screen client. The presenter supplies menu items,
 * which a paging view shows as focusable icons with unread badges; up and down keys move between
 * pages and the back key either exits or sends a broadcast. Event-bus handlers on the main thread
 * show patrol reminders and check-in results, and drive the fall alarm dialog. The field
 * lastMandownSosUUID links the fall handlers: the SOS report handler sets it, the dialog's close
 * callback closes that SOS, and the SOS-closed handler compares against it. speakStatusChange
 * shows or hides a speaking dialog only while the keyguard is locked.
 */
package com.galdetia.pocstar.small.ui.activity;

import android.util.Log;
import android.app.Activity;
import android.app.Instrumentation;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.base.StdAdapterBaseActivity;
import com.galdetia.pocstar.common.bean.event.MapSosEvent;
import com.galdetia.pocstar.common.bean.event.PatrolCheckEvent;
import com.galdetia.pocstar.common.bean.event.PatrolNotifyEvent;
import com.galdetia.pocstar.common.bean.event.forward.ReportSosEvent;
import com.galdetia.pocstar.common.bean.response.PatrolNotifyBean;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.TtsManager;
import com.galdetia.pocstar.common.biz.wrapper.CloudControlWrapper;
import com.galdetia.pocstar.common.biz.wrapper.PlayToneWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ReceiverWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SOSWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SpeakingStatusWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VideoWrapper;
import com.galdetia.pocstar.common.biz.wrapper.falldown.MandownEvent;
import com.galdetia.pocstar.common.biz.wrapper.falldown.MandownManager;
import com.galdetia.pocstar.common.utils.AppUtils;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.common.utils.SmallToastUtil;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.bean.entity.ItemModel;
import com.galdetia.pocstar.small.biz.dialog.LockTipsDialog;
import com.galdetia.pocstar.small.biz.dialog.MandownDialog;
import com.galdetia.pocstar.small.biz.dialog.PatrolNotifyDialog;
import com.galdetia.pocstar.small.biz.widget.ScalePageTransformer;
import com.galdetia.pocstar.small.databinding.SmallActivityMainBinding;
import com.galdetia.pocstar.small.ui.adapter.CommonViewHolder;
import com.galdetia.pocstar.small.ui.adapter.LauncherAdapter;
import com.galdetia.pocstar.small.ui.contract.SmallMainContract;
import com.galdetia.pocstar.small.ui.presenter.MainSmallPresenter;
import com.ixlanex.slclient.SlEvent;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends StdAdapterBaseActivity<MainSmallPresenter, SmallActivityMainBinding> implements SmallMainContract.View {

    /**
     * Built once in initViewPage from the presenter's items; refreshMainMenuData skips the update
     * while it is still null.
     */
    private LauncherAdapter<ItemModel> mPagerAdapter;
    /**
     * Time of the last back press that only showed the logout toast. Example: a press at t=10000
     * ms stores 10000; a press at 13000 gives 3000 < 5000 and exits; a press at 16000 instead
     * gives 6000, so the toast shows again and 16000 is stored.
     */
    private long exitTime = 0;
    private boolean isFirstStart = false;
    /**
     * Created on the first call to speakStatusChange that needs it, then reused for every later
     * show and dismiss.
     */
    private LockTipsDialog lockTipsDialog;

    //巡检弹窗
    private PatrolNotifyDialog patrolNotifyDialog;

    //[Mandown] 检测到摔倒开始告警
    private MandownDialog alarmDialog;
    /**
     * UUID of the SOS reported for the current fall alarm, with 0 meaning none is known. Both
     * fall-start branches reset it to 0, and the SOS report handler sets it again.
     */
    private long lastMandownSosUUID;//最新告警ID

    @Override
    public SmallActivityMainBinding initViewBinding(LayoutInflater inflater) {
        return SmallActivityMainBinding.inflate(inflater);
    }

    @Override
    public MainSmallPresenter createPresenter() {
        return new MainSmallPresenter(this);
    }

    @Override
    public void initView() {
        // Defaults are loaded before initViewPage because building the adapter reads
        // mPresenter.getItems().
        if (mPresenter != null) {
            mPresenter.initDefData();
            mPresenter.loadOfflineMsg();
        }
        isFirstStart = true;
        initViewPage();
        // Forces the system out of touch mode, so focus changes from key navigation are drawn on
        // the icons.
        Instrumentation instrumentation = new Instrumentation();
        instrumentation.setInTouchMode(false);

        setRecyclerInfo(true, true, false);

        AppUtils.wakeUpAndUnlock();

        LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "启动-显示主页");
    }

    @Override
    public void initData() {
        // Runs only when the leader-group feature is on, and removes one of the two cache keys
        // depending on leader status, leaving the other key in place.
        if (RWWrapper.getLeaderGroupEnable()) {
            //是组长时，清除 leader_groups 缓存
            if (RWWrapper.getDefaultIsLeader()) {
                SPStaticUtils.remove("leader_groups");
            } else {
                //不是组长时，清除 not_leader_groups 缓存
                SPStaticUtils.remove("not_leader_groups");
            }
        }
    }

    @Override
    public void aes256OnOff(boolean onoff) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here. With the launch flag set, it calls the base class's
        // onReturnFinishActivity directly, which skips this class's double-press check.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (CloudControlWrapper.getGoLaunchEnable()) {
                super.onReturnFinishActivity();
            } else {

                CommUtils.smallMainBackSendBroadcast(this);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 显示主页
     */
    private void initViewPage() {
        if (viewBinding != null) {
            viewBinding.mainViewList.setVisibility(View.VISIBLE);
        }
        // convert binds each page: label, icon, badge, focus behaviour and click action.
        mPagerAdapter = new LauncherAdapter<ItemModel>(this, mPresenter.getItems(), R.layout.small_item_main) {
            @Override
            protected void convert(final CommonViewHolder holder, final ItemModel bean, final int position) {
                holder.setText(R.id.mainText, bean.getText());

                holder.setImageResource(R.id.mainIcon, bean.getIcon());
                ImageView mainIcon = holder.getView(R.id.mainIcon);
                mainIcon.setFocusable(true);//设置可以获取焦点
                // Every bind requests focus, so the icon bound most recently ends up holding
                // focus.
                mainIcon.requestFocus();//获取焦点
                mainIcon.setTag(position);
                TextView tvTip = holder.getView(R.id.mainTip);
                // A count of zero or less hides the badge with INVISIBLE, which keeps its layout
                // space. Counts from 1 to 99 show as the number, and 100 or more shows "99+".
                // Example: 5 shows "5" and 120 shows "99+".
                int count = bean.getRedNum();
                if (count <= 0) {
                    tvTip.setVisibility(View.INVISIBLE);
                } else {
                    tvTip.setVisibility(View.VISIBLE);
                    if (count < 10) {
                        tvTip.setText(String.format(Locale.getDefault(), "%d", count));
                    } else if (count < 100) {
                        tvTip.setText(String.format(Locale.getDefault(), "%d", count));
                    } else {
                        tvTip.setText("99+");
                    }
                }
                // In portrait the label is visible only while its icon has focus.
                if (portrait) {
                    mainIcon.setOnFocusChangeListener((v, hasFocus) ->
                            holder.getView(R.id.mainText).setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE));
                }
                mainIcon.setOnClickListener(view -> {
                    // The video entry is found by comparing its display text with the localized
                    // video string. A forced video pull in progress blocks the launch.
                    if (TextUtils.equals(bean.getText(), getString(R.string.video_txt))) {
                        if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_WHISPER_PASS_BACK)) {
                            LogManger.print(Log.INFO, "LOG_TAG_VIDEO_CHAT", "正在被视频强拉");
                            SmallToastUtil.showToast(R.string.DISPATCHER_IS_PULLING_THE_VIDEO);
                            return;
                        }
                        VideoWrapper.instance().gotoVideoTime = System.currentTimeMillis();
                    }
                    // Items without an intent do nothing when clicked.
                    if (bean.getIntent() != null) {
                        ActivityUtils.startActivity(bean.getIntent());
                    }
                });
            }
        };

        if (viewBinding != null) {
            viewBinding.mainViewList.setPageTransformer(true, new ScalePageTransformer(this));
            if (mPagerAdapter != null) {
                // Keeps every page alive offscreen. With menu looping, twice the real size is
                // kept, so 6 items give a limit of 12; otherwise the limit is 6.
                if (RWWrapper.isSupportMenuLoop()) {
                    viewBinding.mainViewList.setOffscreenPageLimit(mPagerAdapter.getRealSize() * 2);
                } else {
                    viewBinding.mainViewList.setOffscreenPageLimit(mPagerAdapter.getRealSize());
                }
            }
            viewBinding.mainViewList.setAdapter(mPagerAdapter);
            // Opens on index 2, the third page.
            viewBinding.mainViewList.setCurrentItem(2);
        }
    }


    /**
     * The observer removes itself inside its first onChanged, so it moves the current item forward
     * by exactly one, one time only.
     */
    private void registerOnceAdapterObserver() {
        mPagerAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                int currentItem = viewBinding.mainViewList.getCurrentItem();
                viewBinding.mainViewList.setCurrentItem(currentItem + 1);
                mPagerAdapter.unregisterDataSetObserver(this);
            }

            @Override
            public void onInvalidated() {

            }
        });
    }

    @Override
    public void refreshMainMenuData() {
        if (mPagerAdapter != null) {
            mPagerAdapter.setAllData(viewBinding.mainViewList, mPresenter.getItems());
        }
    }

    @Override
    public void refreshItem(ItemModel bean) {
    }

    @Override
    public void refreshGroupInfo(String groupId, int position) {
    }

    /**
     * @return 是否成功显示了锁屏发言提示弹窗
     */
    @Override
    public Boolean speakStatusChange(boolean idleSpeaker) {
        // Decides whether to show the dialog. Nothing is shown while unlocked. In idle mode, the
        // top speaking entry must be non-idle. Otherwise it needs a speaking name or a watched
        // group name. Example: locked, idleSpeaker false, empty speakingName and group name "G"
        // gives showDialog true.
        boolean showDialog;
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        boolean isLocked = keyguardManager.isKeyguardLocked();
        SpeakingStatusWrapper.SpeakingStatusEntity speakingEntity = null;
        if (isLocked) {
            speakingEntity = SpeakingStatusWrapper.instance().topLevelSpeaking();
            if (idleSpeaker) {
                showDialog = speakingEntity != null && !speakingEntity.idle;
            } else {
                showDialog = speakingEntity != null && !(StringUtil.isEmpty(speakingEntity.speakingName) && StringUtil.isEmpty(speakingEntity.watchGroupName));
            }
        } else {
            showDialog = false;
        }
        if (showDialog) { //显示
            if (lockTipsDialog == null) {
                lockTipsDialog = new LockTipsDialog(this);
            }
            // showSpeaking can fail, so the value returned matches what was actually displayed.
            boolean bShow = lockTipsDialog.showSpeaking(speakingEntity);
            if (!bShow) {
                LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "显示弹窗失败");
                showDialog = false;
            } else {
                LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "显示弹窗成功");
            }
        } else if (lockTipsDialog != null) { //关闭
            if (lockTipsDialog.isShowing()) {
                lockTipsDialog.dismiss();
                LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "隐藏弹窗");
            }
        }

        // When not in idle mode and no entry was read (screen unlocked), the top speaking state is
        // queried again and the result is discarded.
        if (!idleSpeaker) {
            if (null == speakingEntity) { //重新获取顶层发言状态
                SpeakingStatusWrapper.instance().topLevelSpeaking();
            }
        }
        return showDialog;
    }

    @Override
    public boolean isMain() {
        return true;
    }

    @Override
    protected void onStdUp(String keyText) {
        LogManger.print("LOG_TAG_STDKEY", "onKeyDown:onStdUp, getCurrentItem=" + viewBinding.mainViewList.getCurrentItem());
        if (viewBinding != null) {
            viewBinding.mainViewList.setCurrentItem(viewBinding.mainViewList.getCurrentItem() - 1);
        }
    }

    @Override
    protected void onStdDown(String keyText) {
        LogManger.print("LOG_TAG_STDKEY", "onKeyDown:onStdDown, getCurrentItem=" + viewBinding.mainViewList.getCurrentItem());
        if (viewBinding != null) {
            viewBinding.mainViewList.setCurrentItem(viewBinding.mainViewList.getCurrentItem() + 1);
        }
    }

    @Override
    public void onReturnFinishActivity() {
        // Two back presses within 5000 ms stop all services and exit the app before the base class
        // finishes the activity.
        if (CloudControlWrapper.getGoLaunchEnable()) {
            if (System.currentTimeMillis() - exitTime < 5000) {
                CommUtils.stopAllAppService();
                CommUtils.exitApp();
                super.onReturnFinishActivity();
            } else {
                exitTime = System.currentTimeMillis();
                SmallToastUtil.showToast(R.string.app_logout);
            }
        } else {
            CommUtils.smallMainBackSendBroadcast(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Receivers are unregistered and the patrol dialog is closed before the base teardown.
        ReceiverWrapper.instance().unRegisterReceiver();
        dismissPatrolDialog();
        super.onDestroy();
    }

    /**
     * 接收到了巡检推送信息
     *
     * @param patrolNotifyEvent 巡检推送事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void patrolNotifyEvent(PatrolNotifyEvent patrolNotifyEvent) {
        LogManger.print("LOG_TAG_PATROL", "patrolNotifyEvent/type=" + patrolNotifyEvent.type);
        // The dialog is attached to the top activity when there is one, otherwise to the
        // application context.
        Activity activity = ActivityUtils.getTopActivity();
        Context context = activity == null ? BaseApplication.context() : activity;
        PatrolNotifyBean patrolNotify = patrolNotifyEvent.patrol;
        // A reminder replaces any open dialog and speaks a reminder with the countdown minutes
        // formatted into it.
        if (patrolNotifyEvent.type == PatrolNotifyEvent.TYPE_REMINDER) {
            dismissPatrolDialog();
            patrolNotifyDialog = new PatrolNotifyDialog(context, patrolNotify);
            patrolNotifyDialog.show();
            TtsManager.playNormalTts(String.format(getString(R.string.patrol_task_start_reminder_time),
                    patrolNotify.getCountdownminutes()), true);
        } else if (patrolNotifyEvent.type == PatrolNotifyEvent.TYPE_STARTED) {
            // A started task closes the reminder. It opens task details only when the bean exists
            // and has a non-empty job id; otherwise it just closes the dialog.
            dismissPatrolDialog();
            String jobId;
            if (patrolNotify != null && !TextUtils.isEmpty((jobId = patrolNotify.getJobid()))) {
                PatrolDetailsActivity.start(jobId);
            }
        }
    }

    /**
     * The reference is cleared only when the dialog was showing; a dialog that is not showing
     * keeps its reference.
     */
    private void dismissPatrolDialog() {
        if (patrolNotifyDialog != null && patrolNotifyDialog.isShowing()) {
            patrolNotifyDialog.dismiss();
            patrolNotifyDialog = null;
        }
    }

    /**
     * 巡检签到
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void patrolCheckEvent(PatrolCheckEvent event) {
        if (event.isSuccess()) {//签到成功
            SmallToastUtil.showToast(R.string.patrol_sign_in_success);
            TtsManager.playNormalTts(R.string.patrol_sign_in_success, true);
            if (!TextUtils.isEmpty(event.jobId)) {
                //签到成功后，进入巡检详情
                PatrolDetailsActivity.start(event.jobId, true);
            }
        } else if (event.result == 7) {//跳转巡检选择页面
            // The selection page gets the NFC code and the candidate list. The cast requires the
            // list elements to be Parcelable.
            Intent intent = new Intent(this, PatrolSelectActivity.class);
            intent.putExtra("nfcCode", event.nfcCode);
            intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) event.list);
            ActivityUtils.startActivity(intent);
        } else if (event.result == 2) {//巡检点未启用
            SmallToastUtil.showToast(R.string.patrol_check_point_valid);
        } else if (event.result == 5) {//该任务已过有效期
            SmallToastUtil.showToast(R.string.patrol_service_outdate);
        } else if (event.result == 6) {//巡检任务未找到
            SmallToastUtil.showToast(R.string.patrol_task_not_found);
        } else {//巡检签到失败
            SmallToastUtil.showToast(R.string.patrol_sign_in_fail);
        }
    }

    /**
     * [Mandown] Mandown摔倒监测事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMandownEvent(MandownEvent event) {
        // Both fall branches stop monitoring first. If an alarm dialog is already showing they
        // return early, leaving monitoring stopped and creating no second dialog. The close
        // callback closes the reported SOS when its UUID is known, then restarts monitoring.
        if (event.type == MandownEvent.TYPE_FALL_DETECTED) { //开始检测到了摔倒
            lastMandownSosUUID = 0;
            MandownManager.getInstance().stop();
            if (alarmDialog != null && alarmDialog.isShowing()) {
                return;
            }
            Activity activity = ActivityUtils.getTopActivity();
            Context context = activity == null ? BaseApplication.context() : activity;
            alarmDialog = new MandownDialog(context, () -> {
                if (lastMandownSosUUID > 0) SOSWrapper.instance().closeSOS(lastMandownSosUUID);
                MandownManager.getInstance().start();
            });
            // For a detected fall no SOS is sent, so cancel is usable at once.
            alarmDialog.setCancelClickable(true);
            alarmDialog.show();
        } else if (event.type == MandownEvent.TYPE_SEND) {//检测到摔倒后自动告警
            lastMandownSosUUID = 0;
            MandownManager.getInstance().stop();
            if (alarmDialog != null && alarmDialog.isShowing()) {
                return;
            }
            Activity activity = ActivityUtils.getTopActivity();
            Context context = activity == null ? BaseApplication.context() : activity;
            alarmDialog = new MandownDialog(context, () -> {
                LogManger.print("LOG_TAG_SOS", "close sos begin/id=" + lastMandownSosUUID);
                if (lastMandownSosUUID > 0) SOSWrapper.instance().closeSOS(lastMandownSosUUID);
                MandownManager.getInstance().start();
            });
            // Cancel is blocked while sendSOS(1) runs. Timeline on success: tone at 400 ms, cancel
            // enabled at 1000 ms. On failure: tone and cancel both at 400 ms.
            alarmDialog.show();
            alarmDialog.setCancelClickable(false);
            boolean b = SOSWrapper.instance().sendSOS(1);
            if (b) {//成功发出去了，1秒才可取消
                ThreadUtils.runOnUiThreadDelayed(() -> alarmDialog.setCancelClickable(true), 1000);
            }
            // This runs whatever the send result: after 400 ms the fall alarm tone plays, and
            // cancel is enabled if the send failed.
            ThreadUtils.runOnUiThreadDelayed(() -> {//延迟播放摔倒告警提示音
                PlayToneWrapper.mandownSend();
                if (!b) alarmDialog.setCancelClickable(true);
            }, 400);
        } else if (event.type == MandownEvent.TYPE_DISMISS) {//关闭告警弹窗
            // Dismisses only; fall monitoring is not restarted here.
            if (alarmDialog != null && alarmDialog.isShowing()) {
                alarmDialog.dismiss();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSosEvent(MapSosEvent mapSosEvent) {
        // Only SOS-closed events are handled. The dialog closes only when the closed UUID matches
        // the current fall SOS, but monitoring restarts for any closed SOS.
        if (mapSosEvent != null &&
                mapSosEvent.code == MapSosEvent.CODE_SOS_CLOSED) {
            LogManger.print(Log.INFO, "LOG_TAG_MANDOWN", "SOS_HANDLE lastReceivedSosUUid: " + lastMandownSosUUID
                    + "/closedSosUuid: " + mapSosEvent.closedSosUuid);
            if (lastMandownSosUUID == mapSosEvent.closedSosUuid) {
                if (alarmDialog != null && alarmDialog.isShowing()) {
                    alarmDialog.dismiss();
                }
            }
            //重新开始摔倒监测
            MandownManager.getInstance().start();
        }
    }

    /**
     * 上报SOS事件
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSosEvent(ReportSosEvent reportSosEvent) {
        SlEvent event = reportSosEvent.slEvent();
        if (event == null) return;
        // Only events with id 96 update the stored UUID, and the latest one replaces any earlier
        // value.
        if (event.id() == 96) {
            lastMandownSosUUID = event.uuid();
            LogManger.print(Log.INFO, "LOG_TAG_MANDOWN", "SOS_HANDLE I_REPORT_SOS: " + lastMandownSosUUID);

        }
    }

    /**
     * 启用EventBus接收事件
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

}
