/*
 * Records audio into consecutive fixed-length files until the button is tapped, a new intent
 * arrives, or the screen is destroyed. initView configures and prepares the presenter, and
 * initData wakes and unlocks the device before starting the first file after 100 ms. The presenter
 * calls back startTime/stopTime for the on-screen timer and startCheckTime/stopCheckTime for
 * timeTask. timeTask polls every 100 ms and rolls over to a new file once the presenter reports
 * idle. onDestroy gives the optional spoken and vibration tips, stops recording and removes
 * pending checks.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.VibrateUtils;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.biz.manager.TtsManager;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.contract.RecorderAudioContract;
import com.galdetia.pocstar.common.presenter.RecorderAudioPresenter;
import com.galdetia.pocstar.common.utils.AppUtils;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityRecorderAudioBinding;

public class RecorderAudioActivity extends PocBaseActivity<RecorderAudioPresenter, LargeActivityRecorderAudioBinding> implements RecorderAudioContract.View {

    // 录音达到单个文件时长后, 停止并等待空闲再开始新的录音
    private final Runnable timeTask = new Runnable() {
        @Override
        public void run() {
            // Rolls over once the time elapsed since mPresenter.time reaches the file length plus
            // 100 ms; e.g. time 1000 and file_length_time 60000 roll over at the first check where
            // elapsedRealtime is at least 61100.
            if (SystemClock.elapsedRealtime() - mPresenter.time >= mPresenter.file_length_time + 100) {
                // Removes any other queued copy of this task so no second check runs while the
                // stop and restart are in progress.
                stopCheckTime();
                mPresenter.stopRecord("timeTask");

                // The wait for the idle status runs on the single pool so the UI thread is not
                // blocked. It polls every 100 ms and has no upper limit, then starts the next file
                // back on the UI thread, unless the screen has been closed meanwhile.
                ThreadUtils.getSinglePool().execute(() -> {
                    while (mPresenter.audioRecordStatus != RecorderAudioPresenter.AudioRecordStatus.AUDIO_RECORD_IDLE) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    ThreadUtils.runOnUiThread(() -> {
                        if (!isFinishing()) {
                            // The restart passes true, while the first start in initData passes
                            // false.
                            mPresenter.startRecord(true);
                        }
                    });
                });
            } else {
                // Reschedules itself every 100 ms, so a rollover can come up to about 100 ms after
                // the threshold.
                ThreadUtils.runOnUiThreadDelayed(timeTask, 100);
            }
        }
    };

    @Override
    public LargeActivityRecorderAudioBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityRecorderAudioBinding.inflate(inflater);
    }

    @Override
    public RecorderAudioPresenter createPresenter() {
        return new RecorderAudioPresenter(this);
    }

    @Override
    public void initView() {
        mPresenter.initRecordConfig();
        mPresenter.prepareRecord();
        viewBinding.ivBtn.setOnClickListener((view) -> {
            mPresenter.stopRecord("ivBtn.onClick");
            finishActivity();
        });
    }

    @Override
    public void initData() {
        AppUtils.wakeUpAndUnlock();
        ThreadUtils.runOnUiThreadDelayed(() -> mPresenter.startRecord(false), 100);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new launch while recording does not restart; after setIntent, it stops the current
        // recording and closes the screen 100 ms later.
        setIntent(intent);
        AppUtils.wakeUpAndUnlock();
        ThreadUtils.runOnUiThreadDelayed(() -> {
            mPresenter.stopRecord("onNewIntent");
            finishActivity();
        }, 100);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so recording ends only through ivBtn, a new intent, or destruction.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void startTime() {
        viewBinding.tvTimeRecord.start();
    }

    @Override
    public void stopTime() {
        viewBinding.tvTimeRecord.stop();
    }

    @Override
    public void startCheckTime() {
        ThreadUtils.runOnUiThread(timeTask);
    }

    @Override
    public void stopCheckTime() {
        // Only copies queued on the main handler are removed; a rollover already waiting on the
        // single pool continues, and its isFinishing check decides whether to restart.
        ThreadUtils.getMainHandler().removeCallbacks(timeTask);
    }

    @Override
    public void finishActivity() {
        ActivityUtils.finishActivity(this);
    }

    @Override
    protected void onDestroy() {
        // The tips are given whichever path closed the screen, before recording is stopped.
        if (RWWrapper.getRecorderRingTips()) {
            TtsManager.playNormalTts(R.string.recorder_stop_recode, true);
        }
        if (RWWrapper.getRecorderVibratorTips()) {
            VibrateUtils.vibrate(300);
        }
        // Called even when ivBtn or onNewIntent already stopped recording; each caller passes its
        // own reason string.
        mPresenter.stopRecord("onDestroy");
        stopCheckTime();
        super.onDestroy();
    }
}
