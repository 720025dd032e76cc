package com.galdetia.pocstar.common.biz.wrapper;

import android.os.RemoteException;
import android.util.Log;

import com.galdetia.pocstar.common.biz.log.LogManger;
import com.ixlanex.slclient.ISLPocClient;
import com.ixlanex.slclient.SlEvent;
import com.ixlanex.slclient.Types;

/**
 * PTT talk in the current group (floor request / release) and voice-message recording through the SDK.
 * sourceFrom names who pressed: "pttSpeak" (hardware key), "appSpeak" (screen button), "bluetoothSpeak" (headset).
 */
public class TalkWrapper {
    private static final String TAG = "LOG_TAG_TALK";
    private static volatile TalkWrapper sInstance;

    private volatile boolean startSpeaking;
    private volatile String speakSource;
    private volatile Types.MediaFile lastRecord;

    public static TalkWrapper instance() {
        if (sInstance == null) {
            synchronized (TalkWrapper.class) {
                if (sInstance == null) {
                    sInstance = new TalkWrapper();
                }
            }
        }
        return sInstance;
    }

    private TalkWrapper() {
    }

    private static ISLPocClient client() {
        return SLPocWrapper.instance().client();
    }

    void onSdkEvent(SlEvent e) {
        // START_SPEAK does not set startSpeaking: a floor the SDK took for a headset key (ParserWrapper) is not
        // the app's own request, and the headset's release must still reach the SDK.
        switch (e.id()) {
            case SlEvent.START_SPEAK:
                PlayToneWrapper.pttGranted();
                break;
            case SlEvent.STOP_SPEAK:
            case SlEvent.REQMIC_FAIL:
            case SlEvent.MIC_TAKEN:
            case SlEvent.LOGOUT:
                startSpeaking = false;
                speakSource = null;
                break;
            default:
                break;
        }
    }

    /** PTT pressed: asks for the floor; SpeakEvent 54 (granted) or 56 (refused) follows. */
    public void startSpeak(String sourceFrom) {
        ISLPocClient c = client();
        if (c == null) {
            return;
        }
        try {
            if (MemberWrapper.instance().isMeAudioDisable()) {
                LogManger.print(Log.INFO, TAG, "startSpeak refused: my audio is disabled");
                return;
            }
            startSpeaking = true;
            speakSource = sourceFrom;
            LogManger.print(Log.INFO, TAG, "startSpeak from " + sourceFrom);
            if (!c.startSpeak()) {
                LogManger.print(Log.INFO, TAG, "startSpeak not granted (no group or floor busy)");
                startSpeaking = false;
                speakSource = null;
            }
        } catch (RemoteException e) {
            startSpeaking = false;
            LogManger.print(Log.ERROR, TAG, "startSpeak failed: " + e.getMessage());
        }
    }

    /** PTT released: gives the floor back (SpeakEvent 55). */
    public void stopSpeak(String sourceFrom) {
        ISLPocClient c = client();
        LogManger.print(Log.INFO, TAG, "stopSpeak from " + sourceFrom + " (started by " + speakSource + ")");
        startSpeaking = false;
        speakSource = null;
        if (c == null) {
            return;
        }
        try {
            c.stopSpeak();
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, TAG, "stopSpeak failed: " + e.getMessage());
        }
    }

    /** A floor request of the app (startSpeak) is out or granted and not released yet. */
    public boolean isStartSpeaking() {
        return startSpeaking;
    }

    /** Starts recording a voice message. */
    public void startRecord() {
        ISLPocClient c = client();
        try {
            if (c == null || !c.startRecordVoice()) {
                LogManger.print(Log.INFO, TAG, "startRecord refused (recording already or speaking)");
            }
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, TAG, "startRecord failed: " + e.getMessage());
        }
    }

    /** Stops recording; the voice file, or null when nothing was recorded. */
    public Types.MediaFile stopRecord() {
        ISLPocClient c = client();
        if (c == null) {
            return null;
        }
        try {
            Types.MediaFile mf = c.stopRecordVoice();
            if (mf != null) {
                lastRecord = mf;
            }
            return mf;
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, TAG, "stopRecord failed: " + e.getMessage());
            return null;
        }
    }

    /** Plays the last recorded voice message. */
    public void playRecordLast() {
        Types.MediaFile mf = lastRecord;
        if (mf == null) {
            LogManger.print(Log.INFO, TAG, "playRecordLast: nothing recorded yet");
            return;
        }
        ISLPocClient c = client();
        try {
            if (c != null && !c.playVoiceFile(mf.path)) {
                LogManger.print(Log.WARN, TAG, "playRecordLast: cannot play " + mf.path);
            }
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, TAG, "playRecordLast failed: " + e.getMessage());
        }
    }

    /** Plays a PCM/WAV file on the given AudioManager stream. */
    public void playRecord(String path, int stream) {
        ISLPocClient c = client();
        try {
            String type = path != null && path.toLowerCase().endsWith(".wav") ? "wav" : "pcm";
            if (c != null && !c.playFoolishFile(stream, path, type, false)) {
                LogManger.print(Log.WARN, TAG, "playRecord: cannot play " + path);
            }
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, TAG, "playRecord failed: " + e.getMessage());
        }
    }
}
