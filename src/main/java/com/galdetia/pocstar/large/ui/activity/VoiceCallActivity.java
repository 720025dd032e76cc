/*
 * Runs the screen for a voice call in progress. It wakes and unlocks the display, shows the peer's
 * name and a running hh:mm:ss timer, and offers mute, speaker and hang-up controls. Call state
 * lives in the CallManager singleton. preInit names the member and starts the timer for an
 * accepted invite, initData copies the mic and speaker state into the checkboxes, and each
 * CallTimeEvent makes refreshCallTime read the elapsed seconds again. Leaving the screen moves the
 * call into CallFloatWindow. disconnectCall resets CallManager and finishes, and it is reached
 * from cancel events or from the delayed branch in endCall.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.event.CallTimeEvent;
import com.galdetia.pocstar.common.bean.event.CancelCallEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.CallManager;
import com.galdetia.pocstar.common.biz.widget.CallFloatWindow;
import com.galdetia.pocstar.common.biz.widget.NetworkStateView;
import com.galdetia.pocstar.common.biz.wrapper.VoiceCallWrapper;
import com.galdetia.pocstar.common.contract.VoiceCallContract;
import com.galdetia.pocstar.common.presenter.VoiceCallPresenter;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityVoiceCallBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoiceCallActivity extends PocBaseActivity<VoiceCallPresenter, LargeActivityVoiceCallBinding> implements VoiceCallContract.View, View.OnClickListener, SensorEventListener {

    /**
     * Views taken from viewBinding in initView; they stay null before it runs.
     */
    View rootView;

    TextView callStateView;

    TextView callTimeView;

    TextView usernameView;

    ImageButton exitFullScreenBtn;

    CheckBox micSwitch;

    CheckBox speakerSwitch;

    ImageView endCallBtn;

    @Override
    public LargeActivityVoiceCallBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityVoiceCallBinding.inflate(inflater);
    }

    @Override
    public VoiceCallPresenter createPresenter() {
        return new VoiceCallPresenter(this);
    }

    @Override
    public void preInit() {
        super.preInit();

        // Lets the call screen appear over the lock screen, turn the display on and keep it on
        // while the call lasts.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        // A true "states" extra marks entry from an accepted invite. Only then is CallManager
        // given a name and its timer started; otherwise whatever state it already holds is shown.
        boolean isReceiveInvite = getIntent().getBooleanExtra("states", false);
        if (isReceiveInvite) {
            String name = getIntent().getStringExtra("data");
            // Falls back to the inviter name that VoiceCallReceivedInviteActivity stored in
            // VoiceCallWrapper.chatMemberName.
            if (TextUtils.isEmpty(name)) {
                name = VoiceCallWrapper.instance().chatMemberName;
            }
            CallManager.getInstance().setMemberName(name);
            CallManager.getInstance().startCallTime();
        }

        //关闭对讲悬浮窗
        CallFloatWindow.getInstance().removeFloatWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyEvent(NetworkStateView.NetworkStateEvent event) {
        // Any loss of connectivity closes the screen, without calling hangUp or resetting
        // CallManager.
        if (!event.isConnected) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCancelCallEvent(CancelCallEvent callEvent) {
        LogManger.print("LOG_TAG_CALL", "收到取消通话事件，接收类：VoiceCallActivity");
        // Skips teardown when the screen is already closing, so a late cancel event does not hang
        // up or reset twice.
        if (isDestroyed() || isFinishing()) {
            return;
        }

        VoiceCallWrapper.instance().hangUp();
        disconnectCall();
    }

    @Override
    public void initView() {
        rootView = viewBinding.layoutRoot;
        callStateView = viewBinding.textCallState;
        callTimeView = viewBinding.textCallTime;
        usernameView = viewBinding.textCallUsername;
        exitFullScreenBtn = viewBinding.btnExitFullScreen;
        micSwitch = viewBinding.cbVoiceMute;
        speakerSwitch = viewBinding.cbVoiceSpeaker;
        endCallBtn = viewBinding.btnVoiceHungUp;

        exitFullScreenBtn.setOnClickListener(this);
        // The checkbox is a mute switch, so checked means the mic is off and the value is inverted
        // before openMic.
        micSwitch.setOnCheckedChangeListener((v, checked) -> onMicrophone(!checked));
        // A new background thread starts for every speaker toggle, so the routing change does not
        // run on the UI thread.
        speakerSwitch.setOnCheckedChangeListener((v, checked) -> new Thread(() -> onSpeaker(checked)).start());
        endCallBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {
        usernameView.setText(CallManager.getInstance().getMemberName());
        // Same inversion as the listener: an open mic shows as an unchecked mute box.
        micSwitch.setChecked(!CallManager.getInstance().isOpenMic());
        speakerSwitch.setChecked(CallManager.getInstance().isOpenSpeaker());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CallTimeEvent evt) {
        refreshCallTime();
    }

    private void refreshCallTime() {
        // Elapsed call time in whole seconds. For example, 3725 gives h=1, m=2, s=5 and is shown
        // as "01:02:05". Each part below 10 gets a leading zero, and hours above 99 simply print
        // more digits.
        int time = CallManager.getInstance().getCallTime();
        int h = time / 60 / 60;
        int m = time / 60 % 60;
        int s = (time % 60) % 60;
        String hour = h > 9 ? "" + h : "0" + h;
        String minute = (m > 9 ? ":" + m : ":0" + m);
        String second = s > 9 ? ":" + s : ":0" + s;

        String result = hour + minute + second;

        // The time view stays hidden until the first tick arrives.
        if (!callTimeView.isShown()) {
            callTimeView.setVisibility(View.VISIBLE);
        }
        callTimeView.setText(result);
    }


    @Override
    protected void onUserLeaveHint() {
        exitFullScreen();
    }

    private void exitFullScreen() {
        // The screen finishes only when the floating window was actually added; otherwise the full
        // screen stays open.
        if (CallFloatWindow.getInstance().addFloatWindow()) {
            finish();
        }
    }

    private void onMicrophone(boolean enable) {
        CallManager.getInstance().openMic(enable);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_exit_full_screen) {
            exitFullScreen();
        } else if (id == R.id.btnVoiceHungUp) {
            endCall();
        }
    }


    private void onSpeaker(boolean enable) {
        CallManager.getInstance().setSpeakerPhoneOn(enable);
    }

    @Override
    public void onReturnFinishActivity() {
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected void endCall() {
        // When offline, only a toast is shown and the call screen is kept.
        if (!NetworkUtils.isConnected()) {
            showToastById(R.string.network_err);
            return;
        }

        // A successful hangUp closes nothing here. When it fails, the screen is torn down locally
        // after 3000 ms, unless it is already finishing by then.
        boolean success = VoiceCallWrapper.instance().hangUp();
        if (!success) {
            ThreadUtils.runOnUiThreadDelayed(() -> {
                if (isDestroyed() || isFinishing()) {
                    return;
                }

                disconnectCall();
            }, 3000);
        }
    }


    @Override
    public void disconnectCall() {
        // Shared CallManager state is reset before the screen closes, so later screens do not read
        // this call's name, timer or state.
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
    public void onSensorChanged(SensorEvent event) {
        float value = event.values[0];
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
