/*
 * Runs one screen for a one-to-one video call and for a video pass-back that only pushes the
 * camera stream, with all call state held in the shared VideoWrapper singleton. Clicks, activity
 * results, intents, presenter callbacks and EventBus events either change VideoWrapper flags or
 * start its network requests. Those results come back through refreshPageState, which rebuilds
 * every state-dependent view, stream and chronometer from the flags. Back, finish, timeouts, phone
 * calls and peer loss all reuse the hang-up and stop-pass-back buttons through performClick.
 * Network and phone listeners start in initView and initData and are removed in onDestroy, which
 * also clears the call flags.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.base.utils.DateTimeUtil;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.event.ServicePermissionSwitchEvent;
import com.galdetia.pocstar.common.bean.event.VideoEvent;
import com.galdetia.pocstar.common.bean.event.forward.AccountTransferEvent;
import com.galdetia.pocstar.common.bean.event.forward.GroupEvent;
import com.galdetia.pocstar.common.bean.event.forward.InputJsonCameraEvent;
import com.galdetia.pocstar.common.bean.event.forward.InputJsonEvent;
import com.galdetia.pocstar.common.bean.event.forward.KickOutEvent;
import com.galdetia.pocstar.common.bean.event.forward.MemberEvent;
import com.galdetia.pocstar.common.bean.event.forward.SpeakEvent;
import com.galdetia.pocstar.common.bean.response.VideoCallResponseBean;
import com.galdetia.pocstar.common.bean.response.VideoStartPassBackResponseBean;
import com.galdetia.pocstar.common.bean.response.VideoStopPassBackResponseBean;
import com.galdetia.pocstar.common.biz.listener.CountDownTimerDefaultImpl;
import com.galdetia.pocstar.common.biz.listener.OnNoDoubleClickListener;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.TtsManager;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.CloudControlWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MemberWrapper;
import com.galdetia.pocstar.common.biz.wrapper.PhoneStateListenerWrapper;
import com.galdetia.pocstar.common.biz.wrapper.PlayToneWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SpeakingStatusWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VideoWrapper;
import com.galdetia.pocstar.common.contract.VideoContract;
import com.galdetia.pocstar.common.presenter.VideoPresenter;
import com.galdetia.pocstar.common.utils.BizUtil;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.common.utils.DoubleClickUtils;
import com.galdetia.pocstar.common.utils.RecyclerUtil;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityVideoBinding;
import com.galdetia.pocstar.large.databinding.LargeItemGroupVideoBinding;
import com.galdetia.pocstar.network.callback.JsonCallback;
import com.ixlanex.slclient.SlEvent;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频通话、转发页面
 *
 */
public class VideoActivity extends PocBaseActivity<VideoPresenter, LargeActivityVideoBinding> implements VideoContract.View {

    /**
     * Static layout params shared by every instance of this activity. Full size is used for
     * pass-back, idle and some recorder-version calls; the small size is the inset preview during
     * a call.
     */
    private static final FrameLayout.LayoutParams PUSH_STREAM_VIDEO_VIEW_MATCH_PARENT = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Built once when the class loads, from the application context's d100 by d120 dimensions. Its
     * gravity is set to bottom in resetPushStreamVideoViewSize each time it is applied, not here.
     */
    private static final FrameLayout.LayoutParams PUSH_STREAM_VIDEO_VIEW_SMALL = new FrameLayout.LayoutParams(BaseApplication.context().getResources().getDimensionPixelSize(R.dimen.d100), BaseApplication.context().getResources().getDimensionPixelSize(R.dimen.d120));
    /**
     * Holds the last popup built by switchGroup so that an item click or a group event can dismiss
     * it. Each call to switchGroup replaces it with a new window.
     */
    private PopupWindow popupWindowGroupList;
    /**
     * Non-null only while an offline countdown exists. It is created on disconnect and cancelled
     * and nulled on reconnect, on timer finish with the network back, and in onDestroy.
     */
    CountDownTimer offlineCountDownTimer;

