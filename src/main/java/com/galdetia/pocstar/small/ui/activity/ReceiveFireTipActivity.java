/*
 * Shows a fire alert built from a JSON string in the "data" extra and plays an alert tone. It
 * closes itself when the user confirms or after 30 seconds without confirmation. The Back key is
 * consumed, so only the confirm button, DPAD center or Enter, or the timeout close it. onDestroy
 * stops the tone and cancels the timer.
 */
package com.galdetia.pocstar.small.ui.activity;

import android.util.Log;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.PlayToneWrapper;
import com.galdetia.pocstar.common.contract.EmptyContract;
import com.galdetia.pocstar.common.presenter.EmptyPresenter;
import com.galdetia.pocstar.small.databinding.SmallActivityFireTipReceiverBinding;

public class ReceiveFireTipActivity extends PocBaseActivity<EmptyPresenter, SmallActivityFireTipReceiverBinding> implements EmptyContract.View {

    /**
     * Auto-close timer: created in initData, then cancelled and nulled in onDestroy.
     */
    private CountDownTimer timer;

    @Override
    public SmallActivityFireTipReceiverBinding initViewBinding(LayoutInflater inflater) {
        return SmallActivityFireTipReceiverBinding.inflate(inflater);
    }

    @Override
    public EmptyPresenter createPresenter() {
        return new EmptyPresenter(this);
    }

    @Override
    public void initView() {
        viewBinding.mtvTeam.setAutoFocused(true);
        viewBinding.mtvType.setAutoFocused(true);
        viewBinding.mtvLevel.setAutoFocused(true);
        viewBinding.mtvAddress.setAutoFocused(true);
        viewBinding.mtvDesc.setAutoFocused(true);

        viewBinding.tvConfirm.setOnClickListener(view -> {
            ActivityUtils.finishActivity(this);
        });//取消窗口

        // The tone plays once here and again 300 ms after every onResume.
        PlayToneWrapper.receivedFireNotify();
    }

    @Override
    public void initData() {
        String data = getIntent().getStringExtra("data");
        LogManger.print("LOG_TAG_COMM", "收到火情通知, data=" + data);

        // Each field is read from the JSON by key. Null or empty data finishes the screen instead.
        if (!TextUtils.isEmpty(data)) {
            viewBinding.mtvTeam.setText(JsonUtils.getString(data, "jqXqzd"));
            viewBinding.mtvType.setText(JsonUtils.getString(data, "type"));
            viewBinding.mtvLevel.setText(JsonUtils.getString(data, "level"));
            viewBinding.mtvAddress.setText(JsonUtils.getString(data, "address"));
            viewBinding.mtvDesc.setText(JsonUtils.getString(data, "detail"));
        } else {
            ActivityUtils.finishActivity(this);
        }

        // Runs for 30,000 ms with 1,000 ms ticks. Ticks only log the seconds left (29, 28, ...),
        // and onFinish closes the alert if it was never confirmed.
        timer = new CountDownTimer(30000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogManger.print(Log.VERBOSE, "LOG_TAG_COMM", "收到火情提醒后, 未确认倒计时 "+millisUntilFinished/1000);
            }

            @Override
            public void onFinish() {
                ActivityUtils.finishActivity(ReceiveFireTipActivity.this);
            }
        };
        timer.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Replays the alert tone 300 ms after every resume, e.g. when coming back to this screen
        // from another one.
        ThreadUtils.runOnUiThreadDelayed(PlayToneWrapper::receivedFireNotify,300);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back, so it cannot dismiss the alert.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            return true;
        }
        else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            ActivityUtils.finishActivity(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the tone, so the alert sound does not go on after the screen closes.
        PlayToneWrapper.stopPlay();
        if(timer!=null){
            timer.cancel();
            timer = null;
        }
    }
}
