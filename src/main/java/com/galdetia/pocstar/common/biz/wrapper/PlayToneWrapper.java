/*
 * Plays short or looping alert tones through ToneGenerator on the stream type AudioChannelManager
 * picks, plus camera sounds through MediaActionSound. Every tone goes through play(), which first
 * calls stopPlay(), so a new tone replaces the sounding one, while playNotice skips a short tone
 * if another is sounding. Looping tones restart each interval on the main-thread handler. One-shot
 * tones schedule their own stopPlay, which releases the generator and clears currentTone so that
 * notices can play again.
 */
package com.galdetia.pocstar.common.biz.wrapper;

import android.content.Context;
import android.media.MediaActionSound;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;

import com.blankj.utilcode.util.SPStaticUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.SpConstants;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.AudioChannelManager;
import com.otaliastudios.cameraview.CameraView;

/**
 * 提示音播放（系统 ToneGenerator）。同一时间只播放一种提示音；循环的提示音（邀请、SOS、火警）一直响到 stopPlay()
 */
public class PlayToneWrapper {

    private static final String TAG = "LOG_TAG_MEDIA";

    /**
     * All repeat and cleanup tasks are posted to this main-looper handler, and stopPlay removes
     * them from it.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static ToneGenerator toneGenerator;
    private static Runnable repeatTask;
    /**
     * Name of the sounding tone, or null when idle; playNotice checks it to avoid interrupting
     * another tone.
     */
    private static String currentTone;
    private static MediaActionSound mediaActionSound;

    /** 收到语音通话邀请（循环） */
    public static void receivedVoiceInvite() {
        // 2000 ms of ringtone restarted every 3000 ms, leaving about 1000 ms of silence between
        // rings, until stopPlay.
        play("receivedVoiceInvite", ToneGenerator.TONE_SUP_RINGTONE, 2000, 3000);
    }

    /** 发出语音通话邀请，等待对方接听（循环回铃音） */
    public static void sendVoiceInvite() {
        play("sendVoiceInvite", ToneGenerator.TONE_CDMA_NETWORK_USA_RINGBACK, 2000, 4000);
    }

    /** 回呼提醒 */
    public static void receivedVoiceInviteReminder() {
        // An interval of 0 makes this a single beep whose cleanup runs after 600 + 100 = 700 ms.
        play("receivedVoiceInviteReminder", ToneGenerator.TONE_PROP_BEEP2, 600, 0);
    }

    /** 收到视频邀请（循环） */
    public static void receivedVideoInvite() {
        play("receivedVideoInvite", ToneGenerator.TONE_SUP_RINGTONE, 2000, 3000);
    }

    /** 收到他人 SOS（循环） */
    public static void sosReceived() {
        play("sosReceived", ToneGenerator.TONE_CDMA_EMERGENCY_RINGBACK, 2500, 3000);
    }

    /** 摔倒告警已发送 */
    public static void mandownSend() {
        play("mandownSend", ToneGenerator.TONE_CDMA_HIGH_L, 1500, 0);
    }

    /** 火警提醒（循环） */
    public static void receivedFireNotify() {
        play("receivedFireNotify", ToneGenerator.TONE_CDMA_ALERT_NETWORK_LITE, 1500, 2000);
    }

    /** 巡更提醒 */
    public static void receivedPatrolNotify() {
        play("receivedPatrolNotify", ToneGenerator.TONE_PROP_BEEP2, 800, 0);
    }

    /** 抢到话权；PTT 提示音开关（poc/ptt_tone_enabled）关闭时不响 */
    public static void pttGranted() {
        if (RWWrapper.getConfigBool(SpConstants.SLCLIENT_JSON.CHANNEL_POC, SpConstants.SLCLIENT_JSON.KEY_PTT_TONE_ENABLED, true, true, false)) {
            playNotice("pttGranted", ToneGenerator.TONE_PROP_BEEP, 150);
        }
    }