    @Override
    public LargeActivityVideoBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityVideoBinding.inflate(inflater);
    }

    @Override
    public VideoPresenter createPresenter() {
        return new VideoPresenter(this);
    }

    /**
     * With no network, back finishes at once without asking the server. While inviting or chatting
     * it goes through the hang-up button, whose success finishes the screen. During pass-back it
     * goes through the stop button, which stops the stream but leaves the screen open. Returning
     * true consumes the key so the screen is not closed before those requests answer. In any other
     * state, including idle, the default back handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "handle KEYCODE_BACK stateString=" + VideoWrapper.instance().stateString());
            if (!NetworkUtils.isConnected()) {
                showToastById(R.string.network_err);
                ActivityUtils.finishActivity(mActivity);
                return true;
            }
            if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_INVITING) || VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING)) {
                viewBinding.ivVideoHungUp.performClick();
                return true;
            }
            if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_PASS_BACK)) {
                viewBinding.ivVideoFootStopPassBack.performClick();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Turns a picked member into an outgoing invite. Request 2 comes from the member chooser and
     * carries a Parcelable list under "data". Request 16 comes from the call record screen and
     * carries a long under "data". For example, a record result with data 1001 while idle sets
     * memberId 1001, marks inviting and sends the invite.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            LogManger.print(Log.WARN, "LOG_TAG_VIDEO_CHAT", "resultCode != Activity.RESULT_OK || data == null");
            return;
        }
        long memberId = 0;
        if (requestCode == 2) {
            ArrayList<Types.Member> members = data.getParcelableArrayListExtra("data");
            // Only the first chosen member is used; any others in the list are ignored.
            if (members != null && members.get(0) != null) {
                memberId = members.get(0).user.uid;
            } else {
                LogManger.print(Log.WARN, "LOG_TAG_VIDEO_CHAT", "members is empty");
            }
        } else if (requestCode == 16) {
            memberId = data.getLongExtra("data", 0);
        } else {
            LogManger.print(Log.WARN, "LOG_TAG_VIDEO_CHAT", "resultCode != Activity.RESULT_OK || data == null");
        }
        // memberId is local to this result. When no branch above sets it (unmatched request code,
        // or a null member list), it stays 0 and nothing is invited.
        if (memberId == 0) {
            LogManger.print(Log.WARN, "LOG_TAG_VIDEO_CHAT", "memberId empty");
            return;
        }
        // Any call, invite, incoming invite, pass-back or whisper pass-back already in progress
        // makes the result a silent no-op, so a second call is never started over a running one.
        boolean inviting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_INVITING);
        boolean receiveInviting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_RECEIVE_INVITING);
        boolean chatting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING);
        boolean passBacking = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_PASS_BACK);
        boolean whisperPassBacking = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_WHISPER_PASS_BACK);
        if (chatting || inviting || receiveInviting || passBacking || whisperPassBacking) {
            return;
        }
        // The member id goes into the shared chatting bean before the request, because
        // refreshPageState reads it to size the preview in the inviting and chatting branches. The
        // inviting flag is set before sending, so an invite started elsewhere during the request
        // is refused by the same check.
        VideoWrapper.instance().videoChattingBean.memberId = memberId;
        VideoWrapper.instance().setVideoState(VideoWrapper.STATE_INVITING, true);
        VideoWrapper.instance().sendInvite(VideoWrapper.instance().videoChattingBean.memberId, new JsonCallback<VideoCallResponseBean.DataBean>() {
            @Override
            public void onSuccess(VideoCallResponseBean.DataBean dataBean) {
                // Both outcomes redraw, so the waiting chronometer appears once the request
                // returns.
                refreshPageState();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                refreshPageState();
                // Error 511 is the only code given its own toast; other failures just redraw.
                if (511 == errorCode) {
                    ToastUtils.showShort(R.string.CALL_FAILED_NO_PERMISSION);
                }
            }
        });
    }

    /**
     * The entry time is stored in VideoWrapper before the base onCreate and is reset to 0 in
     * onDestroy. Keep-screen-on holds for as long as this window is shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        VideoWrapper.instance().gotoVideoTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Async callbacks call this before touching views, so a reply that arrives after the binding
     * or the push view is gone does nothing.
     */
    public boolean isUIClosed() {
        return viewBinding == null || viewBinding.pushStreamVideoView == null;
    }

    /**
     * Wires every control and draws the first state. Button visibility from service permissions is
     * set first. The page state is drawn after the listeners are in place, a token is requested
     * only if none is stored, and the network listener is registered last.
     */
    @Override
    public void initView() {
        refreshServicePermission(true);
        // Camera direction comes from cloud control and gain control from stored settings, both
        // applied before any stream starts.
        viewBinding.pushStreamVideoView.initCameraDirection(CloudControlWrapper.getPushStreamCameraId(false));
        viewBinding.pushStreamVideoView.setAgc(RWWrapper.getVideoAgcEnable(), RWWrapper.getVideoAgcLevel(false));
        // Same routing as the back key. The only difference is that when idle or in any other
        // state it finishes the screen directly.
        viewBinding.ivFinish.setOnClickListener(v -> {
            LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "handle ivFinish stateString=" + VideoWrapper.instance().stateString());
            if (!NetworkUtils.isConnected()) {
                showToastById(R.string.network_err);
                ActivityUtils.finishActivity(mActivity);
                return;
            }
            if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_INVITING) || VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING)) {
                viewBinding.ivVideoHungUp.performClick();
                return;
            }
            if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_PASS_BACK)) {
                viewBinding.ivVideoFootStopPassBack.performClick();
                return;
            }
            ActivityUtils.finishActivity(mActivity);
        });
        {
            // 前后摄像头数量 >= 2 时显示按钮
            if (CommUtils.cameraNumbers() >= 2) {
                viewBinding.ivOnSwitchCameraClicked.setVisibility(View.VISIBLE);
            }
        }
        // The switch button stays hidden unless the device has at least two cameras, and each
        // switch needs the network.
        viewBinding.ivOnSwitchCameraClicked.setOnClickListener(v -> {
            if (!NetworkUtils.isConnected()) {
                showToastById(R.string.network_err);
                return;
            }
            viewBinding.pushStreamVideoView.switchCamera();
        });
        viewBinding.ivVideoSwitchGroup.setOnClickListener(v -> {
            if (!NetworkUtils.isConnected()) {
                showToastById(R.string.network_err);
                return;
            }
            switchGroup();
        });
        // Opens the call record list; a picked entry comes back as request 16 in onActivityResult.
        viewBinding.ivVideoRecord.setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, VideoCallRecordActivity.class);
            mActivity.startActivityForResult(intent, 16);
        });
        // Opens the member chooser with int extra "type" 2 and request 2. The chooser's result is
        // handled in onActivityResult.
        viewBinding.ivVideoInvite.setOnClickListener(new OnNoDoubleClickListener(3 * 1000) {
            @Override
            public void onNoDoubleClick(View v) {
                if (!NetworkUtils.isConnected()) {
                    showToastById(R.string.network_err);
                    return;
                }
                Intent intent = new Intent(mActivity, VideoChooseMemberActivity.class);
                intent.putExtra("type", 2);
                mActivity.startActivityForResult(intent, 2);
            }
        });
        // Ends an invite or a call. Offline it finishes without a server request. Online it shows
        // the progress dialog and asks VideoWrapper to cancel or stop. Success stops both streams
        // and finishes; failure redraws and keeps the screen. Back, finish, the 30 s wait timeout,
        // peer loss, a phone call and a repeated invite intent all click this button.
        viewBinding.ivVideoHungUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isConnected()) {
                    showToastById(R.string.network_err);
                    ActivityUtils.finishActivity(mActivity);
                    return;
                }
                showProgressDialog();
                VideoWrapper.instance().cancelInviteOrStopVideoChat(new JsonCallback<VideoCallResponseBean.DataBean>() {
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        super.onFailure(errorCode, errorMsg);
                        refreshPageState();
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(VideoCallResponseBean.DataBean dataBean) {
                        // If the views are already gone, the streams and dialog are left alone
                        // here; onDestroy exits both stream views and dismisses the dialog.
                        if (isUIClosed()) {
                            return;
                        }
                        viewBinding.pushStreamVideoView.stopPushStream();
                        viewBinding.pullStreamVideoView.stopPlayPullStream();
                        dismissProgressDialog();
                        ActivityUtils.finishActivity(mActivity);
                    }
                });
            }
        });
        // Starts a pass-back. Taps within 300 ms of the last are dropped, and nothing starts while
        // a whisper pass-back runs. On success the push view streams to the URLs from the
        // response, and the redraw shows it full size with the stop button.
        viewBinding.ivVideoPassBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtils.isFastDoubleClick(300)) {
                    return;
                }
                if (!NetworkUtils.isConnected()) {
                    showToastById(R.string.network_err);
                    return;
                }
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_WHISPER_PASS_BACK)) {
                    return;
                }
                // The pass-back flag is set before the request, so refreshPageState and the other
                // click paths already treat the screen as passing back while the request is
                // pending.
                VideoWrapper.instance().setVideoState(VideoWrapper.STATE_PASS_BACK, true);
                showProgressDialog();
                VideoWrapper.instance().startPassBack(new JsonCallback<VideoStartPassBackResponseBean.DataBean>() {
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        super.onFailure(errorCode, errorMsg);
                        refreshPageState();
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(VideoStartPassBackResponseBean.DataBean dataBean) {
                        if (isUIClosed()) {
                            return;
                        }
                        viewBinding.pushStreamVideoView.startPushStream(dataBean.urls);
                        refreshPageState();
                        dismissProgressDialog();
                    }
                });
            }
        });
        // Stops a pass-back with the same 300 ms tap filter. Offline it finishes the screen. On
        // success it stops the push stream, redraws into the idle layout and shows a toast, while
        // the screen stays open.
        viewBinding.ivVideoFootStopPassBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtils.isFastDoubleClick(300)) {
                    return;
                }
                if (!NetworkUtils.isConnected()) {
                    showToastById(R.string.network_err);
                    ActivityUtils.finishActivity(mActivity);
                    return;
                }
                showProgressDialog();
                VideoWrapper.instance().stopPassBack(new JsonCallback<VideoStopPassBackResponseBean.DataBean>() {
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        super.onFailure(errorCode, errorMsg);
                        refreshPageState();
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(VideoStopPassBackResponseBean.DataBean dataBean) {
                        if (isUIClosed()) {
                            return;
                        }
                        viewBinding.pushStreamVideoView.stopPushStream();
                        refreshPageState();
                        dismissProgressDialog();
                        ToastUtils.showShort(R.string.close_pass_back);
                    }
                });
            }
        });
        // Mutes or unmutes the pushed audio. toggleAudioMute also sets this box, so when that
        // changes the checked state this listener runs again with the same value.
        viewBinding.cbVideoMute.setOnCheckedChangeListener((buttonView, isChecked) -> {
            viewBinding.pushStreamVideoView.toggleAudioMute(isChecked);
        });
        LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "初始化视频页面");
        refreshPageState();
        // A token is requested only when none is stored; one kept from an earlier visit is reused.
        if (TextUtils.isEmpty(VideoWrapper.instance().token)) {
            VideoWrapper.instance().requestToken();
        }
        NetworkUtils.registerNetworkStatusChangedListener(networkStatusChangedListener);
    }

    /**
     * A disconnect starts a 10-second grace period (10 * 1000L = 10,000 ms). If the network is
     * still down when it ends, the invite, call and pass-back flags are cleared and the screen
     * finishes. A reconnect in between cancels it. Any earlier timer is cancelled first, so at
     * most one countdown runs.
     */
    NetworkUtils.OnNetworkStatusChangedListener networkStatusChangedListener = new NetworkUtils.OnNetworkStatusChangedListener() {
        @Override
        public void onDisconnected() {
            if (offlineCountDownTimer != null) {
                offlineCountDownTimer.cancel();
                offlineCountDownTimer = null;
            }
            offlineCountDownTimer = new CountDownTimerDefaultImpl(10 * 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Cancelling from a tick stops the count but leaves the field set. A later
                    // disconnect, reconnect or onDestroy cancels it again and nulls it.
                    if (NetworkUtils.isConnected()) {
                        offlineCountDownTimer.cancel();
                    }
                    LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "等待网络恢复的倒计时 " + (millisUntilFinished / 1000) + "/offlineCountDownTimer=" + offlineCountDownTimer + "/mActivity=" + mActivity);
                }

                @Override
                public void onFinish() {
                    if (NetworkUtils.isConnected()) {
                        offlineCountDownTimer.cancel();
                        offlineCountDownTimer = null;
                    } else {
                        // Only these three flags are cleared. Receive-inviting and whisper
                        // pass-back are left as they are, and no server request is sent.
                        VideoWrapper.instance().setVideoState(VideoWrapper.STATE_INVITING, false);
                        VideoWrapper.instance().setVideoState(VideoWrapper.STATE_CHATTING, false);
                        VideoWrapper.instance().setVideoState(VideoWrapper.STATE_PASS_BACK, false);
                        ActivityUtils.finishActivity(mActivity);
                    }
                }
            };
            offlineCountDownTimer.start();
        }

        @Override
        public void onConnected(NetworkUtils.NetworkType networkType) {
            // A reconnect within the 10 s window drops the pending finish.
            if (offlineCountDownTimer != null) {
                offlineCountDownTimer.cancel();
                offlineCountDownTimer = null;
            }
        }
    };

    /**
     * Used by speakEvent. It mutes the pushed audio and keeps the mute box showing the same value.
     */
    private void toggleAudioMute(boolean mute) {
        viewBinding.pushStreamVideoView.toggleAudioMute(mute);
        viewBinding.cbVideoMute.setChecked(mute);
        LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "toggleAudioMute  是否视频静音=" + mute);
    }

    private void refreshVideoConnectedTime(boolean running) {
        // The text shows the time since the base. The base is reset to now only when the count
        // was not already running, so a redraw during a call or pass-back keeps its time.
        viewBinding.tvVideoConnectedTime.setOnChronometerTickListener(chronometer -> chronometer.setText(DateTimeUtil.formatVideoConnectedTime(SystemClock.elapsedRealtime() - chronometer.getBase())));
        // Example: with the base at 1,000,000 ms of elapsed time, a tick at 1,065,000 ms formats
        // 65,000 ms.
        viewBinding.tvVideoConnectedTime.setVisibility(View.VISIBLE);
        if (!running) {
            viewBinding.tvVideoConnectedTime.setBase(SystemClock.elapsedRealtime());
        }
        viewBinding.tvVideoConnectedTime.start();
    }

    /**
     * Full size fills the frame under the other views. Small size is the bottom inset, asked to
     * draw on top so it stays visible over the full-size pulled video.
     */
    private void resetPushStreamVideoViewSize(boolean full) {
        if (full) {
            viewBinding.pushStreamVideoView.setLayoutParams(PUSH_STREAM_VIDEO_VIEW_MATCH_PARENT);
        } else {
            // Gravity is written onto the shared static params each time, and the same object is
            // then given to the view.
            PUSH_STREAM_VIDEO_VIEW_SMALL.gravity = Gravity.BOTTOM;
            viewBinding.pushStreamVideoView.setLayoutParams(PUSH_STREAM_VIDEO_VIEW_SMALL);
        }
        viewBinding.pushStreamVideoView.setZOrderOnTop(!full);
    }

    /**
     * Draws the whole screen from the VideoWrapper flags in a fixed priority: pass-back first,
     * then inviting, then chatting, and the normal idle layout for everything else.
     * Receive-inviting and whisper pass-back fall into that last branch. The idle flag is only
     * logged.
     */
    private void refreshPageState() {
        if (isUIClosed()) {
            return;
        }
        // Every state-dependent view is hidden and its chronometer stopped first. Each branch
        // below then turns on only what it needs. A view added to a branch must also be reset
        // here, or it stays visible after the state changes. A connected time already shown
        // marks a call or pass-back that is running.
        boolean running = viewBinding.tvVideoConnectedTime.getVisibility() == View.VISIBLE;
        viewBinding.ivVideoSwitchGroup.setVisibility(View.GONE);
        viewBinding.tvVideoConnectedTime.setVisibility(View.GONE);
        viewBinding.tvVideoConnectedTime.stop();
        viewBinding.tvVideoWaitResponse.setVisibility(View.GONE);
        viewBinding.tvVideoWaitResponse.stop();
        viewBinding.ivVideoFootStopPassBack.setVisibility(View.GONE);
        viewBinding.vgVideoFootChatting.setVisibility(View.GONE);
        viewBinding.vgVideoFootNormal.setVisibility(View.GONE);
        viewBinding.pullStreamVideoView.setVisibility(View.GONE);
        boolean idle = VideoWrapper.instance().isIdle();
        boolean inviting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_INVITING);
        boolean receiveInviting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_RECEIVE_INVITING);
        boolean chatting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING);
        boolean passBacking = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_PASS_BACK);
        LogManger.print(Log.INFO, "LOG_TAG_VIDEO_CHAT", "刷新页面状态  " +
                "/idle=" + idle +
                " /inviting=" + inviting +
                " /receiveInviting=" + receiveInviting +
                " /chatting=" + chatting +
                " /passBacking=" + passBacking +
                " /whisperPassBacking=" + VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_WHISPER_PASS_BACK)
        );
        // Pass-back shows only the full-size own preview, the stop button and the running time;
        // the pull view stays hidden.
        if (passBacking) {
            resetPushStreamVideoViewSize(true);
            viewBinding.pushStreamVideoView.setVisibility(View.VISIBLE);
            viewBinding.ivVideoFootStopPassBack.setVisibility(View.VISIBLE);
            refreshVideoConnectedTime(running);
        } else if (inviting) {
            // In the recorder version the preview is full size only when the invited member's user
            // has role 3. An unknown user gives false and so a small preview. In other versions it
            // is always small.
            if (RWWrapper.getIsRecorderVersion()) {
                long insertingId = VideoWrapper.instance().videoChattingBean.memberId;
                Types.User user = AccountWrapper.instance().getUser(insertingId);
                boolean insertingId_isRecorder = user != null && user.role == 3;
                resetPushStreamVideoViewSize(insertingId_isRecorder);
            } else {
                resetPushStreamVideoViewSize(false);
            }
            viewBinding.vgVideoFootChatting.setVisibility(View.VISIBLE);
            viewBinding.tvVideoWaitResponse.setVisibility(View.VISIBLE);
            // Each tick shows the waiting text and seconds. Example: base at 500,000 ms and a tick
            // at 530,000 ms gives a duration of 30,000 ms, which reaches the limit. It then clicks
            // hang-up, shows the missed-invite toast and calls invitationMissed, which redraws and
            // stops this chronometer.
            viewBinding.tvVideoWaitResponse.setOnChronometerTickListener(chronometer -> {
                long duration = SystemClock.elapsedRealtime() - chronometer.getBase();
                chronometer.setText(StringUtil.contact(getString(R.string.waiting_for_response), DateTimeUtil.formatVideoWaitingForResponseTime(duration), "s"));
                if (duration >= 30 * 1000) {
                    // 30s内对方未接
                    viewBinding.ivVideoHungUp.performClick();
                    LogManger.print(Log.INFO, "LOG_TAG_VIDEO_CHAT", "发送视频单呼后对方未接");
                    showToastById(com.galdetia.pocstar.common.R.string.VIDEO_MEMBER_MISS_INVITATION);
                    invitationMissed();
                }
            });
            // The wait restarts from zero every time this branch is drawn. Any redraw while still
            // inviting therefore gives the callee a fresh 30 s.
            viewBinding.tvVideoWaitResponse.setBase(SystemClock.elapsedRealtime());
            viewBinding.tvVideoWaitResponse.start();
        } else if (chatting) {
            if (RWWrapper.getIsRecorderVersion()) {
                long insertingId = VideoWrapper.instance().videoChattingBean.memberId;
                Types.User user = AccountWrapper.instance().getUser(insertingId);
                boolean insertingId_isRecorder = user != null && user.role == 3;
                resetPushStreamVideoViewSize(insertingId_isRecorder);
                if (!insertingId_isRecorder) {
                    viewBinding.pullStreamVideoView.setVisibility(View.VISIBLE);
                }
            } else {
                resetPushStreamVideoViewSize(false);
                viewBinding.pullStreamVideoView.setVisibility(View.VISIBLE);
            }
            viewBinding.vgVideoFootChatting.setVisibility(View.VISIBLE);
            String pushUrl = VideoWrapper.instance().videoChattingBean.pushUrl;
            String pullUrl = VideoWrapper.instance().videoChattingBean.pullUrl;
            // Both URLs are logged at verbose level as ffplay command lines, so the streams can be
            // opened outside the app.
            LogManger.print(Log.VERBOSE, "LOG_TAG_VIDEO_CHAT", "push stream run in cmd" +
                    "\n" + "ffplay.exe -fflags nobuffer -analyzeduration 100000 \"" + pushUrl + "\""
            );
            LogManger.print(Log.VERBOSE, "LOG_TAG_VIDEO_CHAT", "pull stream run in cmd" +
                    "\n" + "ffplay.exe -fflags nobuffer -analyzeduration 100000 \"" + pullUrl + "\""
            );
            // The pull stream is started before the push stream, and both URLs come from the
            // shared chatting bean. A redraw during the running call keeps both streams.
            if (!running) {
                viewBinding.pullStreamVideoView.startPlayPullStream(pullUrl);
                viewBinding.pushStreamVideoView.startPushStream(pushUrl);
            }
            refreshVideoConnectedTime(running);
        } else {
            // Every other state shows the full own preview and the normal footer. Switching groups
            // is offered only when the group list is enabled.
            resetPushStreamVideoViewSize(true);
            viewBinding.vgVideoFootNormal.setVisibility(View.VISIBLE);
            viewBinding.ivVideoSwitchGroup.setVisibility(GroupWrapper.instance().isGroupListEnable() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Builds a new group list popup on each call. The content is measured before it is shown, and
     * the window drops below the top bar at the d10 and d5 offsets. The adapter is set after
     * showing, so rows are bound once the list is attached.
     */
    private void switchGroup() {
        View popupWindowContent = LayoutInflater.from(mActivity).inflate(R.layout.large_popup_video_group, null);
        popupWindowContent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        popupWindowContent.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        RecyclerView rv = popupWindowContent.findViewById(R.id.rvGroup);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(linearLayoutManager);
        rv.addItemDecoration(RecyclerUtil.getColorLine(R.color.pocstar_common_divide_light, false));
        List<Types.Group> groupList = GroupWrapper.instance().getGroupList();
        LogManger.print("LOG_TAG_VIDEO_CHAT", "groupList=" + groupList);
        popupWindowGroupList = new PopupWindow(popupWindowContent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowGroupList.setTouchable(true);
        popupWindowGroupList.setOutsideTouchable(true);
        popupWindowGroupList.setAnimationStyle(R.style.large_popwin_group_user_style);
        popupWindowGroupList.showAsDropDown(viewBinding.vgTopBar, getDimen(R.dimen.d10), getDimen(R.dimen.d5));
        // Read once when the popup opens. The listener icons and the area-group watch check in
        // every row use this list.
        List<Types.Group> watchGroupList = GroupWrapper.instance().getWatchGroupList();
        rv.setAdapter(new CommAdapter<Types.Group, LargeItemGroupVideoBinding>(mActivity, groupList) {
            @Override
            public void convert(LargeItemGroupVideoBinding binding, Types.Group group, int position) {
                binding.tvGroupName.setText(group.name);
                binding.ivSelectStatus.setVisibility(GroupWrapper.instance().isCurrentGroup(group) ? View.VISIBLE : View.GONE);
                binding.ivGroupListener.setVisibility(watchGroupList.contains(group) ? View.VISIBLE : View.GONE);
                if (GroupWrapper.instance().isTempGroup(group)) {
                    // 临时组
                    binding.ivGroupType.setVisibility(View.VISIBLE);
                    binding.ivGroupType.setImageResource(R.mipmap.group__ic__group_temp);
                } else if (GroupWrapper.instance().isAreaGroup(group)) {
                    // 区域组
                    binding.ivGroupType.setVisibility(View.VISIBLE);
                    binding.ivGroupType.setImageResource(R.mipmap.group__ic__group_area);
                    // Binding an area-group row that is not in the watch list asks GroupWrapper to
                    // watch that group. Showing the list can therefore change which groups are
                    // watched.
                    if (!watchGroupList.contains(group)) {
                        GroupWrapper.instance().watchGroup(group);
                    }
                } else {
                    binding.ivGroupType.setVisibility(View.GONE);
                }
            }

            @Override
            public void addClickListener(LargeItemGroupVideoBinding binding, Types.Group data) {
                super.addClickListener(binding, data);
                // A tap joins the group unless the user's own audio is disabled, in which case
                // only a toast is shown. The popup is dismissed in both cases.
                setOnItemClickListener((position, group) -> {
                    if (MemberWrapper.instance().isMeAudioDisable()) {
                        showToastById(R.string.audio_enable);
                    } else {
                        GroupWrapper.instance().joinGroup(group.gid);
                    }
                    popupWindowGroupList.dismiss();
                });
            }

            @Override
            public LargeItemGroupVideoBinding createViewBinding(LayoutInflater from, ViewGroup parent, boolean attachToParent) {
                return LargeItemGroupVideoBinding.inflate(from, parent, attachToParent);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void servicePermissionSwitchEvent(ServicePermissionSwitchEvent ignore) {
        // 服务权限是否关闭
        refreshServicePermission(false);
    }

    /**
     * With init true, the invite, record and pass-back buttons follow the call and pass-back
     * permissions directly. With init false, the invite and record buttons are left alone during
     * any invite or call, and the pass-back button is left alone during a pass-back. So losing a
     * permission never hides the control of a session that is running. The group switch is updated
     * only when idle.
     */
    public void refreshServicePermission(boolean init) {
        boolean videoCallEnable = VideoWrapper.instance().isVideoCallEnable();
        boolean passBackEnable = VideoWrapper.instance().isVideoPassBackEnable();
        boolean inviting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_INVITING);
        boolean receiveInviting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_RECEIVE_INVITING);
        boolean chatting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING);
        if (VideoWrapper.instance().isIdle()) {
            viewBinding.ivVideoSwitchGroup.setVisibility(GroupWrapper.instance().isGroupListEnable() ? View.VISIBLE : View.GONE);
        }
        if (init) {
            viewBinding.ivVideoInvite.setVisibility(videoCallEnable ? View.VISIBLE : View.GONE);
            viewBinding.ivVideoRecord.setVisibility(videoCallEnable ? View.VISIBLE : View.GONE);
            viewBinding.ivVideoPassBack.setVisibility(passBackEnable ? View.VISIBLE : View.GONE);
        } else {
            if (inviting || receiveInviting || chatting) {
                LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "inviting || receiveInviting || chatting 不做处理");
            } else {
                viewBinding.ivVideoInvite.setVisibility(videoCallEnable ? View.VISIBLE : View.GONE);
                viewBinding.ivVideoRecord.setVisibility(videoCallEnable ? View.VISIBLE : View.GONE);
            }
            if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_PASS_BACK)) {
                LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "PASS_BACK_ING 不做处理");
            } else {
                viewBinding.ivVideoPassBack.setVisibility(passBackEnable ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Mutes the pushed audio while anyone speaks and unmutes it when they stop. This happens
     * during a call or pass-back, and during a whisper pass-back only when the speaker relates to
     * the dispatcher's group. After the switch, the speaker name and icon are redrawn from the top
     * speaking status for every event id, including ones not listed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void speakEvent(SpeakEvent speakEvent) {
        SlEvent event = speakEvent.slEvent();
        switch (event.id()) {
            case 54:
                // 自己开始讲话
                LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "START_SPEAK 自己开始讲话");
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING)) {
                    toggleAudioMute(true);
                }
                // 视频回传时，自动静音
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_PASS_BACK)) {
                    toggleAudioMute(true);
                }
                // For the user's own speech, the whisper case checks the user's uid against the
                // dispatcher id. parse2Long turns the dispatcher id string into a number first.
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_WHISPER_PASS_BACK) &&
                        GroupWrapper.instance().isInSameGroup(AccountWrapper.instance().getMyselfUid(), StringUtil.parse2Long(VideoWrapper.instance().videoWhisperPassingBackBean.dispatchId))) {
                    toggleAudioMute(true);
                }
                break;
            case 55:
            case 57:
                // 自己停止讲话或被摘麦
                LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "自己停止讲话或被摘麦 " + BizUtil.convertSLEventJson(event));
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING)) {
                    toggleAudioMute(false);
                }
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_PASS_BACK)) {
                    toggleAudioMute(false);
                }
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_WHISPER_PASS_BACK) &&
                        GroupWrapper.instance().isInSameGroup(AccountWrapper.instance().getMyselfUid(), StringUtil.parse2Long(VideoWrapper.instance().videoWhisperPassingBackBean.dispatchId))) {
                    toggleAudioMute(false);
                }
                break;
            // Only logged; mute is not changed.
            case 56:
                LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "REQMIC_FAIL");
                break;
            case 59:
                // 其他用户开始讲话
                LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "MEMBER_START_SPEAK 其他用户开始讲话/uid=" + event.uid() + "/gid=" + event.gid());
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING)) {
                    toggleAudioMute(true);
                }
                // 视频回传时，自动静音
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_PASS_BACK)) {
                    toggleAudioMute(true);
                }
                // For another member's speech, the group carried by the event is checked against
                // the dispatcher id instead of the user's own uid.
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_WHISPER_PASS_BACK) &&
                        GroupWrapper.instance().isInThatGroup(StringUtil.parse2Long(VideoWrapper.instance().videoWhisperPassingBackBean.dispatchId), event.gid())) {
                    toggleAudioMute(true);
                }
                break;
            case 60:
                // 其他用户停止讲话
                LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "MEMBER_STOP_SPEAK 其他用户停止讲话/uid=" + event.uid() + "/gid=" + event.gid());
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING)) {
                    toggleAudioMute(false);
                }
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_PASS_BACK)) {
                    toggleAudioMute(false);
                }
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_WHISPER_PASS_BACK) &&
                        GroupWrapper.instance().isInThatGroup(StringUtil.parse2Long(VideoWrapper.instance().videoWhisperPassingBackBean.dispatchId), event.gid())) {
                    toggleAudioMute(false);
                }
                break;
        }
        // Idle status hides the name and shows the idle icon. Any other status shows the name from
        // BizUtil.speakerName.
        SpeakingStatusWrapper.SpeakingStatusEntity speakingStatusEntity = SpeakingStatusWrapper.instance().topLevelSpeaking();
        LogManger.print(Log.INFO, "LOG_TAG_SPEAKING_STATUS", "" + speakingStatusEntity);
        viewBinding.tvSpeakName.setText(BizUtil.speakerName(speakingStatusEntity));
        viewBinding.tvSpeakName.setVisibility((speakingStatusEntity.idle ? View.GONE : View.VISIBLE));
        viewBinding.ivSpeakState.setImageResource(speakingStatusEntity.idle ? R.mipmap.video__ic__speaking_idle : R.mipmap.video__ic__speaking);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void memberEvent(MemberEvent memberEvent) {
        // Only member event 36 redraws the speaker line, with the same three view updates as
        // speakEvent.
        if (memberEvent.slEvent().id() == 36) {
            SpeakingStatusWrapper.SpeakingStatusEntity speakingStatusEntity = SpeakingStatusWrapper.instance().topLevelSpeaking();
            LogManger.print(Log.INFO, "LOG_TAG_SPEAKING_STATUS", "" + speakingStatusEntity);
            viewBinding.tvSpeakName.setText(BizUtil.speakerName(speakingStatusEntity));
            viewBinding.tvSpeakName.setVisibility((speakingStatusEntity.idle ? View.GONE : View.VISIBLE));
            viewBinding.ivSpeakState.setImageResource(speakingStatusEntity.idle ? R.mipmap.video__ic__speaking_idle : R.mipmap.video__ic__speaking);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void memberOfflineEvent(VideoEvent videoEvent) {
        // This method and onVideoTransmitMsgEvent both receive every VideoEvent, and each acts
        // only on its own code. Code 23 during a call shows the stream-interruption toast and
        // hangs up through the button.
        if (videoEvent.code != 23) {
            return;
        }
        if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING)) {
            showToastById(com.galdetia.pocstar.common.R.string.video_stream_interruption);
            viewBinding.ivVideoHungUp.performClick();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void kickOutEvent(KickOutEvent ignore) {
        // Kick-out and account transfer both end any session through forceOut.
        LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "KickOutEvent " + VideoWrapper.instance().stateString());
        forceOut();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAccountTransfer(AccountTransferEvent ignore) {
        LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "AccountTransferEvent " + VideoWrapper.instance().stateString());
        forceOut();
    }

    /**
     * Sends the cancel or stop requests with empty callbacks and finishes at once without waiting
     * for replies. onDestroy then clears the invite, call and pass-back flags and exits both
     * stream views.
     */
    private void forceOut() {
        if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_INVITING) || VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING)) {
            VideoWrapper.instance().cancelInviteOrStopVideoChat(new JsonCallback<VideoCallResponseBean.DataBean>() {
                @Override
                public void onSuccess(VideoCallResponseBean.DataBean dataBean) {

                }
            });
        }
        if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_PASS_BACK)) {
            VideoWrapper.instance().stopPassBack(new JsonCallback<VideoStopPassBackResponseBean.DataBean>() {
                @Override
                public void onSuccess(VideoStopPassBackResponseBean.DataBean dataBean) {

                }
            });
        }
        ActivityUtils.finishActivity(mActivity);
    }

    // 视频回传调度员调用：强拉
    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void onVideoTransmitMsgEvent(VideoEvent videoEvent) {
        // Priority 10 has EventBus deliver to this method before subscribers at the default
        // priority on the same thread mode. Code 1 shows a toast and closes the screen without a
        // hang-up or stop request.
        if (videoEvent.code != 1) {
            return;
        }
        LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "调度员强拉");
        ToastUtils.showShort(R.string.DISPATCHER_IS_PULLING_THE_VIDEO);
        ActivityUtils.finishActivity(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void groupEvent(GroupEvent slEvent) {
        // The group name is redrawn and an open group popup is closed, so it never lists groups
        // from before the change.
        LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "群组刷新" + BizUtil.convertSLEventJson(slEvent.slEvent()));
        refreshGroupName();
        if (popupWindowGroupList != null && popupWindowGroupList.isShowing()) {
            popupWindowGroupList.dismiss();
        }
    }

    /**
     * setIntent must come first, because both helpers read getIntent for their extras. The final
     * redraw shows whatever those helpers changed.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handlePassBackWhenReceiveIntent();
        handleVideoInvite();
        refreshPageState();
    }

    /**
     * Any non-empty string extra "type" toggles pass-back. It clicks stop when one is running and
     * start otherwise, so both the start tap filter and the whisper check still apply.
     */
    private void handlePassBackWhenReceiveIntent() {
        if (getIntent() == null || !StringUtil.isNotEmpty(getIntent().getStringExtra("type"))) {
            return;
        }
        if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_PASS_BACK)) {
            viewBinding.ivVideoFootStopPassBack.performClick();
        } else {
            viewBinding.ivVideoPassBack.performClick();
        }
    }

    /**
     * 根据 Intent 中的成员 ID 发起视频邀请，通话或邀请中时挂断
     */
    private void handleVideoInvite() {
        if (getIntent() != null) {
            // A missing extra gives -1, and any id of 0 or less does nothing. The state flags are
            // read before that check.
            long uid = getIntent().getLongExtra("INVITE_MEMBER_ID", -1);
            final boolean inviting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_INVITING);
            final boolean receiveInviting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_RECEIVE_INVITING);
            final boolean chatting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING);
            boolean passBacking = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_PASS_BACK);
            boolean whisperPassBacking = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_WHISPER_PASS_BACK);
            if (uid <= 0) {
                return;
            }
            // An intent that names a member during an invite or call hangs up instead of inviting.
            // For example, a second intent with the same id 1001 while chatting ends the call.
            if (chatting || inviting) {
                // 挂断视频
                viewBinding.ivVideoHungUp.performClick();
                return;
            }
            if (receiveInviting || passBacking || whisperPassBacking) {
                return;
            }
            VideoWrapper.instance().videoChattingBean.memberId = uid;
            VideoWrapper.instance().setVideoState(VideoWrapper.STATE_INVITING, true);
            // 发送视频单呼
            VideoWrapper.instance().sendInvite(VideoWrapper.instance().videoChattingBean.memberId, new JsonCallback<VideoCallResponseBean.DataBean>() {
                @Override
                public void onSuccess(VideoCallResponseBean.DataBean dataBean) {
                    // Only this intent path stops text-to-speech and plays the invite tone, and
                    // only when the screen config is none.
                    if (ConfigWrapper.instance().isScreenNone()) {
                        TtsManager.stopTts(true);
                        PlayToneWrapper.receivedVideoInvite();
                    }
                    refreshPageState();
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    refreshPageState();
                    if (511 == errorCode) {
                        ToastUtils.showShort(R.string.CALL_FAILED_NO_PERMISSION);
                    }
                }
            });
        }
    }

    /**
     * Runs the same two intent helpers as onNewIntent, so the first intent is handled the same way
     * as later ones.
     */
    @Override
    public void initData() {
        refreshGroupName();
        PhoneStateListenerWrapper.registerListener(onCallStateChanged);
        handlePassBackWhenReceiveIntent();
        handleVideoInvite();
    }

    private void refreshGroupName() {
        viewBinding.tvGroupName.setText(StringUtil.contact(getString(R.string.current_group), GroupWrapper.instance().getCurrentGroupName(true)));
    }

    /**
     * Clears the invite, pass-back and call flags and exits both stream views even when no hang-up
     * request was sent, so VideoWrapper is idle for those three once this screen is gone.
     * Receive-inviting and whisper pass-back are not cleared. The listeners and the timer are
     * released before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        if (networkStatusChangedListener != null) {
            NetworkUtils.unregisterNetworkStatusChangedListener(networkStatusChangedListener);
            networkStatusChangedListener = null;
        }
        VideoWrapper.instance().setVideoState(VideoWrapper.STATE_INVITING, false);
        VideoWrapper.instance().setVideoState(VideoWrapper.STATE_PASS_BACK, false);
        VideoWrapper.instance().setVideoState(VideoWrapper.STATE_CHATTING, false);
        dismissProgressDialog();
        viewBinding.pushStreamVideoView.exit();
        viewBinding.pullStreamVideoView.exit();
        PhoneStateListenerWrapper.unregisterListener(onCallStateChanged);
        if (offlineCountDownTimer != null) {
            offlineCountDownTimer.cancel();
            offlineCountDownTimer = null;
        }
        VideoWrapper.instance().gotoVideoTime = 0;
        PlayToneWrapper.stopPlay();
        super.onDestroy();
    }

    @Override
    public void hungUp() {
        LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "hungUp");
        // Closes the screen 50 ms later on the UI thread instead of finishing inside the presenter
        // callback.
        ThreadUtils.runOnUiThreadDelayed(() -> ActivityUtils.finishActivity(mActivity), 50);
    }

    @Override
    public void afterDispatcherStopPassBack() {
        // The dispatcher ended the pass-back, so only the local push stream is stopped before the
        // redraw; no request is sent.
        viewBinding.pushStreamVideoView.stopPushStream();
        LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "afterDispatcherStopPassBack");
        refreshPageState();
    }

    PhoneStateListenerWrapper.OnCallStateChanged onCallStateChanged = new PhoneStateListenerWrapper.OnCallStateChanged() {

        // A phone call going off hook ends a running video call through the hang-up button.
        // Invites and pass-backs are not affected.
        @Override
        public void off_hook() {
            if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING)) {
                viewBinding.ivVideoHungUp.performClick();
            }
        }
    };

    @Override
    public void invitationRefused() {
        // Stopped before the redraw. If the inviting flag were still set, refreshPageState would
        // start this chronometer again.
        viewBinding.tvVideoWaitResponse.stop();
        refreshPageState();
    }

    @Override
    public void invitationMissed() {
        // Stopped after the redraw, so the wait count stays stopped even if the inviting branch
        // restarted it.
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
    public void afterDispatcherChangePassBackResolution(int newHeight) {
        // Restarts the push at the new height using the stored pass-back URL, not URLs from the
        // event.
        viewBinding.pushStreamVideoView.changeResolution(VideoWrapper.instance().passBackUrl, newHeight);
    }

    @Override
    public void invitationAccepted() {
        refreshPageState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inputJsonEvent(InputJsonCameraEvent event) {
        // Id 10 with the name "capture_image_media" closes the screen with a plain finish and
        // sends no hang-up or stop request; onDestroy clears the flags.
        if (event.event.id() != 10) {
            return;
        }
        if ("capture_image_media".equalsIgnoreCase(event.event.name())) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inputJsonEvent(InputJsonEvent event) {
        // Id 10 with "local_capture_video" or "local_capture_image", compared without case, closes
        // the screen the same way; any other name is ignored.
        if (event.event.id() != 10) {
            return;
        }
        if ("local_capture_video".equalsIgnoreCase(event.event.name())) {
            finish();
        } else if ("local_capture_image".equalsIgnoreCase(event.event.name())) {
            finish();
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
