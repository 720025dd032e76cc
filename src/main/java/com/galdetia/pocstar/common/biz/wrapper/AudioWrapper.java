/*
 * Reads and sets the system volume of the stream that AudioChannelManager.getLocalVolumeType
 * names. The stream is looked up on every call, so a change of stream applies from the next call
 * on. Levels are raw stream steps, except get100CurrentVolume, which scales them to 0..100.
 */
package com.galdetia.pocstar.common.biz.wrapper;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.util.Log;

import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.AudioChannelManager;

/**
 * 系统音量辅助：操作应用当前使用的音频流（AudioChannelManager.getLocalVolumeType()）
 */
public class AudioWrapper {

    private final AudioManager audioManager;

    public AudioWrapper(Context context) {
        // Going through the application context keeps this long-lived object from holding on to an
        // Activity.
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /** 当前调节的音频流类型（AudioManager.STREAM_*） */
    public int getNowAudioType() {
        return AudioChannelManager.getLocalVolumeType();
    }

    public int getSystemMaxVolume() {
        return audioManager.getStreamMaxVolume(getNowAudioType());
    }

    public int getSystemMinVolume() {
        // getStreamMinVolume exists only from API 28; on older systems 0 is used as the floor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return audioManager.getStreamMinVolume(getNowAudioType());
        }
        return 0;
    }

    public int getSystemCurrentVolume() {
        return audioManager.getStreamVolume(getNowAudioType());
    }

    /** 当前音量换算成 0..100 */
    public int get100CurrentVolume() {
        int max = getSystemMaxVolume();
        // A max of 0 would divide by zero, so 0 is returned instead. With current 7 and max 15,
        // 700/15 = 46.67 rounds to 47.
        if (max <= 0) {
            return 0;
        }
        return Math.round(getSystemCurrentVolume() * 100f / max);
    }

    /** 设置当前音频流的音量级数（超出范围时取边界值） */
    public void setVoice(int volumeStep) {
        int stream = getNowAudioType();
        // Out-of-range steps are clamped: with min 1 and max 15, 20 becomes 15 and 0 becomes 1.
        // Flags 0 sets the level without showing the system volume panel or playing a sound.
        int value = Math.max(getSystemMinVolume(), Math.min(volumeStep, getSystemMaxVolume()));
        audioManager.setStreamVolume(stream, value, 0);
        LogManger.print(Log.DEBUG, "LOG_TAG_MEDIA", "setVoice stream=" + stream + " volume=" + value);
    }
}
