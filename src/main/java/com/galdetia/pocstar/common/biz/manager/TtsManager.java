/*
 * Wraps one lazily created TextToSpeech engine in static state guarded by the class lock. speak
 * builds the engine on first use and gives each utterance an id made of a kind prefix and a
 * running number. Utterances wait in pending until the init callback runs. On success onInit
 * speaks them in order with QUEUE_ADD; on failure it drops them and discards the engine, so the
 * next speak builds a new one. broadcastSpeaking records whether a broadcast utterance is playing,
 * so that stopTts(false) leaves it alone. The progress listener clears it when a broadcast
 * utterance ends or fails.
 */
package com.galdetia.pocstar.common.biz.manager;

import android.media.AudioManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.StringRes;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.SpConstants;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音播报（android.speech.tts.TextToSpeech）。引擎初始化完成前的播报先排队，初始化成功后依次播出。
 * 普通播报受设置“TTS 播报”（RWWrapper.getEnabledTts()）控制；广播消息播报不受其限制。
 */
public class TtsManager {

    private static final String TAG = "LOG_TAG_TTS";
    private static final String ID_NORMAL = "normal_";
    private static final String ID_BROADCAST = "broadcast_";

    private static TextToSpeech tts;
    private static boolean ready = false;
    private static int seq = 0;
    /**
     * Each entry is a pair of text and utterance id.
     */
    private static final List<String[]> pending = new ArrayList<>();
    private static boolean broadcastSpeaking = false;

    /**
     * @param flush true 打断正在播报的内容，false 排在后面
     */
    public static void playNormalTts(String text, boolean flush) {
        // The setting is checked when the call is made, so normal text already queued still plays
        // if the setting is turned off before init finishes.
        if (!RWWrapper.getEnabledTts()) {
            LogManger.print(Log.DEBUG, TAG, "tts disabled, skip: " + text);
            return;
        }
        speak(text, flush, ID_NORMAL);
    }

    public static void playNormalTts(@StringRes int resId, boolean flush) {
        playNormalTts(StringUtils.getString(resId), flush);
    }

    /** 播报广播消息 */
    public static void playBroadcastTts(String text) {
        speak(text, true, ID_BROADCAST);
    }

    /** 电子围栏越界提醒 */
    public static void playFenceTts() {
        playNormalTts(StringUtils.getString(R.string.warnning_step_out), true);
    }

    /**
     * 停止播报
     *
     * @param all false 时正在播报的广播消息不打断
     */
    public static synchronized void stopTts(boolean all) {
        // With all false and a broadcast playing, nothing is stopped or cleared, not even queued
        // normal text.
        if (!all && broadcastSpeaking) {
            LogManger.print(Log.DEBUG, TAG, "stopTts: keep broadcast");
            return;
        }
        pending.clear();
        // Before init completes only the pending list is cleared; stop() is called only on a ready
        // engine.
        if (tts != null && ready) {
            tts.stop();
        }
        broadcastSpeaking = false;
    }

    private static synchronized void speak(String text, boolean flush, String kind) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (tts == null) {
            ready = false;
            // The engine is created asynchronously. onInit runs later through this callback and
            // takes the same class lock as speak.
            tts = new TextToSpeech(BaseApplication.context(), status -> onInit(status));
            tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String id) {
                    LogManger.print(Log.DEBUG, TAG, "utterance start " + id);
                }

                @Override
                public void onDone(String id) {
                    onUtteranceEnd(id);
                }

                @Override
                public void onError(String id) {
                    onUtteranceEnd(id);
                }
            });
        }
        // Ids stay unique within the process, e.g. normal_1, broadcast_2, normal_3; onUtteranceEnd
        // tells the kinds apart by prefix.
        String utteranceId = kind + (++seq);
        if (!ready) {
            // A flush request while waiting drops the text queued earlier, as QUEUE_FLUSH would on
            // a ready engine.
            if (flush) pending.clear();
            pending.add(new String[]{text, utteranceId});
            LogManger.print(Log.DEBUG, TAG, "tts not ready, queued: " + text);
            return;
        }
        doSpeak(text, flush ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, utteranceId);
    }

    private static synchronized void onInit(int status) {
        LogManger.print(Log.INFO, TAG, "tts init status " + status);
        if (status != TextToSpeech.SUCCESS) {
            pending.clear();
            if (tts != null) tts.shutdown();
            tts = null;
            return;
        }
        ready = true;
        // The list is copied and cleared before speaking. The flush choice was already applied
        // while queueing, so every item goes out with QUEUE_ADD.
        List<String[]> copy = new ArrayList<>(pending);
        pending.clear();
        for (String[] item : copy) {
            doSpeak(item[0], TextToSpeech.QUEUE_ADD, item[1]);
        }
    }

    private static synchronized void onUtteranceEnd(String utteranceId) {
        if (utteranceId != null && utteranceId.startsWith(ID_BROADCAST)) {
            broadcastSpeaking = false;
        }
    }

    private static void doSpeak(String text, int queueMode, String utteranceId) {
        Bundle params = new Bundle();
        params.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, AudioChannelManager.getLocalVolumeType());
        params.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, volume());
        // Set before speaking. A broadcast id sets the mark, a flush with normal text clears it,
        // and normal text added behind keeps whatever mark was there.
        broadcastSpeaking = utteranceId.startsWith(ID_BROADCAST) || (broadcastSpeaking && queueMode != TextToSpeech.QUEUE_FLUSH);
        int result = tts.speak(text, queueMode, params, utteranceId);
        LogManger.print(Log.DEBUG, TAG, "speak " + utteranceId + " result=" + result + " : " + text);
    }

    /** 播报音量 0..1：CommandSetWrapper.setTtsVolume 设置的级数 / 当前流的最大级数，未设置时为 1 */
    private static float volume() {
        // -1 means no level was saved. Example: level 5 on a stream whose max is 15 gives 0.33;
        // level 20 on the same stream is capped at 1.
        int level = SPStaticUtils.getInt(SpConstants.TTS_VOLUME, -1);
        if (level < 0) {
            return 1f;
        }
        AudioManager am = (AudioManager) BaseApplication.context().getSystemService(android.content.Context.AUDIO_SERVICE);
        // Without an AudioManager or a positive max level, full volume is used.
        int max = am != null ? am.getStreamMaxVolume(AudioChannelManager.getLocalVolumeType()) : 0;
        if (max <= 0) {
            return 1f;
        }
        return Math.max(0f, Math.min(1f, level / (float) max));
    }
}
