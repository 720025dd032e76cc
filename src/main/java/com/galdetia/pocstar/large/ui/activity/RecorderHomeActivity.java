/*
 * Serves as the recorder device's home screen: a three-column grid of seven menu tiles for talk,
 * video, message, file, audio, task and settings, plus a receiver for hardware key events that
 * jump straight to capture or toggle lights. Tile clicks go through onItemClick, which sends talk,
 * message and task to a login page when the client service or account is not ready. Key events
 * arrive as InputJsonCameraEvent in inputJsonEvent. It first ends any live video call, invite or
 * passback through VideoWrapper, then opens the capture or audio page after a delay. Unread
 * dispatcher message counts from EventBus and onResume are written into the task tile's badge.
 * Destroying this activity finishes every activity in the app and, after a user logout, tears down
 * services and receivers.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.util.Log;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.otaliastudios.cameraview.CustomConstants;
import com.galdetia.pocstar.base.ApiManager;
import com.galdetia.pocstar.base.base.BaseAdapter;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.AppConfig;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.entity.RecorderHomeEntity;
import com.galdetia.pocstar.common.bean.event.MsgUnreadClearEvent;
import com.galdetia.pocstar.common.bean.event.MsgUnreadEvent;
import com.galdetia.pocstar.common.bean.event.forward.InputJsonCameraEvent;
import com.galdetia.pocstar.common.bean.response.VideoCallResponseBean;
import com.galdetia.pocstar.common.bean.response.VideoStopPassBackResponseBean;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.AudioChannelManager;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MediaWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ReceiverWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VideoWrapper;
import com.galdetia.pocstar.common.contract.RecorderHomeContract;
import com.galdetia.pocstar.common.presenter.RecorderHomePresenter;
import com.galdetia.pocstar.common.ui.service.UploadLogService;
import com.galdetia.pocstar.common.ui.service.WhisperPassBackVideoService;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.common.utils.DoubleClickUtils;
import com.galdetia.pocstar.db.enumerate.MsgModeEnum;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.widget.suspension.FloatWindowParamManager;
import com.galdetia.pocstar.large.databinding.LargeActivityRecorderHomeBinding;
import com.galdetia.pocstar.large.ui.adapter.RecorderHomeAdapter;
import com.galdetia.pocstar.network.callback.JsonCallback;
import com.ixlanex.slclient.SLPocService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.webrtc.VideoCapturerAndroid;

public class RecorderHomeActivity extends PocBaseActivity<RecorderHomePresenter, LargeActivityRecorderHomeBinding> implements RecorderHomeContract.View, BaseAdapter.OnItemClickListener<RecorderHomeEntity> {

    /**
     * Created empty in initView and filled in initData; refreshTaskMsgTip indexes into its data,
     * so it relies on the full menu list being loaded.
     */
    private RecorderHomeAdapter adapter;

    @Override
    public LargeActivityRecorderHomeBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityRecorderHomeBinding.inflate(inflater);
    }

    @Override
    public RecorderHomePresenter createPresenter() {
        return new RecorderHomePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the floating-window permission is missing, the user is sent to grant it; onCreate
        // carries on without waiting for the result.
        if (!FloatWindowParamManager.getInstance().checkPermission()) {
            FloatWindowParamManager.getInstance().gotoApplyPermission();
        }

        //lazy init
        AppConfig.lazyInitConfig(BaseApplication.context());

        //绑定自定义摄像头关系
        VideoCapturerAndroid.frontOffsetRotate = RWWrapper.getFrontOffsetRotate();
        // Front and back camera offsets are copied from stored settings into static fields of the
        // WebRTC capturer, so video capturers created later pick up the device-specific rotation.
        VideoCapturerAndroid.backOffsetRotate = RWWrapper.getBackOffsetRotate();
        // The same is done for the media camera library: rotation and whether width and height are
        // swapped, for each of the front and back cameras.
        CustomConstants.front_media_camera_rotate = RWWrapper.getFrontMediaCameraRotate();
        CustomConstants.front_media_camera_reverse_width_height = RWWrapper.getFrontMediaCameraReverseWidthHeight();
        CustomConstants.back_media_camera_rotate = RWWrapper.getBackMediaCameraRotate();
        CustomConstants.back_media_camera_reverse_width_height = RWWrapper.getBackMediaCameraReverseWidthHeight();
    }

    @Override
    public void initView() {
        // Starts with an empty list; the tiles are added in initData.
        adapter = new RecorderHomeAdapter(this, new ArrayList<>());

        // Three columns with seven tiles gives rows of 3, 3 and 1.
        viewBinding.recycler.setLayoutManager(new GridLayoutManager(this, 3));
        viewBinding.recycler.setAdapter(adapter);

        adapter.setOnItemClickListener(this);

        // When the stored night-mode flag equals 1, the device manager disables the notification
        // pull-down, hides the menu key and stops the power key from putting the device to sleep.
        // Nothing in this class turns these back on.
        if (RWWrapper.getRecorderNightMode() == 1){
            ApiManager.getInstance().getDeviceManager().setSystemUIPanelDragDownEnable(false);
            ApiManager.getInstance().getDeviceManager().setHideMenuKey(true);
            ApiManager.getInstance().getDeviceManager().setDisablePowerKeySleep(true);
        }

    }

    @Override
    public void initData() {
        // Tile order matters. Task (menuType 7) is placed sixth, before settings (6), so it sits
        // at list index 5, the index refreshTaskMsgTip writes the dispatcher unread count to.
        // Moving an entry would shift the badge onto another tile.
        List<RecorderHomeEntity> dataList = new ArrayList<>();
        dataList.add(new RecorderHomeEntity(R.string.recorder_home_talk, R.mipmap.recorder_menu_talk, 1));
        dataList.add(new RecorderHomeEntity(R.string.recorder_home_video, R.mipmap.recorder_menu_video, 2));
        dataList.add(new RecorderHomeEntity(R.string.recorder_home_message, R.mipmap.recorder_menu_message, 3));
        dataList.add(new RecorderHomeEntity(R.string.recorder_home_file, R.mipmap.recorder_menu_file, 4));
        dataList.add(new RecorderHomeEntity(R.string.recorder_home_audio, R.mipmap.recorder_menu_audio, 5));
        dataList.add(new RecorderHomeEntity(R.string.recorder_home_task, R.mipmap.recorder_menu_task, 7));
        dataList.add(new RecorderHomeEntity(R.string.recorder_home_setting, R.mipmap.recorder_menu_setting, 6));

        adapter.addAllData(dataList);


        // When the stored flag asks for it, the camera page is launched on the UI thread 300 ms
        // after the grid has been filled, skipping a manual tap on the video tile.
        if (RWWrapper.getIsGotoCapturePage()) {
            ThreadUtils.runOnUiThreadDelayed(() -> ActivityUtils.startActivity(RecorderCameraActivity.class), 300L);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A logged-out device always shows zero on the task tile instead of a stale count from
        // MediaWrapper.
        if (AccountWrapper.instance().isLogined(false)) {
            refreshTaskMsgTip(MediaWrapper.instance().msgUnreadDispatchCount());
        } else {
            refreshTaskMsgTip(0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back, so this home screen cannot be closed or left with the Back
        // key; all other keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //要屏蔽原有功能
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onItemClick(int position, RecorderHomeEntity data) {
        Bundle args = new Bundle();
        switch (data.menuType) {
            case 1:
                if (isOnline()) {
                    // The talk tile opens one of two main pages depending on the stored
                    // old-version flag.
                    if (RWWrapper.isPtt360OldVersion()) {
                        MainOldActivity.start();
                    } else {
                        MainActivity.start();
                    }
                } else {
                    args.putInt("target_page", 1);
                    ActivityUtils.startActivity(args, LoginActivity.class);
                }

                break;
            case 5:
                ActivityUtils.startActivity(RecorderAudioActivity.class);
                break;
            case 2:
                //视频
                ActivityUtils.startActivity(RecorderCameraActivity.class);
                break;
            case 3:
                //留言
                if (isOnline()) {

                    //保存上个组信息
                    SPStaticUtils.put("groupLastChoose", GroupWrapper.instance().getCurrentGroupGid());

                    ChatActivity.start(MsgModeEnum.GROUP);
                } else {
                    args.putInt("target_page", 2);
                    ActivityUtils.startActivity(args, LoginActivity.class);
                }
                break;
            case 7:
                //调度回话
                refreshTaskMsgTip(0);
                // The badge is cleared on click even when offline and the login page opens
                // instead.
                if (isOnline()) {
                    ChatActivity.start(MsgModeEnum.DISPATCHER);
                } else {
                    args.putInt("target_page", 3);

                    ActivityUtils.startActivity(args, LoginActivity.class);
                }
                break;
            case 4:
                //文件
                ActivityUtils.startActivity(RecorderFileHomeActivity.class);
                break;
            case 6:
                //设置
                ActivityUtils.startActivity(RecorderSettingHomeActivity.class);
                break;
            default:
                break;
        }
    }

    @Subscribe(priority = 1)
    public void msgReceiveEvent(MsgUnreadEvent event) {
        if (event.msgMode == MsgModeEnum.DISPATCHER) {
            refreshTaskMsgTip(MediaWrapper.instance().msgUnreadDispatchCount());
        }
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void clearUnread(MsgUnreadClearEvent event) {
        if (event.modesContains(MsgModeEnum.DISPATCHER)) {
            refreshTaskMsgTip(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inputJsonEvent(InputJsonCameraEvent event) {
        // Only events with id 10 are handled; every other id returns at once.
        if (event.event.id() != 10) return;

        // Repeated events inside DoubleClickUtils' window are dropped. Names starting with
        // recorder_capture_video are exempt, so video start and stop commands are never filtered
        // out by this check.
        if (DoubleClickUtils.isFastDoubleClick() && !event.event.name().startsWith("recorder_capture_video")) {
            return;
        }

        // The top activity is read once here. The no-video-task branches below use it to decide
        // whether a message camera, video or audio page must be closed first.
        Activity topActivity = ActivityUtils.getTopActivity();
        AppUtils.isAppForeground();

        // Each active video state is ended before the capture page opens. The order of the if/else
        // chain below sets priority when more than one state is true: inviting or chatting first,
        // then receiving an invite, passback and whisper passback.
        boolean inviting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_INVITING);
        boolean chatting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING);
        boolean receiveInviting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_RECEIVE_INVITING);
        boolean passBacking = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_PASS_BACK);
        boolean whisperPassBacking = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_WHISPER_PASS_BACK);

        //拍照和录像分开处理，语音相同处理
        if ("recorder_capture_image".equalsIgnoreCase(event.event.name())) {
            // Image capture opens the camera page with type 2. In each call-ending branch, the
            // success and failure callbacks do the same work, so the camera opens whether or not
            // the server accepted the stop.
            if (inviting || chatting) {
                //主动发起
                JsonCallback<VideoCallResponseBean.DataBean> act = new JsonCallback<VideoCallResponseBean.DataBean>() {
                    @Override
                    public void onSuccess(VideoCallResponseBean.DataBean o) {
                        ActivityUtils.finishActivity(VideoActivity.class);
                        ThreadUtils.runOnUiThreadDelayed(() -> RecorderCameraActivity.startWithType(2), 800);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ActivityUtils.finishActivity(VideoActivity.class);
                        ThreadUtils.runOnUiThreadDelayed(() -> RecorderCameraActivity.startWithType(2), 800);
                    }
                };

                // The capture page is started only from inside the callback, 800 ms after the
                // video page is finished, so it waits for the cancel or stop request to return.
                VideoWrapper.instance().cancelInviteOrStopVideoChat(act);
            } else if (receiveInviting) {
                //被动邀请
                JsonCallback<VideoCallResponseBean.DataBean> pass = new JsonCallback<VideoCallResponseBean.DataBean>() {
                    @Override
                    public void onSuccess(VideoCallResponseBean.DataBean o) {
                        ActivityUtils.finishActivity(VideoReceivedInviteActivity.class);
                        ActivityUtils.finishActivity(VideoActivity.class);
                        ActivityUtils.finishActivity(MsgSendCameraActivity.class);
                        ThreadUtils.runOnUiThreadDelayed(() -> RecorderCameraActivity.startWithType(2), 800);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ActivityUtils.finishActivity(VideoReceivedInviteActivity.class);
                        ActivityUtils.finishActivity(VideoActivity.class);
                        ActivityUtils.finishActivity(MsgSendCameraActivity.class);
                        ThreadUtils.runOnUiThreadDelayed(() -> RecorderCameraActivity.startWithType(2), 800);
                    }
                };
                VideoWrapper.instance().refuseInvite(pass);
            } else if (passBacking) {
                //回传
                JsonCallback<VideoStopPassBackResponseBean.DataBean> ptt = new JsonCallback<VideoStopPassBackResponseBean.DataBean>() {
                    @Override
                    public void onSuccess(VideoStopPassBackResponseBean.DataBean o) {
                        ActivityUtils.finishActivity(VideoActivity.class);
                        ThreadUtils.runOnUiThreadDelayed(() -> RecorderCameraActivity.startWithType(2), 800);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ActivityUtils.finishActivity(VideoActivity.class);
                        ThreadUtils.runOnUiThreadDelayed(() -> RecorderCameraActivity.startWithType(2), 800);
                    }
                };

                // Passback is stopped with its own response type; its callbacks otherwise mirror
                // the call-ending ones above.
                VideoWrapper.instance().stopPassBack(ptt);
            } else if (whisperPassBacking) {
                // Whisper passback is stopped through the service directly, with no callback, so
                // the camera opens on a fixed 800 ms timer.
                WhisperPassBackVideoService.stopVideoUploadServer();
                ThreadUtils.runOnUiThreadDelayed(() -> RecorderCameraActivity.startWithType(2), 800);
            } else {
                //发送消息页面关闭
                long delay = 0;
                if (topActivity instanceof MsgSendCameraActivity
                        || topActivity instanceof VideoActivity
                        || topActivity instanceof RecorderAudioActivity) {
                    //语音页面关闭
                    delay = 2000;
                    ActivityUtils.finishActivity(topActivity);
                }

                ThreadUtils.runOnUiThreadDelayed(() -> RecorderCameraActivity.startWithType(2), delay);
            }
        } else if (event.event.name().startsWith("recorder_capture_video")) {

            //录像的拍照和开始结束
            int type = 3;
            if ("recorder_capture_video_start".equalsIgnoreCase(event.event.name())) {
                //命令开始录像的时候，不需要判断当前是否是recordervideo页面
                type = 4;
            } else if ("recorder_capture_video_stop".equalsIgnoreCase(event.event.name())) {
                //命令停止录像的时候，需要判断当前是否是recordervideo页面
                LogManger.print(TAG, "topActivity=" + topActivity);
                if (!(topActivity instanceof RecorderCameraActivity)) {
                    return;
                }
                type = 5;
            }

            // Copied into a final local so the callbacks and lambdas below can capture it.
            final int captureType = type;
            // Same teardown order as the image branch, passing captureType instead of 2.
            if (inviting || chatting) {
                //主动发起
                JsonCallback<VideoCallResponseBean.DataBean> act = new JsonCallback<VideoCallResponseBean.DataBean>() {
                    @Override
                    public void onSuccess(VideoCallResponseBean.DataBean o) {
                        ActivityUtils.finishActivity(VideoActivity.class);
                        ThreadUtils.runOnUiThreadDelayed(() -> RecorderCameraActivity.startWithType(captureType), 800);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ActivityUtils.finishActivity(VideoActivity.class);
                        ThreadUtils.runOnUiThreadDelayed(() -> RecorderCameraActivity.startWithType(captureType), 800);
                    }
                };
                VideoWrapper.instance().cancelInviteOrStopVideoChat(act);
            } else if (receiveInviting) {
                //被动邀请
                JsonCallback<VideoCallResponseBean.DataBean> pass = new JsonCallback<VideoCallResponseBean.DataBean>() {
                    @Override
                    public void onSuccess(VideoCallResponseBean.DataBean o) {
                        ActivityUtils.finishActivity(VideoReceivedInviteActivity.class);
                        ActivityUtils.finishActivity(VideoActivity.class);
                        ActivityUtils.finishActivity(MsgSendCameraActivity.class);
                        ThreadUtils.runOnUiThreadDelayed(() -> RecorderCameraActivity.startWithType(captureType), 800);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ActivityUtils.finishActivity(VideoReceivedInviteActivity.class);
                        ActivityUtils.finishActivity(VideoActivity.class);
                        ActivityUtils.finishActivity(MsgSendCameraActivity.class);
                        ThreadUtils.runOnUiThreadDelayed(() -> RecorderCameraActivity.startWithType(captureType), 800);
                    }
                };
                VideoWrapper.instance().refuseInvite(pass);
            } else if (passBacking) {
                //回传
                JsonCallback<VideoStopPassBackResponseBean.DataBean> ptt = new JsonCallback<VideoStopPassBackResponseBean.DataBean>() {
                    @Override
                    public void onSuccess(VideoStopPassBackResponseBean.DataBean o) {
                        ActivityUtils.finishActivity(VideoActivity.class);
                        ThreadUtils.runOnUiThreadDelayed(() -> RecorderCameraActivity.startWithType(captureType), 800);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ActivityUtils.finishActivity(VideoActivity.class);
                        ThreadUtils.runOnUiThreadDelayed(() -> RecorderCameraActivity.startWithType(captureType), 800);
                    }
                };

                VideoWrapper.instance().stopPassBack(ptt);
            } else if (whisperPassBacking) {
                WhisperPassBackVideoService.stopVideoUploadServer();
                ThreadUtils.runOnUiThreadDelayed(() -> RecorderCameraActivity.startWithType(captureType), 800);
            } else {
                // Same 0 or 2000 ms rule as in the image branch.
                long delay = 0;
                //发送消息页面关闭
                if (topActivity instanceof MsgSendCameraActivity
                        || topActivity instanceof VideoActivity
                        || topActivity instanceof RecorderAudioActivity) {
                    delay = 2000;
                    ActivityUtils.finishActivity(topActivity);
                }
                ThreadUtils.runOnUiThreadDelayed(() -> RecorderCameraActivity.startWithType(captureType), delay);
            }
        } else if ("recorder_capture_audio".equalsIgnoreCase(event.event.name())) {
            // Audio starts RecorderAudioActivity with a shorter 100 ms delay. This chain has no
            // whisper-passback case, so with only a whisper passback active it goes straight to
            // the final branch.
            if (inviting || chatting) {
                //主动发起
                JsonCallback<VideoCallResponseBean.DataBean> act = new JsonCallback<VideoCallResponseBean.DataBean>() {
                    @Override
                    public void onSuccess(VideoCallResponseBean.DataBean o) {
                        ActivityUtils.finishActivity(VideoActivity.class);
                        ThreadUtils.runOnUiThreadDelayed(() -> ActivityUtils.startActivity(RecorderAudioActivity.class), 100);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ActivityUtils.finishActivity(VideoActivity.class);
                        ThreadUtils.runOnUiThreadDelayed(() -> ActivityUtils.startActivity(RecorderAudioActivity.class), 100);
                    }
                };

                VideoWrapper.instance().cancelInviteOrStopVideoChat(act);
            } else if (receiveInviting) {
                //被动邀请
                JsonCallback<VideoCallResponseBean.DataBean> pass = new JsonCallback<VideoCallResponseBean.DataBean>() {
                    @Override
                    public void onSuccess(VideoCallResponseBean.DataBean o) {
                        ActivityUtils.finishActivity(VideoReceivedInviteActivity.class);
                        ActivityUtils.finishActivity(VideoActivity.class);
                        ActivityUtils.finishActivity(MsgSendCameraActivity.class);
                        ThreadUtils.runOnUiThreadDelayed(() -> ActivityUtils.startActivity(RecorderAudioActivity.class), 100);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ActivityUtils.finishActivity(VideoReceivedInviteActivity.class);
                        ActivityUtils.finishActivity(VideoActivity.class);
                        ActivityUtils.finishActivity(MsgSendCameraActivity.class);
                        ThreadUtils.runOnUiThreadDelayed(() -> ActivityUtils.startActivity(RecorderAudioActivity.class), 100);
                    }
                };
                VideoWrapper.instance().refuseInvite(pass);
            } else if (passBacking) {
                //回传
                JsonCallback<VideoStopPassBackResponseBean.DataBean> ptt = new JsonCallback<VideoStopPassBackResponseBean.DataBean>() {
                    @Override
                    public void onSuccess(VideoStopPassBackResponseBean.DataBean o) {
                        ActivityUtils.finishActivity(VideoActivity.class);
                        ThreadUtils.runOnUiThreadDelayed(() -> ActivityUtils.startActivity(RecorderAudioActivity.class), 100);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ActivityUtils.finishActivity(VideoActivity.class);
                        ThreadUtils.runOnUiThreadDelayed(() -> ActivityUtils.startActivity(RecorderAudioActivity.class), 100);
                    }
                };

                VideoWrapper.instance().stopPassBack(ptt);
            } else {
                //没有在视频任务
                LogManger.print(TAG, "RecorderAudioActivity启动");
                ThreadUtils.runOnUiThreadDelayed(() -> ActivityUtils.startActivity(RecorderAudioActivity.class), 100);//延迟
            }
        } else if ("recorder_ray_led".equalsIgnoreCase(event.event.name())) {
            //射灯
            LogManger.print(TAG, "recorderRayLed");

            // Light commands go to the presenter with no video-state teardown; they run whether or
            // not a call is in progress.
            mPresenter.controlRayLed();
        } else if ("recorder_flash_led".equalsIgnoreCase(event.event.name())) {
            //照明灯

            LogManger.print(TAG, "recorderFlashLed");
            mPresenter.controlFlashLed();
        } else if ("recorder_police_led".equalsIgnoreCase(event.event.name())) {
            //警灯
            LogManger.print(TAG, "recorderPoliceLed");
            mPresenter.controlPoliceLed();
        }
    }

    /**
     * Writes the count into the entry at index 5, which initData fills with the task tile, then
     * redraws the whole grid. The adapter must already hold at least six entries.
     */
    private void refreshTaskMsgTip(int unread) {
        adapter.getAllData().get(5).unread = unread;
        adapter.notifyDataSetChanged();
    }

    /**
     * All three must hold: the client service is running, the own account is loaded, and the
     * account reports logged in.
     */
    private boolean isOnline() {
        return ServiceUtils.isServiceRunning(SLPocService.class)
                && AccountWrapper.instance().getMyself() != null && AccountWrapper.instance().isLogined(false);
    }

    @Override
    protected void onDestroy() {
        LogManger.print(Log.INFO, TAG, "recorderhomeactivity onDestroy");
        // The stored missed-call count is cleared on every destroy.
        SPStaticUtils.remove("misscall_count");

        // The log upload service, audio receivers and broadcast receivers are torn down, and
        // logout completes, only when the user logged out; otherwise they keep running.
        if (CommUtils.isLoginOutByUser) {
            UploadLogService.stop();
            AudioChannelManager.getInstance().unRegisterAudioReceivers();
            ReceiverWrapper.instance().unRegisterReceiver();
            CommUtils.loginOut();
        }

        // Finishes every activity, so destroying the home screen leaves no page of the app open.
        ActivityUtils.finishAllActivities();
        super.onDestroy();
    }
}
