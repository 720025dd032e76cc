/*
 * Shows a patrol reminder with the text from the "data" extra and plays the reminder tone. The
 * screen closes when the user taps confirm or when a 30-second timer runs out without
 * confirmation. The tone plays in initView and again 300 ms after every onResume, and onDestroy
 * stops both the tone and the timer.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.PlayToneWrapper;
import com.galdetia.pocstar.common.contract.EmptyContract;
import com.galdetia.pocstar.common.presenter.PatrolNotifyPresenter;
import com.galdetia.pocstar.large.databinding.LargeActivityPatrolNotifyBinding;

/**
 * @description 巡检通知页面
 */
public class PatrolNotifyActivity extends PocBaseActivity<PatrolNotifyPresenter, LargeActivityPatrolNotifyBinding>
        implements EmptyContract.View {

    private CountDownTimer timer;

    @Override
    public LargeActivityPatrolNotifyBinding initViewBinding(LayoutInflater layoutInflater) {
        return LargeActivityPatrolNotifyBinding.inflate(layoutInflater);
    }

    @Override
    public PatrolNotifyPresenter createPresenter() {
        return new PatrolNotifyPresenter(this);
    }

    @Override
    public void initView() {
        viewBinding.tvConfirm.setOnClickListener(v -> {
            ActivityUtils.finishActivity(PatrolNotifyActivity.this);
        });

        PlayToneWrapper.receivedPatrolNotify();
    }

    @Override
    public void initData() {
        // A missing or empty extra leaves the layout's default text in place.
        String content = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(content))
            viewBinding.tvContent.setText(content);

        // Runs for 30000 ms with a tick every 1000 ms; ticks only log the remaining seconds, and
        // the finish closes the screen.
        timer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogManger.print(Log.VERBOSE, "LOG_TAG_COMM", "收到巡检提醒后, 未确认倒计时 " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                ActivityUtils.finishActivity(PatrolNotifyActivity.this);
            }
        };
        timer.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Replays the tone 300 ms after each return to the foreground, not only on first launch.
        ThreadUtils.runOnUiThreadDelayed(PlayToneWrapper::receivedPatrolNotify, 300);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the tone and cancels the timer so onFinish cannot try to close an activity that is
        // already destroyed.
        PlayToneWrapper.stopPlay();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
