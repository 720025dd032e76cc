/*
 * Picks PCM settings for the device once, then runs 16-bit mono recording and playback, each on
 * its own thread, passing audio to and from Engine. The settings live in static fields, so all
 * instances share them; a sampleRate of 0 marks them as not yet chosen, and getAudioFeature,
 * startPlay and startRecord each fill them first. Each instance holds at most one recorder and one
 * player: the start methods do nothing while one is held, and the stop methods clear the flag its
 * loop polls, hand the join to Engine.postMain and drop the reference. Volume reaches the running
 * player through an atomic int holding the float's bits.
 */
package com.ixlanex.slclient;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.media.audiofx.LoudnessEnhancer;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class AudioDevice {
    private static final String TAG = "slclient";

    private final Context m_context;

    private final AudioManager m_am;

    private RecorderThread m_recorder;

    private PlayerThread m_player;

    /**
     * These four values are set by setAudioFeature and shared by every instance and by both worker
     * threads, which read them when their run starts.
     */
    private static boolean hasLowLatencyFeature;

    private static int sampleRate;

    /**
     * Counts 16-bit samples, so both threads use twice this as their byte buffer size;
     * minBufferSize comes from AudioTrack in bytes.
     */
    private static int samplesPerBuffer;

    private static int minBufferSize;

    protected AudioDevice(Context context) {
        m_context = context;
        m_am = (AudioManager) m_context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Returns the low-latency flag as 1 or 0, then the sample rate, samples per buffer and minimum
     * buffer size, in that order.
     */
    public int[] getAudioFeature() {
        if (sampleRate == 0) {
            setAudioFeature();
        }

        return new int[]{
                hasLowLatencyFeature ? 1 : 0,
                sampleRate,
                samplesPerBuffer,
                minBufferSize,
        };
    }

    private void setAudioFeature() {
        hasLowLatencyFeature = m_context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_AUDIO_LOW_LATENCY);
        boolean hasProFeature = false;
        sampleRate = 0;
        samplesPerBuffer = 0;

        // Without the low-latency feature the output properties are not read, and the defaults
        // below apply.
        if (hasLowLatencyFeature) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                hasProFeature = m_context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_AUDIO_PRO);
            }

            String sampleRateString = m_am.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE); // Used to get the native or optimal output sample rate and buffer size for this device's primary output stream
            // parseInt throws NumberFormatException if the property is not a number. An absent
            // property leaves the value 0.
            if (sampleRateString != null) {
                sampleRate = Integer.parseInt(sampleRateString);
            }

            String samplesPerBufferString = m_am.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
            if (samplesPerBufferString != null) {
                samplesPerBuffer = Integer.parseInt(samplesPerBufferString);
            }

            Log.d(TAG, "sampleRate=" + sampleRateString + " samplesPerBuffer=" + samplesPerBufferString);

            // When no output rate was reported, the first rate that AudioRecord accepts for mono
            // 16-bit input wins; getMinBufferSize returns bytes, so halving gives samples, e.g.
            // 640 bytes at 8000 Hz gives 320 samples.
            if (sampleRate == 0) {
                int[] sampleRates = {8000, 16000, 44100, 48000};
                for (int rate : sampleRates) {
                    int sb = AudioRecord.getMinBufferSize(rate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
                    if (sb > 0) {
                        sampleRate = rate;
                        samplesPerBuffer = sb / 2;
                        Log.d(TAG, "sampleRate=" + sampleRate + " samplesPerBuffer=" + samplesPerBuffer);
                        break;
                    } else {
                        Log.d(TAG, "device did not support rate " + rate);
                    }

                }
            }
        }

        // Falls back to 8000 Hz and 160 samples per buffer when nothing was found.
        if (sampleRate == 0) {
            sampleRate = 8000;
        }

        if (samplesPerBuffer == 0) {
            samplesPerBuffer = 160;
        }

        minBufferSize = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // Raising the track buffer to at least samplesPerBuffer also replaces a negative error
        // result from getMinBufferSize, so the player's prebuffering loop always writes at least
        // one buffer.
        if (minBufferSize < samplesPerBuffer) {
            minBufferSize = samplesPerBuffer;
        }

        Log.d(TAG, "hasLowLatencyFeature=" + hasLowLatencyFeature
                + " hasProFeature=" + hasProFeature
                + " sampleRate=" + sampleRate
                + " samplesPerBufferInt=" + samplesPerBuffer
                + " minBufferSize=" + minBufferSize);
    }

    /**
     * Always returns 0; a second call while a player exists keeps the old stream name, gain and
     * enhancer level.
     */
    protected int startPlay(String name, float gain, int enhancer_level) {
        if (sampleRate == 0) {
            setAudioFeature();
        }

        if (m_player == null) {
            m_player = new PlayerThread(m_context, name, gain, enhancer_level);
            m_player.start();
        }
        return 0;
    }

    protected void stopPlay() {
        if (m_player != null) {
            m_player.shutdown();
            m_player = null;
        }
    }

    protected void setVolume(float gain) {
        if (m_player != null) {
            m_player.setVolume(gain);
        }
    }

    protected int startRecord(String name) {
        // Returns -1 without RECORD_AUDIO permission before anything is set up; otherwise returns
        // 0, even when a recorder already runs.
        if (ContextCompat.checkSelfPermission(m_context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            return -1;
        }

        if (sampleRate == 0) {
            setAudioFeature();
        }

        if (m_recorder == null) {
            m_recorder = new RecorderThread(m_context, name);
            m_recorder.start();
        }

        return 0;
    }

    protected void stopRecord() {
        if (m_recorder != null) {
            m_recorder.shutdown();
            m_recorder = null;
        }
    }

    private static final class RecorderThread extends Thread {
        private String m_source;
        private AtomicBoolean m_start = new AtomicBoolean(true);

        RecorderThread(Context context, String source) {
            this.m_source = source;
        }

        /**
         * Clearing the flag ends the read loop after the current read returns; the join runs in
         * the task given to Engine.postMain, not in the caller.
         */
        public void shutdown() {
            m_start.set(false);
            Engine.postMain(() -> {
                try {
                    join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            });
        }

        @Override
        public void run() {
            final int bytesPerBuffer = samplesPerBuffer * 2;
            Log.d(TAG, "AudioRecord start source=" + getMicSource() + ", bytesPerBuffer=" + bytesPerBuffer + ", sampleRate=" + sampleRate);
            // The requested buffer is one buffer of samplesPerBuffer samples; if the named source
            // cannot initialize, DEFAULT is tried, and if that also fails the thread ends without
            // recording.
            AudioRecord record = new AudioRecord(getMicSource(), sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bytesPerBuffer);
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                Log.e(TAG, "AudioRecord did NOT support @1 source:" + m_source + " AudioRecord state=" + record.getState());
                record.release();
                record = new AudioRecord(MediaRecorder.AudioSource.DEFAULT,
                        sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bytesPerBuffer);
                if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                    Log.e(TAG, "AudioRecord did NOT support @2 source: DEFAULT AudioRecord state=" + record.getState());
                    record.release();
                    return;
                }
            }

            // Audio
            record.startRecording();

            byte[] records = new byte[bytesPerBuffer];

            while (m_start.get()) {
                int length = record.read(records, 0, bytesPerBuffer);
                // read blocks, so the flag is checked again to drop a buffer read after shutdown.
                if (!m_start.get()) {
                    break;
                }

                // Short or failed reads are logged and dropped; only full buffers reach
                // Engine.writeRecordData.
                if (bytesPerBuffer != length) {
                    Log.e(TAG, "record read error: " + length);
                } else {
                    Engine.writeRecordData(records);
                }
            }

            record.stop();
            record.release();
        }

        /**
         * Maps the source name, ignoring case, to the source number passed to AudioRecord; unknown
         * names, and "unprocessed" below API 24, give 0.
         */
        private int getMicSource() {
            Log.d(TAG, "AudioRecord source: " + m_source);
            int source = 0;
            if (m_source.equalsIgnoreCase("mic")) {
                source = 1;
            } else if (m_source.equalsIgnoreCase("voice") || m_source.equalsIgnoreCase("voice_call")) {
                source = 4;
            } else if (m_source.equalsIgnoreCase("communication")) {
                source = 7;
            } else if (m_source.equalsIgnoreCase("recognition")) {
                source = 6;
            } else if (m_source.equalsIgnoreCase("camera")) {
                source = 5;
            } else if (m_source.equalsIgnoreCase("unprocessed")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    source = 9; // MediaRecorder.AudioSource.UNPROCESSED: available only 24
                }
            }

            return source;
        }
    }

    private static class PlayerThread extends Thread {
        private final Context m_context;
        private final String m_stream;
        private final AtomicBoolean m_start = new AtomicBoolean(true);
        /**
         * Holds the gain as float bits, so setVolume from another thread reaches the playback loop
         * without locking.
         */
        private final AtomicInteger m_volume = new AtomicInteger(0);
        private LoudnessEnhancer loudnessEnhancer ;
        private final int m_enhancer_level ;

        public PlayerThread(Context context, String stream, float gain, int enhancer_level) {
            this.m_context = context;
            this.m_stream = stream;
            this.m_enhancer_level =  enhancer_level ;

            m_start.set(true);
            m_volume.set(Float.floatToIntBits(gain));
        }

        public void setVolume(float gain) {
            m_volume.set(Float.floatToIntBits(gain));
        }

        public void shutdown() {
            if (m_start.get()) {
                Log.d(TAG, "stop Player");
                m_start.set(false);
                Engine.postMain(() -> {
                    try {
                        join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                });
            }
        }

        /**
         * LoudnessEnhancer takes its target gain in millibels; the enhancer is created once per
         * thread, reused, and released when run ends, and any exception is logged as the effect
         * being unsupported.
         */
        public void raiseUpVolume(final AudioTrack audioTrack, final int gain){
                Log.d(TAG,"raiseUpVolume Set the target enhance gain for audio") ;
                try{
                    if(loudnessEnhancer == null){
                        loudnessEnhancer = new LoudnessEnhancer(audioTrack.getAudioSessionId()) ;
                    }
                    loudnessEnhancer.setEnabled(true);
                    loudnessEnhancer.setTargetGain(gain * 1);
                    Log.d(TAG,"raiseUpVolume loudnessEnhancer.setTargetGain = " + gain * 1) ;
                } catch (Exception e){
                    Log.d(TAG,"raiseUpVolume The system does not support volume enhance gain  !!") ;
                }
                return ;
        }

        @Override
        public void run() {
            final int bytesPerBuffer = samplesPerBuffer * 2;
            float volume = Float.intBitsToFloat(m_volume.get());

            Log.d(TAG, "AudioTrack start source=" + getStreamType() + ", bufferSize=" + bytesPerBuffer + ", sampleRate=" + sampleRate);
            // If the named stream cannot initialize, STREAM_VOICE_CALL is tried; if both fail, run
            // returns without playing while AudioDevice keeps the reference until stopPlay.
            AudioTrack track = new AudioTrack(getStreamType(), sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize, AudioTrack.MODE_STREAM);
            if (track.getState() != AudioTrack.STATE_INITIALIZED) {
                Log.e(TAG, "AudioTrack Faild @1 source=" + m_stream + "AudioTrack state=" + track.getState());
                track.release();
                track = new AudioTrack(AudioManager.STREAM_VOICE_CALL, sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize, AudioTrack.MODE_STREAM);
                if (track.getState() != AudioTrack.STATE_INITIALIZED) {
                    Log.e(TAG, "AudioTrack Faild @2 source=STREAM_VOICE_CALL AudioTrack state=" + track.getState());
                    track.release();
                    return;
                }
            }

            Log.d(TAG, "PlayerThread track created volume=" + volume +", enhancer_level=" + m_enhancer_level);
            setTrackVolume(track, volume);

            if(m_enhancer_level > 0){
                raiseUpVolume(track , m_enhancer_level) ;
            }

            byte[] zeros = new byte[bytesPerBuffer];
            Arrays.fill(zeros, (byte) 0);

            // Prebuffering
            int count = 0;
            // Fills the track before play so it starts with data, writing silence when Engine has
            // nothing. count grows by bytesPerBuffer per write, e.g. minBufferSize 1000 and
            // bytesPerBuffer 320 give four writes, 1280 bytes.
            while (count < minBufferSize) {
                byte[] buffer = Engine.readPlayData(bytesPerBuffer);
                if (buffer != null) {
                    track.write(buffer, 0 , buffer.length);
                }
                else {
                    track.write(zeros, 0, bytesPerBuffer);
                }
                count += bytesPerBuffer;
            }

            track.play();

            // Decode Audio
            while (m_start.get()) {
                // Compares the stored gain on each pass and reapplies it only when it changed.
                float gain = Float.intBitsToFloat(m_volume.get());
                if (gain != volume) {
                    volume = gain;
                    setTrackVolume(track, volume);
                }

                byte[] buffer = Engine.readPlayData(bytesPerBuffer);
                // Writing zeros when no data is ready keeps the track fed; a stream-mode write
                // blocks until there is room, which paces this loop.
                if (buffer == null) {
                    track.write(zeros, 0, bytesPerBuffer);
                }
                else {
                    track.write(buffer, 0 , buffer.length);
                }
            }

            if (null != loudnessEnhancer) {
                loudnessEnhancer.release();
                loudnessEnhancer = null;
            }

            track.stop();
            track.release();
        }

        /**
         * Unknown names fall back to STREAM_MUSIC.
         */
        private int getStreamType() {
            Log.d(TAG, "AudioTrack source: " + m_stream);
            int source = AudioManager.STREAM_MUSIC;
            if (m_stream.equalsIgnoreCase("voice") || m_stream.equalsIgnoreCase("voice_call")) {
                source = AudioManager.STREAM_VOICE_CALL;
            } else if (m_stream.equalsIgnoreCase("ring")) {
                source = AudioManager.STREAM_RING;
            } else if (m_stream.equalsIgnoreCase("alarm")) {
                source = AudioManager.STREAM_ALARM;
            } else if (m_stream.equalsIgnoreCase("system")) {
                source = AudioManager.STREAM_SYSTEM;
            } else if (m_stream.equalsIgnoreCase("notification")) {
                source = AudioManager.STREAM_NOTIFICATION;
            }

            return source;
        }

        /**
         * Clamps to 0..1 and writes the clamped value back to m_volume, then scales by
         * AudioTrack.getMaxVolume(); e.g. 1.5 becomes 1.0. The int 0 stored for a negative gain
         * has the same bits as 0.0f.
         */
        private float getTrackVolume(float volume) {
            if (volume < 0) {
                m_volume.set(0);
                volume = 0.0f;
            } else if (volume > 1.0) {
                m_volume.set(Float.floatToIntBits(1.0f));
                volume = 1.0f;
            }
            return AudioTrack.getMaxVolume() * volume;
        }

        private void setTrackVolume(AudioTrack track, float volume) {
            float trackVolume = getTrackVolume(volume);

            Log.d(TAG, "set volume:" + volume + " v:" + trackVolume + " max:" + AudioTrack.getMaxVolume());

            // setVolume exists from API 21; older versions set both channels through
            // setStereoVolume.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                track.setVolume(trackVolume);
            }
            else {
                track.setStereoVolume(trackVolume, trackVolume);
            }
        }
    }
}
