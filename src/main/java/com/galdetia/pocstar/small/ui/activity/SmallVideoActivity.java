/*
 * Drives a single video screen for three activities: a one-to-one video call, a passback stream
 * sent up from this device, and the idle screen from which either is started. All call state lives
 * in the VideoWrapper singleton as separate progress flags, and refreshPageState is the one redraw
 * that reads those flags and decides which footer, timers and video views are shown. Button
 * handlers make asynchronous VideoWrapper requests and redraw or finish in their callbacks. The
 * back key, the finish button, the 30-second invite timeout, EventBus events and phone-call
 * changes all reuse these handlers through performClick instead of repeating the logic. A network
 * watcher finishes the screen if the connection stays down for 10 seconds, and onDestroy clears
 * the shared flags and stops both streams.
 */
package com.galdetia.pocstar.small.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.DateTimeUtil;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.base.StdAdapterBaseActivity;
import com.galdetia.pocstar.common.bean.event.ServicePermissionSwitchEvent;
import com.galdetia.pocstar.common.bean.event.VideoEvent;
import com.galdetia.pocstar.common.bean.event.forward.AccountTransferEvent;
import com.galdetia.pocstar.common.bean.event.forward.InputJsonEvent;
import com.galdetia.pocstar.common.bean.event.forward.KickOutEvent;
import com.galdetia.pocstar.common.bean.event.forward.SpeakEvent;
import com.galdetia.pocstar.common.bean.response.VideoCallResponseBean;
import com.galdetia.pocstar.common.bean.response.VideoStartPassBackResponseBean;
import com.galdetia.pocstar.common.bean.response.VideoStopPassBackResponseBean;
import com.galdetia.pocstar.common.biz.listener.CountDownTimerDefaultImpl;
import com.galdetia.pocstar.common.biz.listener.OnNoDoubleClickListener;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.AudioWrapper;
import com.galdetia.pocstar.common.biz.wrapper.CloudControlWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.PhoneStateListenerWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VideoWrapper;
import com.galdetia.pocstar.common.contract.VideoContract;
import com.galdetia.pocstar.common.presenter.VideoPresenter;
import com.galdetia.pocstar.common.utils.BizUtil;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.common.utils.DoubleClickUtils;
import com.galdetia.pocstar.common.utils.SmallToastUtil;
import com.galdetia.pocstar.network.callback.JsonCallback;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.databinding.SmallActivityVideoBinding;
import com.ixlanex.slclient.SlEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 视频状态: 0=inviting, 1=receiveInviting, 2=chatting, 3=passBacking, 4=whisperPassBacking
public class SmallVideoActivity extends StdAdapterBaseActivity<VideoPresenter, SmallActivityVideoBinding> implements
        VideoContract.View {

    private AudioWrapper audioWrapper;
    /**
     * Mute state that only the mute button flips; toggleAudioMute changes the stream and the
     * button but not this field, so the next click flips from the value the button last set.
     */
    private boolean isChecked;
    /**
     * Runs only while the network is down: created in onDisconnected, then cancelled and cleared
     * on reconnect, on expiry while online, or in onDestroy.
     */
    private CountDownTimer offlineCountDownTimer;

    /**
     * Full-screen layout for the local preview, used for passback and for the idle screen.
     */
    private static final RelativeLayout.LayoutParams PUSH_STREAM_VIDEO_VIEW_MATCH_PARENT = new RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * Small 90x120 dimension-resource layout for the local preview during an invite or chat. It is
     * read from the application context when the class loads, so that context must already exist.
     * The single static instance is shared, and resetPushStreamVideoViewSize adds a bottom-align
     * rule to it.
     */
    private static final RelativeLayout.LayoutParams PUSH_STREAM_VIDEO_VIEW_SMALL = new RelativeLayout.LayoutParams(
            BaseApplication.context().getResources().getDimensionPixelSize(R.dimen.d90), BaseApplication.context().getResources().getDimensionPixelSize(R.dimen.d120));

    @Override
    public SmallActivityVideoBinding initViewBinding(LayoutInflater inflater) {
        return SmallActivityVideoBinding.inflate(inflater);
    }

    @Override
    public VideoPresenter createPresenter() {
        return new VideoPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent first, because handlePassBackWhenReceiveIntent reads its
        // extras through getIntent.
        setIntent(intent);
        handlePassBackWhenReceiveIntent();
        refreshPageState();
    }

    @Override
    public void showToastById(int resId) {
        SmallToastUtil.showToast(resId);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through the same buttons as the screen. It hangs up an invite or chat,
        // or stops a passback. When offline it finishes at once without a server call. In any
        // other state it falls through to the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "handle KEYCODE_BACK " + "stateString=" + VideoWrapper.instance().stateString());
            if (!NetworkUtils.isConnected()) {
                showToastById(R.string.network_err);
                ActivityUtils.finishActivity(mActivity, true);
                return true;
            }
            if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_INVITING) || VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING)) {
                viewBinding.ivVideoHungUp.performClick();
                return true;
            } else if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_PASS_BACK)) {
                viewBinding.ivVideoFootStopPassBack.performClick();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {

            // Request code 2 matches the member picker started from ivVideoInvite. A missing extra
            // gives -1, which is logged and leaves memberId 0.
            long memberId = 0;
            // The 2 here pairs with the startActivityForResult call in the ivVideoInvite handler.
            if (requestCode == 2) {
                long pickedId = data.getLongExtra("data", -1);
                if (pickedId >= 0) {
                    memberId = pickedId;
                } else {
                    LogManger.print(Log.WARN, "LOG_TAG_VIDEO_CHAT", "members is empty");
                }
            } else if (requestCode == 16) {
                memberId = data.getLongExtra("data", 0);
            } else {
                LogManger.print(Log.WARN, "LOG_TAG_VIDEO_CHAT", "resultCode != Activity.RESULT_OK || data == null");
            }
            if (memberId == 0) {
                LogManger.print(Log.WARN, "LOG_TAG_VIDEO_CHAT", "memberId empty");

                return;
            }

            // An invite is sent only when no call or passback flag is set. For example, picking a
            // member while a passback runs does nothing.
            boolean inviting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_INVITING);
            boolean receiveInviting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_RECEIVE_INVITING);
            boolean chatting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING);
            boolean passBacking = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_PASS_BACK);
            boolean whisperPassBacking = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_WHISPER_PASS_BACK);
            if (!(chatting || inviting || receiveInviting || passBacking || whisperPassBacking)) {
                VideoWrapper.instance().videoChattingBean.memberId = memberId;
                // The inviting flag is set before the request, so either callback redraws from
                // whatever state the wrapper holds at that point.
                VideoWrapper.instance().setVideoState(VideoWrapper.STATE_INVITING, true);
                VideoWrapper.instance().sendInvite(VideoWrapper.instance().videoChattingBean.memberId, new JsonCallback<VideoCallResponseBean.DataBean>() {
                    @Override
                    public void onSuccess(VideoCallResponseBean.DataBean dataBean) {
                        refreshPageState();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        refreshPageState();
                        // Only failure code 511 adds a no-permission toast; every failure and
                        // every success redraws the page.
                        if (511 == code) {
                            showToastById(R.string.CALL_FAILED_NO_PERMISSION);
                        }
                    }
                });
            }


        } else {
            LogManger.print(Log.WARN, "LOG_TAG_VIDEO_CHAT", "resultCode != Activity.RESULT_OK || data == null");
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the network listener and nulls it so the watcher can't act on this destroyed
        // screen.
        if (networkStatusChangedListener != null) {
            NetworkUtils.unregisterNetworkStatusChangedListener(networkStatusChangedListener);
            networkStatusChangedListener = null;
        }
        // Clears the inviting, passback and chatting flags in the shared wrapper so the next
        // screen does not start in a stale state.
        VideoWrapper.instance().setVideoState(VideoWrapper.STATE_INVITING, false);
        VideoWrapper.instance().setVideoState(VideoWrapper.STATE_PASS_BACK, false);
        VideoWrapper.instance().setVideoState(VideoWrapper.STATE_CHATTING, false);
        dismissProgressDialog();
        // Shuts down both video views. The call-state listener and the offline timer are released
        // after this.
        viewBinding.pushStreamVideoView.exit();
        viewBinding.pullStreamVideoView.exit();
        PhoneStateListenerWrapper.unregisterListener(onCallStateChanged);
        if (offlineCountDownTimer != null) {
            offlineCountDownTimer.cancel();
            offlineCountDownTimer = null;
        }
        // Resets the wrapper's gotoVideoTime to 0 before the base teardown runs.
        VideoWrapper.instance().gotoVideoTime = 0;
        super.onDestroy();
    }

    /**
     * Treats a null binding as a closed screen. Asynchronous callbacks check this before they
     * touch any view.
     */
    public boolean isUIClosed() {
        return viewBinding == null;
    }

    @Override
    public void initView() {
        audioWrapper = new AudioWrapper(BaseApplication.context());
        // Passing true sets both buttons from the permissions alone, whatever the current call
        // state.
        refreshServicePermission(true);
        // The camera is chosen from cloud-control settings, and AGC comes from the stored
        // settings.
        viewBinding.pushStreamVideoView.initCameraDirection(CloudControlWrapper.getPushStreamCameraId(false));
        viewBinding.pushStreamVideoView.setAgc(RWWrapper.getVideoAgcEnable(), RWWrapper.getVideoAgcLevel(false));
        // Same routing as the back key, except that in a state with nothing running the screen
        // simply finishes.
        viewBinding.ivFinish.setOnClickListener(v -> {
            LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "handle ivFinish " + "stateString=" + VideoWrapper.instance().stateString());
            if (!NetworkUtils.isConnected()) {
                showToastById(R.string.network_err);
                ActivityUtils.finishActivity(mActivity, true);
                return;
            }
            boolean inviting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_INVITING);
            boolean chatting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING);
            boolean passBacking = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_PASS_BACK);
            if (inviting || chatting) {
                viewBinding.ivVideoHungUp.performClick();
            } else if (passBacking) {
                viewBinding.ivVideoFootStopPassBack.performClick();
            } else {
                ActivityUtils.finishActivity(mActivity, true);
            }
        });

        // The switch-camera button is made visible only with two or more cameras; otherwise it
        // keeps its layout visibility.
        if (CommUtils.cameraNumbers() >= 2) {
            viewBinding.ivOnSwitchCameraClicked.setVisibility(View.VISIBLE);
        }
        viewBinding.ivOnSwitchCameraClicked.setOnClickListener(v -> {
            if (!NetworkUtils.isConnected()) {
                showToastById(R.string.network_err);
                return;
            }
            viewBinding.pushStreamVideoView.switchCamera();
        });

        // Opens the member picker with request code 2 and type 2. The chosen member comes back
        // through onActivityResult, which sends the invite.
        viewBinding.ivVideoInvite.setOnClickListener(new OnNoDoubleClickListener(3000) {
            @Override
            public void onNoDoubleClick(View v) {
                if (!NetworkUtils.isConnected()) {
                    showToastById(R.string.network_err);
                    return;
                }
                Intent intent = new Intent(mActivity, MemberListActivity.class);
                intent.putExtra("type", 2);
                mActivity.startActivityForResult(intent, 2);
            }
        });

        // The single hang-up path, which the back key, the finish button, the 30-second timeout,
        // the code-23 event and an off-hook phone call all trigger. On success it stops both
        // streams and finishes. On failure it redraws and stays on this screen.
        viewBinding.ivVideoHungUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isConnected()) {
                    showToastById(R.string.network_err);
                    ActivityUtils.finishActivity(mActivity, true);
                    return;
                }
                showProgressDialog();
                VideoWrapper.instance().cancelInviteOrStopVideoChat(new JsonCallback<VideoCallResponseBean.DataBean>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        refreshPageState();
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(VideoCallResponseBean.DataBean dataBean) {
                        // The screen may have closed while the request was pending, so the views
                        // are touched only when the binding still exists.
                        if (isUIClosed()) return;
                        viewBinding.pushStreamVideoView.stopPushStream();
                        viewBinding.pullStreamVideoView.stopPlayPullStream();
                        dismissProgressDialog();
                        ActivityUtils.finishActivity(mActivity, true);
                    }
                });

            }
        });
        //开始视频回传推流
        viewBinding.ivVideoPassBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops a second tap within 300 ms so two passback requests are not sent.
                if (DoubleClickUtils.isFastDoubleClick(300)) return;

                if (!NetworkUtils.isConnected()) {
                    showToastById(R.string.network_err);
                    return;
                }

                // Passback can't start while a whisper passback is active.
                boolean whisperPassBacking = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_WHISPER_PASS_BACK);
                if (whisperPassBacking) {
                    return;
                }

                // The passback flag is set before the request so the progress dialog and any
                // redraw see passback as in progress.
                VideoWrapper.instance().setVideoState(VideoWrapper.STATE_PASS_BACK, true);
                showProgressDialog();
                VideoWrapper.instance().startPassBack(new JsonCallback<VideoStartPassBackResponseBean.DataBean>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        refreshPageState();
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(VideoStartPassBackResponseBean.DataBean dataBean) {
                        if (isUIClosed()) return;
                        // Pushes to the URLs from the response. The redraw then finds no connected
                        // time shown, so the passback counter starts from zero.
                        viewBinding.pushStreamVideoView.startPushStream(dataBean.urls);
                        refreshPageState();
                        dismissProgressDialog();
                    }
                });
            }
        });

        //停止视频回传推流
        viewBinding.ivVideoFootStopPassBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same 300 ms guard as the start button. Unlike start, stopping while offline
                // finishes the screen.
                if (DoubleClickUtils.isFastDoubleClick(300)) return;

                if (!NetworkUtils.isConnected()) {
                    showToastById(R.string.network_err);
                    ActivityUtils.finishActivity(mActivity, true);
                    return;
                }
                showProgressDialog();
                VideoWrapper.instance().stopPassBack(new JsonCallback<VideoStopPassBackResponseBean.DataBean>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        refreshPageState();
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(VideoStopPassBackResponseBean.DataBean dataBean) {
                        if (isUIClosed()) return;
                        // Stops the local push only after the server confirms, then redraws to the
                        // idle layout and shows a toast.
                        viewBinding.pushStreamVideoView.stopPushStream();
                        refreshPageState();
                        dismissProgressDialog();
                        showToastById(R.string.close_pass_back);
                    }
                });
            }
        });
        // Flips isChecked and applies it to both the button and the pushed audio.
        viewBinding.ivVideoMute.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                isChecked = !isChecked;
                viewBinding.ivVideoMute.setSelected(isChecked);
                viewBinding.pushStreamVideoView.toggleAudioMute(isChecked);
            }
        });
        LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "初始化视频页面");
        refreshPageState();
        // Requests a wrapper token only when none is held yet.
        if (TextUtils.isEmpty(VideoWrapper.instance().token)) {
            VideoWrapper.instance().requestToken();
        }
        // Registered last, after the views are set up; onDestroy unregisters it.
        NetworkUtils.registerNetworkStatusChangedListener(networkStatusChangedListener);
    }

    @Override
    public void initData() {
        // The call-state listener registered here is removed in onDestroy.
        PhoneStateListenerWrapper.registerListener(onCallStateChanged);
        // Handles a passback request carried by the launch intent. It relies on performClick, so
        // it only reaches the passback handlers once initView has set them.
        handlePassBackWhenReceiveIntent();
    }

    /**
     * Gives the network 10 seconds to come back before the screen gives up. A new disconnect
     * cancels any earlier countdown and starts a fresh one.
     */
    private NetworkUtils.OnNetworkStatusChangedListener networkStatusChangedListener = new NetworkUtils.OnNetworkStatusChangedListener() {
        @Override
        public void onDisconnected() {
            if (offlineCountDownTimer != null) {
                offlineCountDownTimer.cancel();
                offlineCountDownTimer = null;
            }
            offlineCountDownTimer = new CountDownTimerDefaultImpl(10 * 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // A reconnect noticed on a tick cancels the countdown, so onFinish does not
                    // run.
                    if (NetworkUtils.isConnected()) {
                        offlineCountDownTimer.cancel();
                    }
                    LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "等待网络恢复的倒计时 "
                            + millisUntilFinished / 1000 + "/offlineCountDownTimer="
                            + offlineCountDownTimer + "/mActivity=" + mActivity);
                }

                @Override
                public void onFinish() {
                    // Still offline at the end, it clears the invite, chat and passback flags
                    // locally and finishes, because no server call can be made.
                    if (NetworkUtils.isConnected()) {
                        offlineCountDownTimer.cancel();
                        offlineCountDownTimer = null;

                    } else {
                        VideoWrapper.instance().setVideoState(VideoWrapper.STATE_INVITING, false);
                        VideoWrapper.instance().setVideoState(VideoWrapper.STATE_CHATTING, false);
                        VideoWrapper.instance().setVideoState(VideoWrapper.STATE_PASS_BACK, false);
                        ActivityUtils.finishActivity(mActivity, true);
                    }
                }
            };
            offlineCountDownTimer.start();
        }

        @Override
        public void onConnected(NetworkUtils.NetworkType networkType) {
            // A reconnect before the 10 seconds are up drops the countdown.
            if (offlineCountDownTimer != null) {
                offlineCountDownTimer.cancel();
                offlineCountDownTimer = null;
            }
        }
    };

    /**
     * With invite true (used at start) both buttons follow the permissions. With false (a
     * permission-change event) a button is left untouched while its activity runs. For example, if
     * passback permission is revoked mid-passback, the passback button keeps its state until the
     * next call that is not blocked.
     */
    public void refreshServicePermission(boolean invite) {
        boolean enableInvite = VideoWrapper.instance().isVideoCallEnable();
        boolean enablePassBack = VideoWrapper.instance().isVideoPassBackEnable();
        boolean inviting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_INVITING);
        boolean receiveInviting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_RECEIVE_INVITING);
        boolean chatting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING);

        if (invite) {
            viewBinding.ivVideoInvite.setVisibility(enableInvite ? View.VISIBLE : View.GONE);
            viewBinding.ivVideoPassBack.setVisibility(enablePassBack ? View.VISIBLE : View.GONE);
        } else {
            if (inviting || receiveInviting || chatting) {
                LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "inviting || receiveInviting || chatting 不做处理");
            } else {
                viewBinding.ivVideoInvite.setVisibility(enableInvite ? View.VISIBLE : View.GONE);
            }
            if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_PASS_BACK)) {
                LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "PASS_BACK_ING 不做处理");
            } else {
                viewBinding.ivVideoPassBack.setVisibility(enablePassBack ? View.VISIBLE : View.GONE);
            }
        }
    }

    //切换视频静音状态
    private void toggleAudioMute(boolean toggle) {
        viewBinding.pushStreamVideoView.toggleAudioMute(toggle);
        viewBinding.ivVideoMute.setSelected(toggle);
        LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "toggleAudioMute  是否视频静音=" + toggle);
    }

    /**
     * The base is set to now only when the counter was not already running, so a redraw in chat
     * or passback state keeps the time.
     */
    private void refreshVideoConnectedTime(boolean running) {
        // Each tick shows the time since the base. For example, a base set 65,000 ms ago passes
        // 65000 to the formatter.
        viewBinding.tvVideoConnectedTime.setOnChronometerTickListener(chronometer ->
                chronometer.setText(DateTimeUtil.formatVideoConnectedTime(SystemClock.elapsedRealtime() - chronometer.getBase())));
        viewBinding.tvVideoConnectedTime.setVisibility(View.VISIBLE);
        if (!running) {
            viewBinding.tvVideoConnectedTime.setBase(SystemClock.elapsedRealtime());
        }
        viewBinding.tvVideoConnectedTime.start();
    }

    /**
     * Full screen for passback or idle. Otherwise the preview is the small view pinned to the
     * bottom and drawn on top, so it stays visible over the pulled stream.
     */
    private void resetPushStreamVideoViewSize(boolean fullScreen) {
        if (fullScreen) {
            viewBinding.pushStreamVideoView.setLayoutParams(PUSH_STREAM_VIDEO_VIEW_MATCH_PARENT);
        } else {
            RelativeLayout.LayoutParams layoutParams = PUSH_STREAM_VIDEO_VIEW_SMALL;
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            viewBinding.pushStreamVideoView.setLayoutParams(layoutParams);
        }
        viewBinding.pushStreamVideoView.setZOrderOnTop(!fullScreen);
    }

    /**
     * Hides every state-specific view, then shows one layout. Passback wins over inviting,
     * inviting over chatting, and chatting over the idle layout. For example, if both passBacking
     * and chatting are set, the passback layout is shown and no streams are started here.
     */
    private void refreshPageState() {
        if (isUIClosed()) return;
        // A connected time already shown marks a chat or passback that is running.
        boolean running = viewBinding.tvVideoConnectedTime.getVisibility() == View.VISIBLE;
        // Hiding the counter here is what lets the next redraw tell a running session from a new
        // one.
        viewBinding.tvVideoConnectedTime.setVisibility(View.GONE);
        viewBinding.tvVideoConnectedTime.stop();

        viewBinding.tvVideoWaitResponse.setVisibility(View.GONE);
        viewBinding.tvVideoWaitResponse.stop();

        viewBinding.ivVideoFootStopPassBack.setVisibility(View.GONE);
        viewBinding.vgVideoFootChatting.setVisibility(View.GONE);
        viewBinding.vgVideoFootNormal.setVisibility(View.GONE);
        viewBinding.pullStreamVideoView.setVisibility(View.GONE);

        // idle only appears in the log; layout choice uses the other flags.
        boolean idle = VideoWrapper.instance().isIdle();
        boolean inviting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_INVITING);
        boolean receiveInviting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_RECEIVE_INVITING);
        boolean chatting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING);
        boolean passBacking = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_PASS_BACK);
        boolean whisperPassBacking = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_WHISPER_PASS_BACK);
        LogManger.print(Log.INFO, "LOG_TAG_VIDEO_CHAT",
                "刷新页面状态  /idle=" + idle + " /inviting=" + inviting
                        + " /receiveInviting=" + receiveInviting + " /chatting=" + chatting
                        + " /passBacking=" + passBacking
                        + " /whisperPassBacking=" + whisperPassBacking);
        if (passBacking) {
            resetPushStreamVideoViewSize(true);
            viewBinding.pushStreamVideoView.setVisibility(View.VISIBLE);
            viewBinding.ivVideoFootStopPassBack.setVisibility(View.VISIBLE);
            refreshVideoConnectedTime(running);
            viewBinding.ivOnSwitchCameraClicked.setNextFocusDownId(R.id.ivVideoFootStopPassBack);

        } else if (inviting) {
            // While inviting, the preview is small and the chatting footer holds the hang-up
            // button, plus a waiting counter.
            resetPushStreamVideoViewSize(false);
            viewBinding.vgVideoFootChatting.setVisibility(View.VISIBLE);
            viewBinding.tvVideoWaitResponse.setVisibility(View.VISIBLE);
            // Each tick shows the wait time. From 30,000 ms on, it hangs up, shows a missed-call
            // toast and calls invitationMissed, which redraws and then stops this counter so the
            // timeout doesn't fire again.
            viewBinding.tvVideoWaitResponse.setOnChronometerTickListener(chronometer -> {
                long elapsedRealtime = SystemClock.elapsedRealtime() - chronometer.getBase();
                chronometer.setText(StringUtil.contact(getString(R.string.waiting_for_response), DateTimeUtil.formatVideoWaitingForResponseTime(elapsedRealtime), "s"));

                // 等待应答超过 30 秒视为未接
                if (elapsedRealtime >= 30 * 1000) {
                    viewBinding.ivVideoHungUp.performClick();
                    LogManger.print(Log.INFO, "LOG_TAG_VIDEO_CHAT", "发送视频单呼后对方未接");
                    showToastById(com.galdetia.pocstar.common.R.string.VIDEO_MEMBER_MISS_INVITATION);
                    invitationMissed();
                }
            });

            // The base is reset on every redraw in the inviting state. A redraw at 20 seconds
            // therefore restarts the 30-second window from zero.
            viewBinding.tvVideoWaitResponse.setBase(SystemClock.elapsedRealtime());
            viewBinding.tvVideoWaitResponse.start();
            viewBinding.ivOnSwitchCameraClicked.setNextFocusDownId(R.id.ivVideoHungUp);

        } else if (chatting) {
            resetPushStreamVideoViewSize(false);
            viewBinding.pullStreamVideoView.setVisibility(View.VISIBLE);
            viewBinding.vgVideoFootChatting.setVisibility(View.VISIBLE);
            // Both URLs come from videoChattingBean. They are logged as ffplay commands for manual
            // playback of each stream.
            String pushUrl = VideoWrapper.instance().videoChattingBean.pushUrl;
            String pullUrl = VideoWrapper.instance().videoChattingBean.pullUrl;

            LogManger.print(Log.VERBOSE, "LOG_TAG_VIDEO_CHAT", "push stream run in cmd\n"
                    + "ffplay.exe -fflags nobuffer -analyzeduration 100000 "
                    + "\"" + pushUrl + "\"");

            LogManger.print(Log.VERBOSE, "LOG_TAG_VIDEO_CHAT", "pull stream run in cmd\n"
                    + "ffplay.exe -fflags nobuffer -analyzeduration 100000 "
                    + "\"" + pullUrl + "\"");

            // Both streams start from the URLs held in videoChattingBean, and a redraw during the
            // running chat keeps them.
            if (!running) {
                viewBinding.pullStreamVideoView.startPlayPullStream(pullUrl);
                viewBinding.pushStreamVideoView.startPushStream(pushUrl);
            }
            refreshVideoConnectedTime(running);
            viewBinding.ivOnSwitchCameraClicked.setNextFocusDownId(R.id.ivVideoHungUp);
        } else {
            // Covers idle and any state not handled above, such as receiving an invite or a
            // whisper passback: full-screen preview with the normal footer.
            resetPushStreamVideoViewSize(true);
            viewBinding.vgVideoFootNormal.setVisibility(View.VISIBLE);
            viewBinding.ivOnSwitchCameraClicked.setNextFocusDownId(R.id.ivVideoInvite);
        }
    }

    /**
     * Any non-empty "type" extra toggles passback: it stops a running one and starts one
     * otherwise. Runs from initData and on every new intent.
     */
    private void handlePassBackWhenReceiveIntent() {
        if (getIntent() != null) {
            String type = getIntent().getStringExtra("type");
            if (StringUtil.isNotEmpty(type)) {
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_PASS_BACK)) {
                    viewBinding.ivVideoFootStopPassBack.performClick();
                } else {
                    viewBinding.ivVideoPassBack.performClick();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void servicePermissionSwitchEvent(ServicePermissionSwitchEvent event) {
        refreshServicePermission(false);
    }

    /**
     * Mutes the pushed audio while a talk event is in progress and unmutes when it ends, using the
     * ids labelled in the logs: 54 own start, 55 and 57 own stop or removal, 59 another member's
     * start, 60 their stop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void speakEvent(SpeakEvent event) {
        SlEvent slEvent = event.slEvent();
        switch (slEvent.id()) {
            case 54:
                LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "START_SPEAK 自己开始讲话");
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING)) {
                    toggleAudioMute(true);
                }
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_PASS_BACK)) {
                    toggleAudioMute(true);
                }
                // During a whisper passback, own speech mutes only if this user shares a group
                // with the parsed dispatchId.
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_WHISPER_PASS_BACK)
                        &&
                        GroupWrapper.instance().isInSameGroup(AccountWrapper.instance().getMyselfUid(), StringUtil.parse2Long(VideoWrapper.instance().videoWhisperPassingBackBean.dispatchId))
                ) {
                    toggleAudioMute(true);
                }
                break;
            case 55:
            case 57:
                LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "自己停止讲话或被摘麦 "
                        + BizUtil.convertSLEventJson(slEvent));
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING)) {
                    toggleAudioMute(false);
                }
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_PASS_BACK)) {
                    toggleAudioMute(false);
                }
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_WHISPER_PASS_BACK)
                        && GroupWrapper.instance().isInSameGroup(AccountWrapper.instance().getMyselfUid(), StringUtil.parse2Long(VideoWrapper.instance().videoWhisperPassingBackBean.dispatchId))
                ) {
                    toggleAudioMute(false);
                }
                break;
            case 59:
                LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "MEMBER_START_SPEAK 其他用户开始讲话/uid=" + slEvent.uid() + "/gid=" + slEvent.gid());
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING)) {
                    toggleAudioMute(true);
                }
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_PASS_BACK)) {
                    toggleAudioMute(true);
                }
                // For another member's speech, the whisper check instead tests whether the event's
                // group matches the dispatchId.
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_WHISPER_PASS_BACK)
                        && GroupWrapper.instance().isInThatGroup(StringUtil.parse2Long(VideoWrapper.instance().videoWhisperPassingBackBean.dispatchId), slEvent.gid())) {
                    toggleAudioMute(true);
                }
                break;
            case 60:
                LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "MEMBER_STOP_SPEAK 其他用户停止讲话/uid=" + slEvent.uid() + "/gid=" + slEvent.gid());
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING)) {
                    toggleAudioMute(false);
                }
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_PASS_BACK)) {
                    toggleAudioMute(false);
                }
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_WHISPER_PASS_BACK)
                        && GroupWrapper.instance().isInThatGroup(StringUtil.parse2Long(VideoWrapper.instance().videoWhisperPassingBackBean.dispatchId), slEvent.gid())) {
                    toggleAudioMute(false);
                }
                break;
            default:
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void memberOfflineEvent(VideoEvent event) {
        if (event.code == 23) {
            boolean chatting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING);
            if (chatting) {
                showToastById(com.galdetia.pocstar.common.R.string.video_stream_interruption);
                viewBinding.ivVideoHungUp.performClick();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void kickOutEvent(KickOutEvent event) {
        LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "KickOutEvent " + VideoWrapper.instance().stateString());
        forceOut();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAccountTransfer(AccountTransferEvent event) {
        LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "AccountTransferEvent " + VideoWrapper.instance().stateString());
        forceOut();
    }

    /**
     * Sends the cancel or stop requests with null callbacks and finishes immediately, without
     * waiting for replies.
     */
    private void forceOut() {
        if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_INVITING)
                || VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING)) {
            VideoWrapper.instance().cancelInviteOrStopVideoChat(null);
        }
        if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_PASS_BACK)) {
            VideoWrapper.instance().stopPassBack(null);
        }
        ActivityUtils.finishActivity(mActivity, true);
    }

    /**
     * Priority 10 delivers each VideoEvent here before subscribers with the default priority. Code
     * 1, logged as a dispatcher pull, toasts and finishes.
     */
    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void onVideoTransmitMsgEvent(VideoEvent event) {
        if (event.code == 1) {
            LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "调度员强拉");
            SmallToastUtil.showToast(R.string.DISPATCHER_IS_PULLING_THE_VIDEO);
            ActivityUtils.finishActivity(this, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inputJsonEvent(InputJsonEvent event) {
        // Only input event id 10 is handled, and only its two local capture names can finish the
        // screen.
        if (event.event.id() != 10) {
            return;
        }
        if (("local_capture_video".equalsIgnoreCase(event.event.name())
                || "local_capture_image".equalsIgnoreCase(event.event.name()))
                /*调度员可能在车台推视频时发送抓帧指令，车台视频推流过程中不结束视频*/
                && !VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_PASS_BACK)) {
            ActivityUtils.finishActivity(this, true);
        }
    }

    PhoneStateListenerWrapper.OnCallStateChanged onCallStateChanged = new PhoneStateListenerWrapper.OnCallStateChanged() {

        // A phone call going off-hook during a video chat hangs the chat up.
        @Override
        public void off_hook() {
            boolean chatting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING);
            if (chatting) {
                viewBinding.ivVideoHungUp.performClick();
            }
        }

    };

    @Override
    public void hungUp() {
        LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "hungUp");
        // Finishes 50 ms later on the UI thread rather than during the presenter call.
        ThreadUtils.runOnUiThreadDelayed(() -> ActivityUtils.finishActivity(mActivity, true), 50);
    }

    @Override
    public void afterDispatcherStopPassBack() {
        // The dispatcher ended the passback, so the local push stops and the page redraws from the
        // wrapper's flags.
        viewBinding.pushStreamVideoView.stopPushStream();
        LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "afterDispatcherStopPassBack");
        refreshPageState();
    }

    @Override
    public void invitationRefused() {
        // The counter stops before the redraw, so if the wrapper still reports inviting, the
        // redraw starts it again. invitationMissed and invitationBusying stop it after the redraw.
        viewBinding.tvVideoWaitResponse.stop();
        refreshPageState();
    }

    @Override
    public void invitationMissed() {
        refreshPageState();
        viewBinding.tvVideoWaitResponse.stop();
        LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "invitationMissed");
    }

    @Override
    public void invitationBusying() {
        refreshPageState();
        LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "invitationBusying");
        viewBinding.tvVideoWaitResponse.stop();
    }

    @Override
    public void afterDispatcherChangePassBackResolution(int costType) {
        // Restarts the push at the wrapper's passback URL with the dispatcher's cost type.
        viewBinding.pushStreamVideoView.changeResolution(VideoWrapper.instance().passBackUrl, costType);
    }

    @Override
    public void invitationAccepted() {
        // When accepted, the connected-time counter is still hidden, so the chatting branch starts
        // both streams and a fresh counter.
        refreshPageState();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

}
