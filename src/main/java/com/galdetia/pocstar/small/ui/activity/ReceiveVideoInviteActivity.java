/*
 * Handles an incoming video call invitation. It shows the caller's name from VideoWrapper's
 * current chat bean, plays an invite tone, and waits up to 30 seconds for the user to accept or
 * refuse. Accept, refuse, the timeout and remote cancellation each end in a presenter call whose
 * after-callback finishes the screen, and accepting also opens SmallVideoActivity. VideoWrapper's
 * shared state flags record the move from receiving an invite to chatting, and onDestroy clears
 * the receiving flag. Up and down keys move focus between the two buttons, and back acts as
 * refuse.
 */
package com.galdetia.pocstar.small.ui.activity;

import android.util.Log;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.common.base.StdAdapterBaseActivity;
import com.galdetia.pocstar.common.bean.event.VideoEvent;
import com.galdetia.pocstar.common.bean.event.forward.AccountTransferEvent;
import com.galdetia.pocstar.common.bean.event.forward.KickOutEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.PlayToneWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VideoWrapper;
import com.galdetia.pocstar.common.contract.VideoReceivedInviteContract;
import com.galdetia.pocstar.common.presenter.VideoReceivedInvitePresenter;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.databinding.SmallActivityVideoInviteReceiverBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReceiveVideoInviteActivity extends StdAdapterBaseActivity<VideoReceivedInvitePresenter, SmallActivityVideoInviteReceiverBinding> implements VideoReceivedInviteContract.View {
    /**
     * Missed-call countdown started in initView; onDestroy cancels it and sets it to null so a
     * pending onFinish cannot call miss after the screen is gone.
     */
    private CountDownTimer timer;

    @Override
    public SmallActivityVideoInviteReceiverBinding initViewBinding(final LayoutInflater paramLayoutInflater) {
        return SmallActivityVideoInviteReceiverBinding.inflate(paramLayoutInflater);
    }

    @Override
    public VideoReceivedInvitePresenter createPresenter() {
        return new VideoReceivedInvitePresenter(this);
    }

    @Override
    public void initView() {
        getWindow().addFlags(0x680080);
        viewBinding.tvConfirm.setOnClickListener((view) -> {
            // Without a network the screen only shows a toast and closes.
            if (!NetworkUtils.isConnected()) {
                showToastById(R.string.network_err);
                finish();
                return;
            }
            // While the whisper pass-back state is in progress the click does nothing. Otherwise
            // the state flags move from receiving to chatting before the presenter accepts, and
            // afterAccept then opens the video screen.
            if (!VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_WHISPER_PASS_BACK)) {
                VideoWrapper.instance().setVideoState(VideoWrapper.STATE_RECEIVE_INVITING, false);
                VideoWrapper.instance().setVideoState(VideoWrapper.STATE_CHATTING, true);
                mPresenter.accept();
            }
        });

        viewBinding.tvCancal.setOnClickListener((view) -> {
            if (!NetworkUtils.isConnected()) {
                showToastById(R.string.network_err);
                finish();
            } else {
                mPresenter.refuse();
            }
        });

        // Runs 30,000 ms in total with 1,000 ms ticks, so it makes about 30 ticks, each logging
        // the seconds left. At zero the presenter marks the call missed and afterMiss closes the
        // screen.
        timer = new CountDownTimer(30000L, 1000L) {
            public void onTick(final long millisUntilFinished) {
                LogManger.print(Log.VERBOSE, "LOG_TAG_VIDEO_CHAT", "收到视频邀请后, 未接倒计时 " + (millisUntilFinished / 1000L) + " " + VideoWrapper.instance().stateString());
            }

            public void onFinish() {
                mPresenter.miss();
            }
        }.start();

        PlayToneWrapper.receivedVideoInvite();
        // Focus starts on the accept button; onStdUp and onStdDown then move it between the two
        // buttons.
        viewBinding.tvConfirm.setFocusable(true);
        viewBinding.tvConfirm.requestFocus();
        setRecyclerInfo(true, true, false);
    }

    @Override
    public void initData() {
        viewBinding.tvName.setText(VideoWrapper.instance().videoChattingBean.memberName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VideoWrapper.instance().setVideoState(VideoWrapper.STATE_RECEIVE_INVITING, false);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Priority 10 lets this subscriber receive VideoEvents ahead of lower-priority subscribers.
     * Codes 10 and 1 both cancel the invite through the presenter, which finishes the screen via
     * afterCancelled; code 1 also shows a toast, and all other codes are ignored.
     */
    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void onEvent(VideoEvent videoEvent) {
        switch (videoEvent.code) {
            case 10:
                LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", VideoWrapper.instance().stateString());
                mPresenter.cancelled();
                break;
            case 1:
                LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", VideoWrapper.instance().stateString());
                mPresenter.cancelled();
                ToastUtils.showShort(R.string.DISPATCHER_IS_PULLING_THE_VIDEO);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void kickOutEvent(final KickOutEvent kickOutEvent) {
        LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "KickOutEvent " + VideoWrapper.instance().stateString());
        forceOut();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAccountTransfer(final AccountTransferEvent accountTransferEvent) {
        LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "AccountTransferEvent " + VideoWrapper.instance().stateString());
        forceOut();
    }

    /**
     * Marks the invite missed with a null argument and finishes the screen with its close
     * animation directly, without going through the presenter callbacks.
     */
    private void forceOut() {
        VideoWrapper.instance().missInvite(null);
        ActivityUtils.finishActivity(mActivity, true);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Back is routed through the cancel button, so it runs the same network check and refuses
        // the invite instead of just closing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            viewBinding.tvCancal.performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStdUp(String key) {
        // Moves focus only from accept to cancel, so pressing up on cancel does nothing; onStdDown
        // does the reverse.
        if (viewBinding.tvConfirm.hasFocus()) {
            viewBinding.tvCancal.setFocusable(true);
            viewBinding.tvCancal.requestFocus();
        }
    }

    @Override
    protected void onStdDown(String key) {
        if (viewBinding.tvCancal.hasFocus()) {
            viewBinding.tvConfirm.setFocusable(true);
            viewBinding.tvConfirm.requestFocus();
        }
    }

    @Override
    public void afterAccept() {
        startActivity(new Intent(this, SmallVideoActivity.class));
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
