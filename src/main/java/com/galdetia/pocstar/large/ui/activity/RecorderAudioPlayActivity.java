/*
 * Plays one recorded audio file whose path arrives in the "path" extra. initView sets up the
 * presenter's media player and the click handling. initData closes the screen when the path is
 * empty or has no file, and otherwise asks the presenter to prepare it. The presenter then calls
 * initSeekBar with the length and onSeekUpdate with positions, both in milliseconds. Playback
 * pauses in onStop and resumes in onRestart, and onDestroy releases the player.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.contract.RecorderAudioPlayContract;
import com.galdetia.pocstar.common.presenter.RecorderAudioPlayPresenter;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityRecorderAudioplayBinding;

import java.io.File;
import java.io.IOException;

public class RecorderAudioPlayActivity extends PocBaseActivity<RecorderAudioPlayPresenter, LargeActivityRecorderAudioplayBinding> implements RecorderAudioPlayContract.View, View.OnClickListener {

    @Override
    public LargeActivityRecorderAudioplayBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityRecorderAudioplayBinding.inflate(inflater);
    }

    @Override
    public RecorderAudioPlayPresenter createPresenter() {
        return new RecorderAudioPlayPresenter(this);
    }

    /**
     * Puts the path into the "path" extra that initData reads back.
     */
    public static void start(String path) {
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        ActivityUtils.startActivity(bundle, RecorderAudioPlayActivity.class);
    }

    @Override
    public void initView() {
        mPresenter.initMediaPlayer();
        viewBinding.ivAudioBg.setOnClickListener(this);
        viewBinding.ivRewind.setOnClickListener(this);
        viewBinding.ivPlay.setOnClickListener(this);
        viewBinding.ivFastforward.setOnClickListener(this);
    }

    @Override
    public void initData() {
        try {
            String path = getIntent().getStringExtra("path");
            // A null or empty extra, or a path with no file behind it, closes the screen before
            // the player is prepared.
            if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                finishActivity();
                return;
            }
            mPresenter.preparePlay(path);
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showLong(R.string.recorder_audioplay_error);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back only stops playback; the key is consumed and the screen stays open.
            mPresenter.stopPlay();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart follows an onStop, so it undoes the pause made there and shows the pause icon
        // again.
        mPresenter.startPlay();
        updatePlayIcon(R.mipmap.recorder_audioplay_pause);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPresenter.pausePlay();
        updatePlayIcon(R.mipmap.recorder_audioplay_play);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_rewind) {
            // Seek bar progress is in milliseconds, so this steps 5 seconds back, e.g. progress
            // 12000 gives seekTo(7000); the presenter receives the value unclamped.
            mPresenter.seekTo(viewBinding.sbProgress.getProgress() - 5000);
        } else if (id == R.id.iv_play) {
            // Toggles on the presenter's playing state and shows the icon for the action the next
            // tap will perform.
            if (mPresenter.isPlaying()) {
                mPresenter.pausePlay();
                updatePlayIcon(R.mipmap.recorder_audioplay_play);
            } else {
                mPresenter.startPlay();
                updatePlayIcon(R.mipmap.recorder_audioplay_pause);
            }
        } else if (id == R.id.iv_fastforward) {
            mPresenter.seekTo(viewBinding.sbProgress.getProgress() + 5000);
        }
    }

    @Override
    public void updatePlayIcon(int res) {
        viewBinding.ivPlay.setImageResource(res);
    }

    @Override
    public void initSeekBar(int length) {
        Log.i(TAG, "文件长度" + length);
        // The max is the length in ms so that progress matches positions; the label shows whole
        // seconds, e.g. 4500 ms gives "0/4s" and under 1000 ms gives "0/1s".
        viewBinding.sbProgress.setMax(length);
        length = length / 1000;
        viewBinding.tvTime.setText("0" + "/" + (length == 0 ? 1 : length) + "s");
    }

    @Override
    public void onSeekUpdate(int position) {
        viewBinding.sbProgress.setProgress(position);
        int length = viewBinding.sbProgress.getMax();
        length = length / 1000;
        position = position / 1000;
        // Both values are truncated to whole seconds and a 0 is shown as 1; e.g. position 800 of
        // 4500 shows "1/4s", and 2300 shows "2/4s".
        viewBinding.tvTime.setText((position == 0 ? 1 : position) + "/" + (length == 0 ? 1 : length) + "s");
    }

    @Override
    public void finishActivity() {
        ActivityUtils.finishActivity(this);
    }

    /**
     * Releases the player before the base teardown runs.
     */
    @Override
    protected void onDestroy() {
        mPresenter.release();
        super.onDestroy();
    }
}
