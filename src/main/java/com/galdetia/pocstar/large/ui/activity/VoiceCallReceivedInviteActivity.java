/*
 * Rings for an incoming voice invite and lets the user accept or refuse it by touch, by the back
 * key or through forwarded input events. start packs the invite into the intent, and initData
 * reads it back, shows the inviter and the call type, and stores the name for the call screen.
 * initView marks VoiceCallWrapper as receiving, plays the tone and starts a countdown that closes
 * the screen if unanswered. onDestroy undoes all three. Refusals from the cancel button, the back
 * key and cancel events reset CallManager only when no call is already connected.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.util.Log;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.entity.NewCallInviteEntity;
import com.galdetia.pocstar.common.bean.event.CancelCallInviteEvent;
import com.galdetia.pocstar.common.bean.event.forward.CallEvent;
import com.galdetia.pocstar.common.bean.event.forward.InputJsonCameraEvent;
import com.galdetia.pocstar.common.bean.event.forward.InputJsonEvent;
import com.galdetia.pocstar.common.bean.event.forward.InputJsonHandleReceiveVoiceCallEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.CallManager;
import com.galdetia.pocstar.common.biz.wrapper.PlayToneWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VoiceCallWrapper;
import com.galdetia.pocstar.common.contract.VoiceCallReceivedInviteContract;
import com.galdetia.pocstar.common.presenter.VoiceCallReceivedInvitePresenter;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityVoiceReceivedInviteBinding;
import com.ixlanex.slclient.SlEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoiceCallReceivedInviteActivity extends PocBaseActivity<VoiceCallReceivedInvitePresenter, LargeActivityVoiceReceivedInviteBinding> implements VoiceCallReceivedInviteContract.View {

    private NewCallInviteEntity newCallInviteEntity;

    /**
     * Countdown for an unanswered invite, created in initView and cancelled and nulled in
     * cancelTimer.
     */
    private CountDownTimer timer;


    /**
     * The invite must be non-null because value.inviter is read. The "id" extra is written, but
     * initData reads only "data".
     */
    public static void start(NewCallInviteEntity value) {
        Intent intent = new Intent(BaseApplication.context(), VoiceCallReceivedInviteActivity.class);
        intent.putExtra("id", value.inviter);
        intent.putExtra("data", value);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public LargeActivityVoiceReceivedInviteBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityVoiceReceivedInviteBinding.inflate(inflater);
    }

    @Override
    public VoiceCallReceivedInvitePresenter createPresenter() {
        return new VoiceCallReceivedInvitePresenter(this);
    }

    @Override
    public void initView() {

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        // Stays true until onDestroy clears it.
        VoiceCallWrapper.instance().receiveInviting = true;

        // 60 000 ms when RWWrapper reports full duplex, otherwise 30 000 ms. That is 60 or 30
        // one-second ticks, each only logged.
        int timeout = RWWrapper.isFullDuplex() ? 60 * 1000 : 30 * 1000;

        timer = new CountDownTimer(timeout, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogManger.print(Log.VERBOSE, "LOG_TAG_TALK", "收到语音邀请后, 未接倒计时 " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                // Timing out just finishes. No refuse is sent and CallManager is not reset here;
                // onDestroy still stops the tone and clears receiveInviting.
                finish();
            }
        };
        timer.start();

        PlayToneWrapper.receivedVoiceInvite();

        viewBinding.sureButton.setOnClickListener(view -> {
            // Offline, both buttons only toast and close, without telling the presenter.
            if (!NetworkUtils.isConnected()) {
                showToastById(R.string.network_err);
                finish();
                return;
            }
            mPresenter.accept(newCallInviteEntity);
            ActivityUtils.finishActivity(mActivity);
        });

        viewBinding.cancelButton.setOnClickListener(view -> {
            if (!NetworkUtils.isConnected()) {
                showToastById(R.string.network_err);
                finish();
                return;
            }
            mPresenter.refuse(newCallInviteEntity);
            // A call that is already connected keeps its CallManager state; only a pending one is
            // cleared.
            if (CallManager.getInstance().getCallState() != CallManager.CallState.CONNECTED) {
                CallManager.getInstance().reset();
            }
            ActivityUtils.finishActivity(mActivity);
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back acts exactly like the cancel button, network check included, and returning true
            // stops the default back handling.
            viewBinding.cancelButton.performClick();

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallMessage(CallEvent event) {
        // 67: the inviter cancelled the call
        if (67 == event.slEvent().id()) {
            ToastUtils.showShort(R.string.call_canceled_message);
            LogManger.print(Log.DEBUG, "LOG_TAG_TALK", "对方取消邀请 toast 对方已挂断，您可以通过发消息给对方留言");

            // Same guard as the cancel button, so a connected call survives the inviter's cancel.
            if (CallManager.getInstance().getCallState() != CallManager.CallState.CONNECTED) {
                CallManager.getInstance().reset();
            }

            ActivityUtils.finishActivity(this);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inputJsonEvent(InputJsonHandleReceiveVoiceCallEvent event) {
        SlEvent slEvent = event.event;
        // Only id 10 events are matched by name. Accept and refuse replay the button clicks, so
        // the network check and CallManager reset apply to them too.
        if (slEvent.id() == 10) {
            if ("accept_voice_call".equalsIgnoreCase(slEvent.name())) {
                viewBinding.sureButton.performClick();
            } else if ("refuse_voice_call".equalsIgnoreCase(slEvent.name())) {
                viewBinding.cancelButton.performClick();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inputJsonEvent(InputJsonCameraEvent event) {
        // Capture requests refuse directly, without the network check or the CallManager reset of
        // the cancel button.
        if (event.event.id() != 10) {
            return;
        }

        if ("capture_image_media".equalsIgnoreCase(event.event.name())) {
            mPresenter.refuse(newCallInviteEntity);
            ActivityUtils.finishActivity(mActivity);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inputJsonEvent(InputJsonEvent event) {
        // Either local capture name refuses the invite the same direct way.
        if (event.event.id() != 10) {
            return;
        }

        if ("local_capture_image".equalsIgnoreCase(event.event.name()) || "local_capture_video".equalsIgnoreCase(event.event.name())) {
            mPresenter.refuse(newCallInviteEntity);
            ActivityUtils.finishActivity(mActivity);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inputJsonEvent(SlEvent slEvent) {
        // A "video_pass_back" event also refuses directly and closes.
        if (slEvent.id() != 10) {
            return;
        }

        if ("video_pass_back".equalsIgnoreCase(slEvent.name())) {
            mPresenter.refuse(newCallInviteEntity);
            ActivityUtils.finishActivity(mActivity);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCancelCallInviteEvent(CancelCallInviteEvent cancelCallInviteEvent) {
        LogManger.print("LOG_TAG_CALL", "收到取消通话邀请事件，接收类：VoiceCallReceivedInviteActivity");
        // Ignores the event once the screen is closing, so refuse is not sent twice.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        mPresenter.refuse(newCallInviteEntity);

        if (CallManager.getInstance().getCallState() != CallManager.CallState.CONNECTED) {
            CallManager.getInstance().reset();
        }

        finish();
    }


    @Override
    public void initData() {
        Bundle mBundle = getIntent().getExtras();

        if (mBundle != null) {
            newCallInviteEntity = (NewCallInviteEntity) mBundle.getSerializable("data");
            LogManger.print(Log.DEBUG, "LOG_TAG_TALK", "收到邀请 getIntent().getExtras() " + newCallInviteEntity);
            if (newCallInviteEntity != null) {
                viewBinding.tvUser.setText(newCallInviteEntity.inviterName);
                // Read by VoiceCallActivity when its intent carries no name.
                VoiceCallWrapper.instance().chatMemberName = newCallInviteEntity.inviterName;
                // The prompt text follows the invite's own full-duplex flag, while the countdown
                // length follows RWWrapper.
                if (newCallInviteEntity.isFullDuplexCall) {
                    viewBinding.tvContent.setText(getString(R.string.join_voice_communication));
                } else {
                    viewBinding.tvContent.setText(getString(R.string.join_voice_intercom));
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Clears the receiving flag, the timer and the tone before the base class teardown, on
        // every exit path.
        VoiceCallWrapper.instance().receiveInviting = false;
        cancelTimer();
        PlayToneWrapper.stopPlay();
        super.onDestroy();
    }

    private void cancelTimer() {
        // The null check makes repeat calls harmless.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
