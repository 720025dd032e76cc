/*
 * Shows an incoming video-call invitation over the lock screen, rings, and lets the user accept or
 * refuse. A 30-second timer reports a miss if the user does neither. Online button taps, the timer
 * and VideoEvent codes 1 and 10 go to the presenter (accept, refuse, miss, cancelled). The
 * presenter answers through the after* callbacks, which close the screen; accepting also opens
 * VideoActivity. The VideoWrapper singleton holds the call-state flags: accepting swaps the
 * receiving flag for the chatting flag, and onDestroy clears the receiving flag. Kick-out and
 * account-transfer events skip the presenter, report a miss through the wrapper and close at once.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.event.VideoEvent;
import com.galdetia.pocstar.common.bean.event.forward.AccountTransferEvent;
import com.galdetia.pocstar.common.bean.event.forward.KickOutEvent;
import com.galdetia.pocstar.common.bean.response.VideoCallResponseBean;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.PlayToneWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VideoWrapper;
import com.galdetia.pocstar.common.contract.VideoReceivedInviteContract;
import com.galdetia.pocstar.common.presenter.VideoReceivedInvitePresenter;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityVideoReceivedInviteBinding;
import com.galdetia.pocstar.network.callback.JsonCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 接收视频通话邀请
 */
public class VideoReceivedInviteActivity extends PocBaseActivity<VideoReceivedInvitePresenter, LargeActivityVideoReceivedInviteBinding> implements VideoReceivedInviteContract.View {

    /**
     * Created and started in initView. onDestroy cancels and nulls it, so onFinish cannot report a
     * miss after the screen is gone.
     */
    private CountDownTimer timer;// 界面存在30s后自动发送漏接推送

    @Override
    public LargeActivityVideoReceivedInviteBinding initViewBinding(LayoutInflater layoutInflater) {
        return LargeActivityVideoReceivedInviteBinding.inflate(layoutInflater);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public VideoReceivedInvitePresenter createPresenter() {
        return new VideoReceivedInvitePresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs however the screen closes (back, refuse, miss, offline tap or forced exit), so the
        // receiving flag never outlives this screen.
        VideoWrapper.instance().setVideoState(VideoWrapper.STATE_RECEIVE_INVITING, false);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    // 视频 事件
    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void onEvent(VideoEvent event) {
        // The subscriber priority is 10, so it gets VideoEvent ahead of lower-priority
        // subscribers. Code 1 also shows the dispatcher-pulling toast, code 10 only cancels, and
        // other codes are ignored.
        switch (event.code) {
            case 1:
                LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", VideoWrapper.instance().stateString());
                mPresenter.cancelled();
                ToastUtils.showShort(R.string.DISPATCHER_IS_PULLING_THE_VIDEO);
                break;

            case 10:
                LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", VideoWrapper.instance().stateString());
                mPresenter.cancelled();
                break;
        }
    }

    // 同一个账号在别处登录或服务器端kickout此用户
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void kickOutEvent(KickOutEvent event) {
        LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "KickOutEvent " + VideoWrapper.instance().stateString());
        forceOut();
    }

    //账户转移监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAccountTransfer(AccountTransferEvent event) {
        LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "AccountTransferEvent " + VideoWrapper.instance().stateString());
        forceOut();
    }

    /*** 强制退出此界面*/
    private void forceOut() {
        // The empty callback ignores the server reply. The activity finishes right after sending
        // the request, without waiting for an answer.
        VideoWrapper.instance().missInvite(new JsonCallback<VideoCallResponseBean.DataBean>() {
            @Override
            public void onSuccess(VideoCallResponseBean.DataBean response) {
            }
        });
        ActivityUtils.finishActivity(mActivity);
    }

    // 关闭
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the cancel button so it takes the same path: refuse when online, a
        // plain finish when offline. Returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            viewBinding.cancelButton.performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initView() {
        // These window flags let the invitation show and wake the screen while the device is
        // locked, and keep the screen on while it rings.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        viewBinding.sureButton.setOnClickListener(v -> {
            if (!NetworkUtils.isConnected()) {
                showToastById(R.string.network_err);
                // Offline, accept just closes the screen without telling the presenter; onDestroy
                // still clears the receiving flag.
                finish();
                return;
            }
            // While the whisper pass-back state is in progress, accept taps are ignored and the
            // invitation stays up. Otherwise the state flags change before accept is called, so
            // chatting is already set while the presenter runs.
            if (!VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_WHISPER_PASS_BACK)) {
                VideoWrapper.instance().setVideoState(VideoWrapper.STATE_RECEIVE_INVITING, false);
                VideoWrapper.instance().setVideoState(VideoWrapper.STATE_CHATTING, true);
                mPresenter.accept();
            }
        });
        viewBinding.cancelButton.setOnClickListener(v -> {
            if (!NetworkUtils.isConnected()) {
                showToastById(R.string.network_err);
                finish();
                return;
            }
            mPresenter.refuse();
        });

        // 界面存在30s后自动发送漏接
        timer = new CountDownTimer(30 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogManger.print(Log.VERBOSE, "LOG_TAG_VIDEO_CHAT", "收到视频邀请后, 未接倒计时 " + millisUntilFinished / 1000 + " " + VideoWrapper.instance().stateString());
            }

            @Override
            public void onFinish() {
                mPresenter.miss();
            }
        }.start();

        // 来电响铃
        PlayToneWrapper.receivedVideoInvite();
    }

    @Override
    public void initData() {
        // The caller name is read from the chatting bean on the VideoWrapper singleton, which must
        // be filled before this screen opens.
        viewBinding.tvUser.setText(VideoWrapper.instance().videoChattingBean.memberName);
    }

    @Override
    public void afterAccept() {
        // VideoActivity is started before finishing so the call screen replaces this one.
        startActivity(new Intent(this, VideoActivity.class));
        finish();
    }

    @Override
    public void afterRefuse() {
        finish();
    }

    @Override
    public void afterMiss() {
        finish();
    }

    @Override
    public void afterBusy() {
        finish();
    }

    @Override
    public void afterCancelled() {
        finish();
    }

}
