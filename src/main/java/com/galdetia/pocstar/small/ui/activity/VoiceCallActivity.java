/*
 * Shows an active voice call with the peer's name, a running call time and a hang-up button, and
 * closes when the call ends. preInit lets the window show over the lock screen and keep the screen
 * on. When opened with the "states" extra, it also sets the member name and starts CallManager's
 * call timer. Event bus messages drive the screen: CallTimeEvent redraws the time, CancelCallEvent
 * hangs up and disconnects, and a lost network closes the screen. The hang-up button and the back
 * key both go through endCall, which falls back to a local disconnect after 3 s if hangUp returns
 * false.
 */
package com.galdetia.pocstar.small.ui.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.common.base.StdAdapterBaseActivity;
import com.galdetia.pocstar.common.bean.event.CallTimeEvent;
import com.galdetia.pocstar.common.bean.event.CancelCallEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.CallManager;
import com.galdetia.pocstar.common.biz.widget.NetworkStateView;
import com.galdetia.pocstar.common.biz.wrapper.VoiceCallWrapper;
import com.galdetia.pocstar.common.contract.VoiceCallContract;
import com.galdetia.pocstar.common.presenter.VoiceCallPresenter;
import com.galdetia.pocstar.common.utils.DeviceUtils;
import com.galdetia.pocstar.common.utils.SmallToastUtil;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.databinding.SmallActivityVoiceCallBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoiceCallActivity extends StdAdapterBaseActivity<VoiceCallPresenter, SmallActivityVoiceCallBinding> implements VoiceCallContract.View,  SensorEventListener {
    @Override
    public SmallActivityVoiceCallBinding initViewBinding(LayoutInflater inflater) {
        return SmallActivityVoiceCallBinding.inflate(inflater);
    }

    @Override
    public VoiceCallPresenter createPresenter() {
        return new VoiceCallPresenter(this);
    }

    @Override
    public void preInit() {
        super.preInit();
        // These flags turn the screen on, show the activity over the lock screen, keep the screen
        // on during the call and dismiss the keyguard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        //如果从通知进入，需要新建对接窗口
        if (getIntent().getBooleanExtra("states", false)) {
            // An empty or missing "data" extra falls back to chatMemberName, which
            // SingleCallActivity stores for received invitations.
            String voiceCallMember = getIntent().getStringExtra("data");//邀请通话
            String chatMemberName = TextUtils.isEmpty(voiceCallMember) ? VoiceCallWrapper.instance().chatMemberName : voiceCallMember;
            CallManager.getInstance().setMemberName(chatMemberName);
            CallManager.getInstance().startCallTime();
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Any report of a lost connection closes the screen at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyEvent(NetworkStateView.NetworkStateEvent event) {
        if (!event.isConnected) {
            finish();
        }
    }
    //收到取消通话事件，挂断并取消本地通话
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCancelCallEvent(CancelCallEvent event) {
        LogManger.print("LOG_TAG_CALL","收到取消通话事件，接收类：VoiceCallActivity");
        // A cancel event that arrives after the screen started closing is ignored, so hangUp is
        // not sent twice.
        if(isDestroyed() || isFinishing()){
            return;
        }
        VoiceCallWrapper.instance().hangUp();
        disconnectCall();
    }

    @Override
    public void initView() {
        viewBinding.textCallTime.setAutoFocused(true);
        viewBinding.textCallUsername.setAutoFocused(true);
        viewBinding.textCallState.setAutoFocused(true);
        viewBinding.voiceStates.setReturnEnable(true);
        viewBinding.voiceStates.setReturnText(R.string.hang_up);
        // The hang-up button goes through endCall, and onReturnFinishActivity clicks this same
        // button.
        viewBinding.voiceStates.setReturnClickEvent(v -> endCall());
        if (DeviceUtils.isIP310()){
            setRecyclerInfo(true, true, true);
        }
    }

    @Override
    public void initData() {
        // The name is read once here, so CallManager must already hold it; preInit sets it when
        // the screen is opened with "states".
        viewBinding.textCallUsername.setText(CallManager.getInstance().getMemberName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CallTimeEvent event) {
        refreshCallTime();
    }

    /**
     * Splits CallManager's count, treated as seconds, into zero-padded hh:mm:ss. Example: 3725
     * gives second 5, minute 2 and hour 1, so the text is "01:02:05". Hours above 99 print in
     * full, and minutes wrap at 60 into the hour. The time view is made visible on the first
     * refresh.
     */
    private void refreshCallTime() {
        int count = CallManager.getInstance().getCallTime();
        int second = count % 60;
        int minute = (count / 60) % 60;
        int hour = count / 60 / 60;
        String hourStr = hour > 9 ? "" + hour : "0" + hour;
        String minuteStr = minute > 9 ? hourStr + ":" + minute : hourStr + ":0" + minute;
        String secondStr = second > 9 ? minuteStr + ":" + second : minuteStr + ":0" + second;
        if (!viewBinding.textCallTime.isShown()) {
            viewBinding.textCallTime.setVisibility(View.VISIBLE);
        }
        viewBinding.textCallTime.setText(secondStr);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 手动点击挂断后,后续执行
     */
    protected void endCall() {
        // Without a network nothing is sent and the call stays open; the user only sees a toast.
        if (!NetworkUtils.isConnected()) {
            SmallToastUtil.showToast(R.string.network_err);
            return;
        }
        // If hangUp returns true, nothing more happens here and the screen waits for
        // disconnectCall or a cancel event. If it returns false, a local disconnect is posted 3 s
        // later.
        boolean b = VoiceCallWrapper.instance().hangUp();
        if (!b) {
            //倒计时：3s后，远端未回复，则取消本地通话
            ThreadUtils.runOnUiThreadDelayed(() -> {
                // Skips the disconnect if the screen closed during the 3 s wait.
                if(isDestroyed() || isFinishing()){
                    return;
                }
                disconnectCall();
            }, 3000);
        }
    }

    /**
     * 接收端接收到远端挂断或本地挂断后，断开通话连接
     */
    @Override
    public void disconnectCall() {
        // CallManager is reset before finish, so the call state is cleared whichever path led
        // here.
        CallManager.getInstance().reset();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float distance = event.values[0];
    }

    /**
     * Back is mapped to a click on the return button, so it hangs up through endCall just like the
     * button.
     */
    @Override
    public void onReturnFinishActivity() {
        viewBinding.voiceStates.getViewBinding().statesReturn.performClick();
    }

    @Override
    protected void onStdDown(String data) {
        super.onStdDown(data);
        // On IP310 devices, focus moves one view down from the current focus via focusSearch.
        // Nothing moves if there is no focus or no view below.
        if (DeviceUtils.isIP310()) {
            View currentFocus = getCurrentFocus();
            if (currentFocus != null) {
                View nextFocus = currentFocus.focusSearch(View.FOCUS_DOWN);
                if (nextFocus != null) {
                    nextFocus.requestFocus();
                }
            }
        }
    }

    @Override
    protected void onStdUp(String data) {
        super.onStdUp(data);
        // Mirror of onStdDown, moving focus one view up.
        if (DeviceUtils.isIP310()) {
            View currentFocus = getCurrentFocus();
            if (currentFocus != null) {
                View nextFocus = currentFocus.focusSearch(View.FOCUS_UP);
                if (nextFocus != null) {
                    nextFocus.requestFocus();
                }
            }
        }
    }
}
