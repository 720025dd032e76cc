/*
 * Wraps one MediaPlayer for a recorded audio file and keeps the screen's seek bar and play icon in
 * step with it. preparePlay resets the player, loads the file synchronously and starts playing. A
 * main-thread runnable then reports the position every 500 ms while playing, and stops
 * rescheduling itself on pause, completion or release. The prepared flag guards every call that
 * needs a loaded file; release frees the player, so the next preparePlay builds a new one.
 */
package com.galdetia.pocstar.common.presenter;

import android.media.MediaPlayer;
import android.util.Log;

import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.contract.RecorderAudioPlayContract;

import java.io.IOException;

/**
 * Plays one recorded audio file, with the seek bar following the position.
 */
public class RecorderAudioPlayPresenter extends RecorderAudioPlayContract.Presenter {

    private static final String TAG = "LOG_TAG_RECORDER";
    private static final long PROGRESS_INTERVAL_MS = 500;

    private MediaPlayer mediaPlayer;
    /**
     * True only between a successful prepare and a stop, reset or release; duration, seek and
     * start calls are made only while it holds.
     */
    private boolean prepared;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // Ends quietly once the player is gone or unloaded, or the screen has detached.
            if (mediaPlayer == null || !prepared || mRootView == null) return;
            mRootView.onSeekUpdate(mediaPlayer.getCurrentPosition());
            // Reschedules only while playing, so a pause or the end of the file ends the loop
            // after one last update.
            if (mediaPlayer.isPlaying()) {
                ThreadUtils.runOnUiThreadDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public RecorderAudioPlayPresenter(RecorderAudioPlayContract.View view) {
        super(view);
    }

    @Override
    public void initMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(mp -> {
            // Removing pending runs stops the position updates; the bar is then set to the full
            // duration so it ends at the right edge.
            ThreadUtils.getMainHandler().removeCallbacks(progressTask);
            if (mRootView != null) {
                mRootView.onSeekUpdate(mp.getDuration());
                mRootView.updatePlayIcon(R.mipmap.recorder_audioplay_play);
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            LogManger.print(Log.ERROR, TAG, "audio play error " + what + "/" + extra);
            if (mRootView != null) {
                mRootView.showToastById(R.string.recorder_audioplay_error);
            }
            // Returning true marks the error as handled, so MediaPlayer does not call the
            // completion listener afterwards.
            return true;
        });
    }

    /**
     * Loads the file and starts playing it.
     */
    @Override
    public void preparePlay(String path) throws IOException {
        if (mediaPlayer == null) {
            initMediaPlayer();
        }
        // Reset returns the player to its idle state, so a new data source can be set even after a
        // previous file.
        mediaPlayer.reset();
        prepared = false;
        mediaPlayer.setDataSource(path);
        // prepare blocks until the file is loaded and throws IOException for an unreadable file,
        // which leaves prepared false.
        mediaPlayer.prepare();
        prepared = true;
        LogManger.print(Log.INFO, TAG, "play " + path + " duration " + mediaPlayer.getDuration());
        if (mRootView != null) {
            mRootView.initSeekBar(mediaPlayer.getDuration());
        }
        startPlay();
        if (mRootView != null) {
            mRootView.updatePlayIcon(R.mipmap.recorder_audioplay_pause);
        }
    }

    @Override
    public void startPlay() {
        if (mediaPlayer == null || !prepared || mediaPlayer.isPlaying()) return;
        mediaPlayer.start();
        // Pending runs are removed before the immediate run, so only one update loop is active.
        ThreadUtils.getMainHandler().removeCallbacks(progressTask);
        progressTask.run();
    }

    @Override
    public void pausePlay() {
        if (mediaPlayer == null || !prepared || !mediaPlayer.isPlaying()) return;
        mediaPlayer.pause();
        ThreadUtils.getMainHandler().removeCallbacks(progressTask);
    }

    /**
     * Stops playing and closes the player screen.
     */
    @Override
    public void stopPlay() {
        ThreadUtils.getMainHandler().removeCallbacks(progressTask);
        // stop is called only on a prepared player; afterwards start and seek are refused until
        // the next preparePlay.
        if (mediaPlayer != null && prepared) {
            mediaPlayer.stop();
            prepared = false;
        }
        if (mRootView != null) {
            mRootView.finishActivity();
        }
    }

    @Override
    public void seekTo(int position) {
        if (mediaPlayer == null || !prepared) return;
        // The target is clamped to 0 through duration: with a 60000 ms file, 70000 seeks to 60000
        // and -5 seeks to 0.
        int target = Math.max(0, Math.min(position, mediaPlayer.getDuration()));
        mediaPlayer.seekTo(target);
        if (mRootView != null) {
            mRootView.onSeekUpdate(target);
        }
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    @Override
    public void release() {
        ThreadUtils.getMainHandler().removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            // Nulled so later calls see no player and preparePlay creates a fresh one.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }
}
