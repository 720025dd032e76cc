/*
 * Holds the local state of one voice call in a lazily built singleton: call state, peer name,
 * temporary group id, elapsed seconds, and the mic and speaker switches. Fields are read and
 * written under the instance lock, while Handler posts and AudioManager calls run outside it.
 * startCallTime starts a once-a-second tick on the main looper that counts seconds and posts a
 * CallTimeEvent. reset stops the tick, clears the call fields and unmutes the mic if it had been
 * closed through openMic.
 */
package com.galdetia.pocstar.common.biz.manager;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.bean.event.CallTimeEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;

/**
 * 全双工语音通话的本地状态：通话状态、对方名称、通话计时（每秒发 CallTimeEvent）、麦克风和扬声器开关
 */
public class CallManager {

    private static final String TAG = "LOG_TAG_CALL";

    public enum CallState {
        /** 空闲 */
        IDLE,
        /** 发出邀请，等待对方接听 */
        INVITING,
        /** 收到邀请，等待本人接听 */
        RINGING,
        /** 通话中 */
        CONNECTED
    }

    /**
     * volatile so that the double-checked locking in getInstance hands out a fully built instance.
     */
    private static volatile CallManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CallState callState = CallState.IDLE;
    private String memberName;
    /** 通话所在的临时组 */
    private long callGid;
    private int callTime;
    private boolean timing = false;
    private boolean openMic = true;
    private boolean openSpeaker;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // A tick that was already queued when reset runs finds timing false and ends without
            // rescheduling itself.
            if (!timing) return;
            callTime++;
            EventBusUtil.post(new CallTimeEvent());
            handler.postDelayed(this, 1000);
        }
    };

    public static CallManager getInstance() {
        if (instance == null) {
            synchronized (CallManager.class) {
                if (instance == null) {
                    instance = new CallManager();
                }
            }
        }
        return instance;
    }

    private CallManager() {
        AudioManager am = audioManager();
        // The speaker flag starts from the system's current speakerphone state; the mic flag
        // starts as true.
        openSpeaker = am != null && am.isSpeakerphoneOn();
    }

    public synchronized CallState getCallState() {
        return callState;
    }

    public synchronized void setCallState(CallState state) {
        LogManger.print(Log.INFO, TAG, "call state " + callState + " -> " + state);
        // A null state is stored as IDLE, so getCallState never returns null.
        this.callState = state == null ? CallState.IDLE : state;
    }

    public synchronized String getMemberName() {
        return memberName;
    }

    public synchronized void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public synchronized long getCallGid() {
        return callGid;
    }

    public synchronized void setCallGid(long callGid) {
        this.callGid = callGid;
    }

    /** 通话时长（秒） */
    public synchronized int getCallTime() {
        return callTime;
    }

    /** 开始通话计时（已在计时则不重新开始） */
    public void startCallTime() {
        synchronized (this) {
            // A second start while the timer runs keeps counting from the current value. The first
            // tick comes 1 s after the start, so getCallTime reads 0 until then.
            if (timing) return;
            timing = true;
            callTime = 0;
        }
        // Any queued tick is removed before the new post, so only one tick loop runs.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
    }

    public synchronized boolean isOpenMic() {
        return openMic;
    }

    /** 打开/关闭麦克风（关闭即静音） */
    public void openMic(boolean enable) {
        AudioManager am = audioManager();
        if (am != null) {
            // Closing the mic mutes the system microphone through AudioManager. The flag is
            // updated even when no AudioManager is available.
            am.setMicrophoneMute(!enable);
        }
        synchronized (this) {
            openMic = enable;
        }
        LogManger.print(Log.DEBUG, TAG, "openMic " + enable);
    }

    public synchronized boolean isOpenSpeaker() {
        return openSpeaker;
    }

    /** 免提开关 */
    public void setSpeakerPhoneOn(boolean on) {
        AudioManager am = audioManager();
        if (am != null) {
            am.setSpeakerphoneOn(on);
        }
        synchronized (this) {
            openSpeaker = on;
        }
        LogManger.print(Log.DEBUG, TAG, "setSpeakerPhoneOn " + on);
    }

    /** 通话结束：停止计时，恢复麦克风，状态回到空闲 */
    public void reset() {
        boolean micWasMuted;
        synchronized (this) {
            timing = false;
            callTime = 0;
            memberName = null;
            callGid = 0;
            callState = CallState.IDLE;
            // Captured under the lock so that the unmute below runs only when this class had
            // closed the mic.
            micWasMuted = !openMic;
            openMic = true;
        }
        handler.removeCallbacks(tick);
        if (micWasMuted) {
            AudioManager am = audioManager();
            if (am != null) am.setMicrophoneMute(false);
        }
        LogManger.print(Log.INFO, TAG, "call reset");
    }

    /**
     * Looks the service up from the application context on every call; callers check for a null
     * result.
     */
    private static AudioManager audioManager() {
        return (AudioManager) BaseApplication.context().getSystemService(Context.AUDIO_SERVICE);
    }
}
