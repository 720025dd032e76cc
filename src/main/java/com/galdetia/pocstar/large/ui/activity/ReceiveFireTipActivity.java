/*
 * Shows a fire alert that arrives as a JSON string in the "data" intent extra, fills five text
 * fields from its keys, and plays an alert tone until the confirm button is tapped or a 30-second
 * countdown closes the screen. The tone starts in initView and again 300 ms after every onResume.
 * The timer field is set in initData and released in onDestroy, which also stops the tone. The
 * back key is swallowed, so only confirm or the timeout dismiss the alert.
 */
package com.galdetia.pocstar.large.ui.activity;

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
import com.galdetia.pocstar.large.databinding.LargeActivityFireTipReceiverBinding;

/**
 * desc 火情提醒接收者
 */
public class ReceiveFireTipActivity extends PocBaseActivity<EmptyPresenter, LargeActivityFireTipReceiverBinding> implements EmptyContract.View {

    /**
     * Null until initData runs and again after onDestroy cancels and clears it.
     */
    private CountDownTimer timer;


    @Override
    public LargeActivityFireTipReceiverBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityFireTipReceiverBinding.inflate(inflater);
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

        viewBinding.tvConfirm.setOnClickListener(v -> ActivityUtils.finishActivity(ReceiveFireTipActivity.this));
        PlayToneWrapper.receivedFireNotify();
    }

    @Override
    public void initData() {
        // Each field is read by key with JsonUtils.getString; a null or empty extra closes the
        // screen instead of filling the fields.
        String data = getIntent().getStringExtra("data");
        LogManger.print("LOG_TAG_COMM", "收到火情通知, data="+data);
        if (!TextUtils.isEmpty(data)) {
            viewBinding.mtvTeam.setText(JsonUtils.getString(data, "jqXqzd"));
            viewBinding.mtvType.setText(JsonUtils.getString(data, "type"));
            viewBinding.mtvLevel.setText(JsonUtils.getString(data, "level"));
            viewBinding.mtvAddress.setText(JsonUtils.getString(data, "address"));
            viewBinding.mtvDesc.setText(JsonUtils.getString(data, "detail"));
        }else {
            ActivityUtils.finishActivity(this);
        }

        // 未确认时 30 秒后自动关闭
        timer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogManger.print(Log.VERBOSE, "LOG_TAG_COMM", "收到火情提醒后, 未确认倒计时 "+(millisUntilFinished/1000));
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
        // Sounds the alert again 300 ms after each resume, so returning to the screen repeats the
        // tone.
        ThreadUtils.runOnUiThreadDelayed(PlayToneWrapper::receivedFireNotify, 300);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key; every other key gets the default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        PlayToneWrapper.stopPlay();
        // The null check covers a destroy that happens before initData created the timer.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
