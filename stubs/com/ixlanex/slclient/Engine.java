// Stand-in for the SDK's native audio engine: drives AudioDevice and moves PCM between it and the in-process server model.
package com.ixlanex.slclient;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.util.ArrayDeque;

/**
 * Static bridge between {@link AudioDevice} (mic and speaker threads) and the engine. Mic PCM goes to the current sink
 * (the group stream while I hold the floor, a voice-message buffer while recording); played PCM
 * comes from the current source (a voice file being played, else the stream of who speaks to me).
 */
public final class Engine {
    private static final String TAG = "slclient";
    /** Voice messages are cut at 60 s of 16-bit mono PCM. */
    private static final int MAX_RECORD_SECONDS = 60;

    /** Where mic PCM of a talk goes (the server model) and where played PCM comes from. */
    public interface PcmLink {
        void talkPcm(byte[] pcm);

        byte[] listenPcm(int bytes);
    }

    private static final Object LOCK = new Object();
    private static Context sContext;
    private static AudioDevice sDevice;
    private static PcmLink sLink;
    private static boolean sTalking;
    private static boolean sListening;
    private static ByteArrayOutputStream sVoice;
    private static final ArrayDeque<byte[]> sFilePlay = new ArrayDeque<>();
    private static boolean sFilePlaying;

    private Engine() {
    }

    /** Creates the audio device for the application (again if the application changed). */
    public static void init(Context context) {
        Context app = context.getApplicationContext();
        synchronized (LOCK) {
            if (sDevice == null || sContext != app) {
                sContext = app;
                sDevice = new AudioDevice(app);
            }
        }
    }

    public static void setPcmLink(PcmLink link) {
        synchronized (LOCK) {
            sLink = link;
        }
    }

    /** Runs r on the main thread (later). */
    public static void postMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** A full mic buffer from the recorder thread. */
    public static void writeRecordData(byte[] pcm) {
        byte[] copy = pcm.clone();
        PcmLink link;
        boolean talking;
        synchronized (LOCK) {
            link = sLink;
            talking = sTalking;
            if (sVoice != null && sVoice.size() < sampleRate() * 2 * MAX_RECORD_SECONDS) {
                sVoice.write(copy, 0, copy.length);
            }
        }
        if (talking && link != null) {
            link.talkPcm(copy);
        }
    }

    /** Next PCM buffer for the speaker, or null (the player then writes silence). */
    public static byte[] readPlayData(int bytes) {
        PcmLink link;
        synchronized (LOCK) {
            byte[] f = sFilePlay.poll();
            if (f != null) {
                return f;
            }
            if (sFilePlaying) {
                // the file is played out: the player stops unless someone speaks to me
                sFilePlaying = false;
                final AudioDevice d = sDevice;
                if (!sListening && d != null) {
                    postMain(d::stopPlay);
                }
            }
            if (!sListening) {
                return null;
            }
            link = sLink;
        }
        return link == null ? null : link.listenPcm(bytes);
    }

    /** Sample rate the device records and plays at. */
    public static int sampleRate() {
        AudioDevice d = sDevice;
        return d == null ? 8000 : d.getAudioFeature()[1];
    }

    /** I got the floor: open the mic (source = "dsp"/"record_stream"). Returns AudioDevice's result (-1 = no permission). */
    public static int startTalk(String source) {
        AudioDevice d;
        synchronized (LOCK) {
            sTalking = true;
            d = sDevice;
        }
        return startRecord(d, source);
    }

    public static void stopTalk() {
        AudioDevice d;
        synchronized (LOCK) {
            sTalking = false;
            d = sDevice;
        }
        stopRecordIfIdle(d);
    }

    /** Someone speaks to me: start the player (stream = "dsp"/"play_stream"). */
    public static void startListen(String stream) {
        AudioDevice d;
        synchronized (LOCK) {
            sListening = true;
            d = sDevice;
        }
        if (d != null) {
            d.startPlay(stream, 1.0f, 0);
        }
    }

    public static void stopListen() {
        AudioDevice d;
        boolean filePlaying;
        synchronized (LOCK) {
            sListening = false;
            d = sDevice;
            filePlaying = !sFilePlay.isEmpty();
        }
        if (d != null && !filePlaying) {
            d.stopPlay();
        }
    }

    /** Starts buffering mic PCM for a voice message. False if a recording runs already. */
    public static boolean startVoiceRecord(String source) {
        AudioDevice d;
        synchronized (LOCK) {
            if (sVoice != null) {
                return false;
            }
            sVoice = new ByteArrayOutputStream();
            d = sDevice;
        }
        startRecord(d, source);
        return true;
    }

    /** Ends the voice recording and returns the PCM (maybe empty), or null if none ran. */
    public static byte[] stopVoiceRecord() {
        AudioDevice d;
        byte[] pcm;
        synchronized (LOCK) {
            if (sVoice == null) {
                return null;
            }
            pcm = sVoice.toByteArray();
            sVoice = null;
            d = sDevice;
        }
        stopRecordIfIdle(d);
        return pcm;
    }

    /** Plays PCM (split into device buffers) on the given stream. */
    public static void playPcm(byte[] pcm, String stream) {
        AudioDevice d;
        synchronized (LOCK) {
            int frame = Math.max(2, (d = sDevice) == null ? 320 : d.getAudioFeature()[2] * 2);
            sFilePlay.clear();
            for (int i = 0; i < pcm.length; i += frame) {
                byte[] b = new byte[frame];
                System.arraycopy(pcm, i, b, 0, Math.min(frame, pcm.length - i));
                sFilePlay.add(b);
            }
            sFilePlaying = !sFilePlay.isEmpty();
        }
        if (d != null) {
            d.startPlay(stream, 1.0f, 0);
        }
    }

    public static void stopPlayPcm() {
        AudioDevice d;
        boolean listening;
        synchronized (LOCK) {
            sFilePlay.clear();
            sFilePlaying = false;
            d = sDevice;
            listening = sListening;
        }
        if (d != null && !listening) {
            d.stopPlay();
        }
    }

    private static int startRecord(AudioDevice d, String source) {
        if (d == null) {
            Log.w(TAG, "audio device not initialised, no mic");
            return -1;
        }
        int r = d.startRecord(source);
        if (r < 0) {
            Log.w(TAG, "startRecord(" + source + ") = " + r + " (no RECORD_AUDIO permission?)");
        }
        return r;
    }

    private static void stopRecordIfIdle(AudioDevice d) {
        boolean idle;
        synchronized (LOCK) {
            idle = !sTalking && sVoice == null;
        }
        if (idle && d != null) {
            d.stopRecord();
        }
    }
}
