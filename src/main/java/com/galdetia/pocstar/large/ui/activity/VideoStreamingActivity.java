/*
 * Plays a live monitoring stream for a viewer. The screen closes when the network stays down or
 * the user confirms the exit. initData starts playback from the "data" extra, posts a
 * VideoStreamingEvent with code 2 and registers the network listener. onDestroy stops the player,
 * unregisters the listener and cancels any pending offline timer. The listener and its countdown
 * share offlineCountDownTimer: a disconnect replaces any running countdown with a new 10-second
 * one, and a reconnect cancels it. The back button, the back key, the back image and the hang-up
 * image all open the same confirm dialog.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.event.VideoStreamingEvent;
import com.galdetia.pocstar.common.biz.dialog.CommonConfirmBaseDialog;
import com.galdetia.pocstar.common.biz.dialog.CommonConfirmTitleDialog;
import com.galdetia.pocstar.common.biz.listener.CountDownTimerDefaultImpl;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VideoWrapper;
import com.galdetia.pocstar.common.contract.VideoStreamingContract;
import com.galdetia.pocstar.common.presenter.VideoStreamingPresenter;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityVideoStreamingBinding;

/**
 * 监控直播,观看者界面
 */
public class VideoStreamingActivity extends PocBaseActivity<VideoStreamingPresenter, LargeActivityVideoStreamingBinding> implements VideoStreamingContract.View {

    /**
     * Callers pass a bundle whose "data" string is the stream address;
     * VideoStreamingReceivedActivity forwards its own extras here.
     */
    public static void start(Bundle data) {
        ActivityUtils.startActivity(data, VideoStreamingActivity.class);
    }

    /**
     * 网络掉线倒计时，结束时网络仍未恢复则退出界面
     */
    CountDownTimer offlineCountDownTimer;
    /**
     * 网络和状态变化监听
     */
    NetworkUtils.OnNetworkStatusChangedListener networkStatusChangedListener = new NetworkUtils.OnNetworkStatusChangedListener() {
        @Override
        public void onDisconnected() {
            // The earlier countdown is cancelled first so only one runs. Repeated disconnects
            // restart the full 10 seconds instead of stacking timers.
            if (offlineCountDownTimer != null) {
                offlineCountDownTimer.cancel();
                offlineCountDownTimer = null;
            }
            offlineCountDownTimer = new CountDownTimerDefaultImpl(10 * 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Cancelling stops onFinish from running. The field stays set until
                    // onConnected, the next onDisconnected or onDestroy clears it.
                    if (NetworkUtils.isConnected()) {
                        offlineCountDownTimer.cancel();
                    }
                    LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "等待网络恢复的倒计时 " + millisUntilFinished / 1000 + "/offlineCountDownTimer=" + offlineCountDownTimer + "/mActivity=" + mActivity);
                }

                @Override
                public void onFinish() {
                    // The screen exits only if still offline at the end. For example, a drop at 0
                    // s with no reconnect by 10 s closes it, while a connection seen at that
                    // moment only clears the timer.
                    if (NetworkUtils.isConnected()) {
                        offlineCountDownTimer.cancel();
                        offlineCountDownTimer = null;
                    } else {
                        LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "倒计时结束，网络没有恢复，退出UI");
                        ActivityUtils.finishActivity(mActivity);
                    }
                }
            };
            offlineCountDownTimer.start();
        }

        @Override
        public void onConnected(NetworkUtils.NetworkType networkType) {
            if (offlineCountDownTimer != null) {
                offlineCountDownTimer.cancel();
                offlineCountDownTimer = null;
            }
        }
    };

    @Override
    public LargeActivityVideoStreamingBinding initViewBinding(LayoutInflater layoutInflater) {
        return LargeActivityVideoStreamingBinding.inflate(layoutInflater);
    }

    @Override
    public VideoStreamingPresenter createPresenter() {
        return new VideoStreamingPresenter(this);
    }

    @Override
    public void initView() {
        // The heading joins the current-group label with the current group's name.
        viewBinding.tvGroupName.setText(StringUtil.contact(getString(R.string.current_group), GroupWrapper.instance().getCurrentGroupName(false)));
        viewBinding.imgBack.setOnClickListener(v -> backClick());
        viewBinding.imgHangup.setOnClickListener(v -> backClick());
    }


    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras nothing plays and no event is posted, but the network listener is still
        // registered below.
        if (bundle != null) {
            rtmPlay(bundle.getString("data"));

            // 进入界面就发送事件
            EventBusUtil.post(new VideoStreamingEvent(2));
        }

        // Registered here and removed in onDestroy, so disconnects are only watched while this
        // screen exists.
        NetworkUtils.registerNetworkStatusChangedListener(networkStatusChangedListener);
    }

    @Override
    protected void onDestroy() {
        // The player is stopped first, before the listener and timer are released and before
        // super.onDestroy runs.
        viewBinding.pullStreamVideoView.exit();

        if (networkStatusChangedListener != null) {
            NetworkUtils.unregisterNetworkStatusChangedListener(networkStatusChangedListener);
            // Nulled after unregistering so the listener is never unregistered twice.
            networkStatusChangedListener = null;
        }

        if (offlineCountDownTimer != null) {
            offlineCountDownTimer.cancel();
            offlineCountDownTimer = null;
        }

        super.onDestroy();
    }

    private void rtmPlay(String path) {
        // isTrimEmpty treats null and whitespace-only paths as empty, so such a path leaves the
        // player idle.
        if (!StringUtils.isTrimEmpty(path)) {
            viewBinding.pullStreamVideoView.startPlayPullStream(path);
        }
    }

    @Override
    public void onBackPressed() {
        backClick();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumed here and sent to the dialog, so the back key never closes the viewer without
        // confirmation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "handle KEYCODE_BACK stateString=" + VideoWrapper.instance().stateString());
            backClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void backClick() {
        // Nothing closes until confirm, which finishes this activity class through ActivityUtils;
        // cancel only dismisses the dialog and playback goes on.
        CommonConfirmTitleDialog.build(this)
                .msg(getString(R.string.video_streaming_exit))
                .cancelText(getString(R.string.cancel))
                .confirmText(getString(R.string.confirm))
                .action(new CommonConfirmBaseDialog.ConfrimAction() {
                    @Override
                    public void confirm(CommonConfirmBaseDialog dialog) {
                        dialog.dismiss();
                        ActivityUtils.finishActivity(VideoStreamingActivity.class);
                    }

                    @Override
                    public void cancel(CommonConfirmBaseDialog dialog) {
                        dialog.dismiss();
                    }
                });
    }
}
