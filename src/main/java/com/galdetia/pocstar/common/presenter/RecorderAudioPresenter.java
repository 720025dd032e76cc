/*
 * Records the microphone as 16-bit mono PCM at 16 kHz into WAV files. startRecord checks storage,
 * opens the file with a blank 44-byte header, starts the AudioRecord and hands both to a writer
 * thread. stopRecord clears the recording flag, stops the source and waits up to two seconds for
 * the writer, which then writes the real header; after that it releases the source.
 * audioRecordStatus moves through PREPARED, RECORDING and STOPPING back to IDLE, and the screen
 * reads it across threads to start the next file.
 */
package com.galdetia.pocstar.common.presenter;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.Log;

import com.blankj.utilcode.util.FileUtils;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.TtsManager;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.contract.RecorderAudioContract;
import com.galdetia.pocstar.common.utils.RecorderStorageUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Body-camera audio recording into today's folder of the recorder's audio folder, as WAV files
 * (16 kHz, mono, 16 bit), which the file browser plays. A recording is split into files of the
 * configured length: the screen stops the running file when {@link #file_length_time} has passed
 * since {@link #time}, waits for {@link AudioRecordStatus#AUDIO_RECORD_IDLE} and starts the next one.
 */
public class RecorderAudioPresenter extends RecorderAudioContract.Presenter {

    private static final String TAG = "LOG_TAG_RECORDER";
    /**
     * Samples per second; at 2 bytes per mono sample, one second of audio is 32000 bytes.
     */
    private static final int SAMPLE_RATE = 16000;

    public enum AudioRecordStatus {
        AUDIO_RECORD_IDLE, AUDIO_RECORD_PREPARED, AUDIO_RECORD_RECORDING, AUDIO_RECORD_STOPPING
    }

    /** elapsedRealtime when the running file started. */
    public long time;
    /** Length of one file in ms. */
    public long file_length_time;
    /** Read by the screen's worker thread while it waits for the next file. */
    public volatile AudioRecordStatus audioRecordStatus = AudioRecordStatus.AUDIO_RECORD_IDLE;

    /**
     * The running source, or null when no file is being recorded; stopRecord checks it to tell
     * whether anything is running.
     */
    private AudioRecord audioRecord;
    private Thread writer;
    /**
     * Shared with the writer thread, where clearing it ends the copy loop.
     */
    private volatile boolean recording;
    private File currentFile;
    private File audioDir;

    public RecorderAudioPresenter(RecorderAudioContract.View view) {
        super(view);
    }

    @Override
    public void initRecordConfig() {
        file_length_time = RWWrapper.getRecorderFileLength();
        // A zero or negative configured length falls back to 5 minutes, which is 300000 ms.
        if (file_length_time <= 0) {
            file_length_time = 5 * 60 * 1000L;
        }
        RecorderStorageUtils.instance().initStoragePathFile();
        LogManger.print(Log.INFO, TAG, "audio file length " + file_length_time + " ms");
    }

    @Override
    public void prepareRecord() {
        audioDir = RecorderStorageUtils.instance().getStorageFile(RecorderStorageUtils.TYPE_AUDIO, false);
        audioRecordStatus = AudioRecordStatus.AUDIO_RECORD_PREPARED;
    }

    /**
     * Starts a new file. next is true when it continues a recording whose previous file has just
     * been closed; the first start plays the start tips.
     */
    @Override
    public void startRecord(boolean next) {
        // A second start while a file is running is ignored, so two sources never write at once.
        if (audioRecordStatus == AudioRecordStatus.AUDIO_RECORD_RECORDING) return;
        // Starting without prepareRecord resolves the audio folder first.
        if (audioDir == null) {
            prepareRecord();
        }
        // At least 10 MB, 10485760 bytes, must be free; otherwise recording ends with a storage
        // toast and the screen closes.
        if (!FileUtils.createOrExistsDir(audioDir) || FileUtils.getFsAvailableSize(audioDir.getAbsolutePath()) < 10L * 1024 * 1024) {
            LogManger.print(Log.WARN, TAG, "storage full " + audioDir);
            if (mRootView != null) {
                mRootView.showToastById(R.string.recorder_file_space_insufficient);
                mRootView.finishActivity();
            }
            return;
        }
        currentFile = new File(audioDir, new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + ".wav");
        // The buffer is at least SAMPLE_RATE / 5 = 3200 bytes, which is 100 ms of audio, or the
        // device minimum if that is larger.
        int buffer = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), SAMPLE_RATE / 5);
        RandomAccessFile out = null;
        AudioRecord recorder = null;
        try {
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, buffer);
            // A source that fails to initialise is turned into an exception, so the cleanup below
            // handles it like any other start failure.
            if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
                throw new IOException("microphone not available");
            }
            out = new RandomAccessFile(currentFile, "rw");
            // Truncates any existing file of the same name, then reserves 44 bytes that the writer
            // overwrites with the header once the data length is known.
            out.setLength(0);
            out.write(new byte[44]);
            recorder.startRecording();
        } catch (Exception e) {
            LogManger.print(Log.ERROR, TAG, "start audio record failed: " + e);
            if (recorder != null) {
                recorder.release();
            }
            close(out);
            // The partly created file is removed so no file without a header is left behind.
            currentFile.delete();
            audioRecordStatus = AudioRecordStatus.AUDIO_RECORD_IDLE;
            if (mRootView != null) {
                mRootView.showToastById(R.string.recorder_camera_makefile_error);
                mRootView.finishActivity();
            }
            return;
        }
        audioRecord = recorder;
        // Set before the writer starts so its loop does not exit at once.
        recording = true;
        // Captured in finals so the writer keeps its own source and file after the fields are
        // replaced by the next start.
        final AudioRecord source = recorder;
        final RandomAccessFile file = out;
        final File name = currentFile;
        final int size = buffer;
        writer = new Thread(() -> writeWav(source, file, name, size), "recorder-audio");
        writer.start();
        // elapsedRealtime does not jump when the wall clock changes, so the screen's file-length
        // check stays consistent.
        time = SystemClock.elapsedRealtime();
        audioRecordStatus = AudioRecordStatus.AUDIO_RECORD_RECORDING;
        LogManger.print(Log.INFO, TAG, "audio record started " + currentFile + " next=" + next);
        // The tips play only on the first file of a recording, not on each split.
        if (!next && RWWrapper.getRecorderRingTips()) {
            TtsManager.playNormalTts(R.string.recorder_start_video, true);
        }
        if (mRootView != null) {
            mRootView.startTime();
            mRootView.startCheckTime();
        }
    }

    /** Copies the microphone's samples into the file until the recording stops, then fills in the WAV header. */
    private void writeWav(AudioRecord source, RandomAccessFile out, File file, int size) {
        byte[] data = new byte[size];
        long length = 0;
        try {
            while (recording) {
                // read blocks until samples arrive; a zero count is skipped, and a negative count
                // is an error code that ends the loop.
                int n = source.read(data, 0, data.length);
                if (n > 0) {
                    out.write(data, 0, n);
                    length += n;
                } else if (n < 0) {
                    LogManger.print(Log.ERROR, TAG, "audio read error " + n);
                    break;
                }
            }
            // The header is written after the loop, also after a read error, so the file plays
            // with the data captured so far.
            out.seek(0);
            out.write(wavHeader(length));
        } catch (IOException e) {
            LogManger.print(Log.ERROR, TAG, "audio write failed " + file + ": " + e);
        } finally {
            close(out);
        }
    }

    private static byte[] wavHeader(long dataLength) {
        ByteBuffer b = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size is the 36 header bytes after this field plus the data: 32000 data bytes
        // give 32036.
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt((int) (36 + dataLength));
        b.put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1);
        // The byte rate is 16000 × 2 = 32000 per second, with a block align of 2 bytes and 16 bits
        // per sample, matching the AudioRecord settings.
        b.putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt((int) dataLength);
        return b.array();
    }

    private static void close(RandomAccessFile out) {
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignored) {
                // nothing more to save
            }
        }
    }

    @Override
    public void stopRecord(String reason) {
        // Taking and nulling the field first means a second stopRecord, such as the one from
        // onActivityDestroy, only resets the status to idle.
        AudioRecord recorder = audioRecord;
        audioRecord = null;
        if (recorder == null) {
            audioRecordStatus = AudioRecordStatus.AUDIO_RECORD_IDLE;
            return;
        }
        audioRecordStatus = AudioRecordStatus.AUDIO_RECORD_STOPPING;
        recording = false;
        try {
            recorder.stop();
            // The writer gets up to 2000 ms to write the header and close the file before the
            // source is released.
            writer.join(2000);
        } catch (IllegalStateException | InterruptedException e) {
            LogManger.print(Log.WARN, TAG, "audio record stop: " + e);
        } finally {
            // Released in finally so the microphone is freed even when stop throws.
            recorder.release();
        }
        LogManger.print(Log.INFO, TAG, "audio record stopped (" + reason + ") " + currentFile);
        // IDLE is set only after the writer has finished or the wait has run out, which is what
        // the screen waits for before it starts the next file.
        audioRecordStatus = AudioRecordStatus.AUDIO_RECORD_IDLE;
        if (mRootView != null) {
            mRootView.stopTime();
        }
    }

    @Override
    public void onActivityDestroy() {
        // Stops any running file, so its header is written and the microphone is freed before the
        // screen goes.
        stopRecord("destroy");
        super.onActivityDestroy();
    }
}
