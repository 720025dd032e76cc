/*
 * Asks the user whether to watch a forwarded monitoring stream, then either opens the viewer or
 * closes within 30 seconds. The pusher name comes from the "comm" extra. On accept, the same
 * extras, including the stream address, go unchanged to VideoStreamingActivity. If a video chat is
 * in progress, accepting first asks VideoWrapper to stop it and opens the viewer only when that
 * succeeds. Ringing starts in initData and stops in onDestroy together with the timer, so every
 * exit silences it.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.event.VideoEvent;
import com.galdetia.pocstar.common.bean.event.VideoStreamingEvent;
import com.galdetia.pocstar.common.bean.response.VideoCallResponseBean;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.PlayToneWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VideoWrapper;
import com.galdetia.pocstar.common.contract.VideoStreamingReceivedContract;
import com.galdetia.pocstar.common.presenter.VideoStreamingReceivedPresenter;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityVideoStreamingReceivedBinding;
import com.galdetia.pocstar.network.callback.JsonCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * 接收视频监控推流界面
 */
public class VideoStreamingReceivedActivity extends PocBaseActivity<VideoStreamingReceivedPresenter, LargeActivityVideoStreamingReceivedBinding> implements VideoStreamingReceivedContract.View {

    /**
     * Started in initData; onFinish only closes the screen, and onDestroy cancels the timer.
     */
    private CountDownTimer downTimer;// 30s自动关闭此界面

    @Override
    public LargeActivityVideoStreamingReceivedBinding initViewBinding(LayoutInflater layoutInflater) {
        return LargeActivityVideoStreamingReceivedBinding.inflate(layoutInflater);
    }

    @Override
    public VideoStreamingReceivedPresenter createPresenter() {
        return new VideoStreamingReceivedPresenter(this);
    }

    @Override
    public void initView() {
        // 点击拒绝
        viewBinding.tvCancel.setOnClickListener(v -> {
            // The refuse event with code 1 is posted 3 seconds later on the UI thread, after this
            // screen has finished, so it does not depend on this activity staying alive.
            ThreadUtils.runOnUiThreadDelayed(() -> EventBus.getDefault().post(new VideoStreamingEvent(1)), 3000);
            ActivityUtils.finishActivity(this);
        });

        // 点击接收
        viewBinding.tvConfirm.setOnClickListener(v -> {
            // 先发送停止推流和停止拉流
            if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING)) {
                // Runs only while the chatting state is set. On success a VideoEvent with code 24
                // is posted before switching screens. On failure a toast appears and this screen
                // stays, so either button can still be used.
                VideoWrapper.instance().cancelInviteOrStopVideoChat(new JsonCallback<VideoCallResponseBean.DataBean>() {
                    @Override
                    public void onSuccess(VideoCallResponseBean.DataBean response) {
                        // 发布取消事件
                        EventBusUtil.post(new VideoEvent(24));
                        gotoVideoStreamingActivity();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        ToastUtils.showShort(R.string.fail_hang_up_video);
                    }
                });
            } else {
                gotoVideoStreamingActivity();
            }
        });
    }

    private void gotoVideoStreamingActivity() {
        // This intent's extras pass through unchanged, so the "data" stream address the viewer
        // reads must come with this screen's intent.
        VideoStreamingActivity.start(getIntent().getExtras());
        ActivityUtils.finishActivity(this);
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The "comm" value is formatted into the pusher string; without extras the label keeps
            // its layout text.
            String mapUserName = bundle.getString("comm");
            viewBinding.tvFromUserName.setText(StringUtils.getString(R.string.video_streaming_received_pusher, mapUserName));
        }

        initDownTimer();

        // 来电响铃
        PlayToneWrapper.receivedVideoInvite();
    }

    private void initDownTimer() {
        downTimer = new CountDownTimer(30 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogManger.print(Log.VERBOSE, "LOG_TAG_VIDEO_CHAT", "收到转发 监控视频后, 未接倒计时 " + millisUntilFinished / 1000 + " " + VideoWrapper.instance().stateString());
            }

            @Override
            public void onFinish() {
                ActivityUtils.finishActivity(VideoStreamingReceivedActivity.this);
            }
        }.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back acts exactly like refuse, including the delayed event.
            viewBinding.tvCancel.performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (downTimer != null) {
            downTimer.cancel();
            downTimer = null;
        }

        // 停止响铃
        PlayToneWrapper.stopPlay();

        super.onDestroy();
    }
}
