package com.galdetia.pocstar.common.presenter;

import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.Log;

import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.TtsManager;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.contract.RecorderAudioContract;
import com.galdetia.pocstar.common.utils.RecorderStorageUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Body-camera audio recording into the recorder's audio folder. A recording is split into files
 * of the configured length: the screen stops the running file when {@link #file_length_time} has
 * passed since {@link #time}, waits for {@link AudioRecordStatus#AUDIO_RECORD_IDLE} and starts the
 * next one.
 */
public class RecorderAudioPresenter extends RecorderAudioContract.Presenter {

    private static final String TAG = "LOG_TAG_RECORDER";

    public enum AudioRecordStatus {
        AUDIO_RECORD_IDLE, AUDIO_RECORD_PREPARED, AUDIO_RECORD_RECORDING, AUDIO_RECORD_STOPPING
    }

    /** elapsedRealtime when the running file started. */
    public long time;
    /** Length of one file in ms. */
    public long file_length_time;
    /** Read by the screen's worker thread while it waits for the next file. */
    public volatile AudioRecordStatus audioRecordStatus = AudioRecordStatus.AUDIO_RECORD_IDLE;

    private MediaRecorder mediaRecorder;
    private File currentFile;
    private File audioDir;

    public RecorderAudioPresenter(RecorderAudioContract.View view) {
        super(view);
    }

    @Override
    public void initRecordConfig() {
        file_length_time = RWWrapper.getRecorderFileLength();
        if (file_length_time <= 0) {
            file_length_time = 5 * 60 * 1000L;
        }
        RecorderStorageUtils.instance().initStoragePathFile();
        LogManger.print(Log.INFO, TAG, "audio file length " + file_length_time + " ms");
    }

    @Override
    public void prepareRecord() {
        audioDir = RecorderStorageUtils.instance().getStorageFile(RecorderStorageUtils.TYPE_AUDIO, true);
        audioRecordStatus = AudioRecordStatus.AUDIO_RECORD_PREPARED;
    }

    /**
     * Starts a new file. next is true when it continues a recording whose previous file has just
     * been closed; the first start plays the start tips.
     */
    @Override
    public void startRecord(boolean next) {
        if (audioRecordStatus == AudioRecordStatus.AUDIO_RECORD_RECORDING) return;
        if (audioDir == null) {
            prepareRecord();
        }
        if (audioDir.getUsableSpace() < 10L * 1024 * 1024) {
            LogManger.print(Log.WARN, TAG, "storage full " + audioDir);
            if (mRootView != null) {
                mRootView.showToastById(R.string.recorder_file_space_insufficient);
                mRootView.finishActivity();
            }
            return;
        }
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".aac";
        currentFile = new File(audioDir, name);
        MediaRecorder recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(currentFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            LogManger.print(Log.ERROR, TAG, "start audio record failed: " + e);
            recorder.release();
            audioRecordStatus = AudioRecordStatus.AUDIO_RECORD_IDLE;
            if (mRootView != null) {
                mRootView.showToastById(R.string.recorder_camera_makefile_error);
                mRootView.finishActivity();
            }
            return;
        }
        mediaRecorder = recorder;
        time = SystemClock.elapsedRealtime();
        audioRecordStatus = AudioRecordStatus.AUDIO_RECORD_RECORDING;
        LogManger.print(Log.INFO, TAG, "audio record started " + currentFile + " next=" + next);
        if (!next && RWWrapper.getRecorderRingTips()) {
            TtsManager.playNormalTts(R.string.recorder_start_video, true);
        }
        if (mRootView != null) {
            mRootView.startTime();
            mRootView.startCheckTime();
        }
    }

    @Override
    public void stopRecord(String reason) {
        MediaRecorder recorder = mediaRecorder;
        mediaRecorder = null;
        if (recorder == null) {
            audioRecordStatus = AudioRecordStatus.AUDIO_RECORD_IDLE;
            return;
        }
        audioRecordStatus = AudioRecordStatus.AUDIO_RECORD_STOPPING;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopped right after starting: nothing was written, the file is useless.
            LogManger.print(Log.WARN, TAG, "audio record stop failed: " + e.getMessage());
            if (currentFile != null) {
                currentFile.delete();
            }
        } finally {
            recorder.release();
        }
        LogManger.print(Log.INFO, TAG, "audio record stopped (" + reason + ") " + currentFile);
        audioRecordStatus = AudioRecordStatus.AUDIO_RECORD_IDLE;
        if (mRootView != null) {
            mRootView.stopTime();
        }
    }

    @Override
    public void onActivityDestroy() {
        stopRecord("destroy");
        super.onActivityDestroy();
    }
}