    /** 收到新消息：按 PTT 设置页的消息提示音开关和震动提醒开关 */
    public static void msgReceived() {
        // Vibration and sound are switched separately; both default to on when the preference was
        // never saved.
        if (SPStaticUtils.getBoolean(SpConstants.VIBRATOR_TOGGLE, true)) {
            Vibrator vibrator = (Vibrator) BaseApplication.context().getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null && vibrator.hasVibrator()) {
                vibrator.vibrate(300);
            }
        }
        if (SPStaticUtils.getBoolean(SpConstants.MSG_ALARM_TONE_TOGGLE, true)) {
            playNotice("msgReceived", ToneGenerator.TONE_PROP_ACK, 300);
        }
    }

    /** 短提示音；正在响的提示音（邀请、SOS 等）不被打断 */
    private static void playNotice(String name, int tone, int durationMs) {
        // currentTone is cleared only by stopPlay, including a one-shot tone's scheduled cleanup,
        // so a notice is still skipped for about 100 ms after the previous tone ends.
        if (currentTone != null) {
            LogManger.print(Log.DEBUG, TAG, "tone " + name + " skipped, playing " + currentTone);
            return;
        }
        play(name, tone, durationMs, 0);
    }

    /** 拍照/录像提示音 */
    public static void playCameraViewTone(CameraView camera) {
        if (mediaActionSound == null) {
            mediaActionSound = new MediaActionSound();
        }
        // A recording camera gets the start-recording sound; a null camera or a still capture gets
        // the shutter click.
        int sound = camera != null && camera.isTakingVideo()
                ? MediaActionSound.START_VIDEO_RECORDING : MediaActionSound.SHUTTER_CLICK;
        mediaActionSound.play(sound);
    }

    /** 停止当前提示音 */
    public static void stopPlay() {
        // Cancelling the task first keeps a loop from restarting a tone on a released generator.
        if (repeatTask != null) {
            handler.removeCallbacks(repeatTask);
            repeatTask = null;
        }
        if (toneGenerator != null) {
            toneGenerator.stopTone();
            toneGenerator.release();
            toneGenerator = null;
        }
        if (currentTone != null) {
            LogManger.print(Log.DEBUG, TAG, "stop tone " + currentTone);
        }
        currentTone = null;
    }

    /**
     * @param durationMs 单次时长
     * @param intervalMs 循环间隔，0 不循环
     */
    private static void play(String name, int tone, int durationMs, long intervalMs) {
        // Stopping first keeps at most one generator and one scheduled task alive.
        stopPlay();
        try {
            toneGenerator = new ToneGenerator(AudioChannelManager.getLocalVolumeType(), ToneGenerator.MAX_VOLUME);
        } catch (RuntimeException e) {
            LogManger.print(Log.ERROR, TAG, "tone " + name + " failed: " + e.getMessage());
            return;
        }
        currentTone = name;
        LogManger.print(Log.DEBUG, TAG, "play tone " + name);
        final ToneGenerator generator = toneGenerator;
        generator.startTone(tone, durationMs);
        if (intervalMs > 0) {
            repeatTask = new Runnable() {
                @Override
                public void run() {
                    // A task left over from an older tone exits instead of playing on the newer
                    // generator.
                    if (toneGenerator != generator) return;
                    generator.startTone(tone, durationMs);
                    // Reposting the same runnable keeps repeatTask valid, so stopPlay can still
                    // cancel the loop.
                    handler.postDelayed(this, intervalMs);
                }
            };
            handler.postDelayed(repeatTask, intervalMs);
        } else {
            repeatTask = new Runnable() {
                @Override
                public void run() {
                    if (toneGenerator == generator) stopPlay();
                }
            };
            // Cleanup waits 100 ms past the tone, e.g. 150 + 100 = 250 ms for pttGranted, and
            // stops only if no newer tone replaced it.
            handler.postDelayed(repeatTask, durationMs + 100L);
        }
    }
}
