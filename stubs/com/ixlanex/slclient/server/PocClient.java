// Stand-in for the SDK client: implements ISLPocClient against the in-process server model and drives the audio engine.
package com.ixlanex.slclient.server;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixlanex.lbs.NetworkStatus;
import com.ixlanex.lbs.sensor.AndroidLocator;
import com.ixlanex.lbs.sensor.NetworkSensor;
import com.ixlanex.lbs.util.CompactBroadcastHelper;
import com.ixlanex.slclient.Engine;
import com.ixlanex.slclient.ISLPocCallback;
import com.ixlanex.slclient.ISLPocClient;
import com.ixlanex.slclient.SlEvent;
import com.ixlanex.slclient.Types;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One client session. Events from the server are posted to the main Looper and handed to the callback there; the
 * engine reacts first (floor granted → mic on, member speaks → player on, ...).
 */
public class PocClient implements ISLPocClient, PocServer.Connection, Engine.PcmLink {
    private static final String TAG = "slclient";
    private static final String PREFS = "slclient_config";

    private final Context context;
    private final PocServer server;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    private volatile ISLPocCallback callback;
    private volatile long me;
    private volatile String lastMode;
    private volatile String lastRecord;
    /** The app's key context; keyTalks: the PTT key took the floor. */
    private volatile String coreUiIterator = "normal";
    private volatile boolean keyTalks;
    private boolean receiversOn;
    private AndroidLocator locator;

    private final BroadcastReceiver deviceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                JsonObject o = new JsonObject();
                o.addProperty("level", intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1));
                o.addProperty("scale", intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1));
                o.addProperty("plugged", intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0));
                deliver(new SlEvent(SlEvent.BATTERY).withUid(me).withContent(o.toString()));
            } else {
                NetworkStatus s = NetworkSensor.getNetworkStatus(context);
                deliver(new SlEvent(SlEvent.SIGNAL).withUid(me).withContent(gson.toJson(s)));
            }
        }
    };

    public PocClient(Context context, PocServer server) {
        this.context = context.getApplicationContext();
        this.server = server;
        server.setFileDir(new File(this.context.getFilesDir(), "poc-server"));
        SharedPreferences sp = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> e : sp.getAll().entrySet()) {
            int slash = e.getKey().indexOf('/');
            if (slash > 0) {
                server.setConfig(e.getKey().substring(0, slash), e.getKey().substring(slash + 1), String.valueOf(e.getValue()), false);
            }
        }
        Engine.init(this.context);
        Engine.setPcmLink(this);
    }

    /** uid of the logged-in user, 0 when logged out. */
    public long uid() {
        return me;
    }

    // ---------------------------------------------------------------- event path

    @Override
    public void deliver(final SlEvent e) {
        if (e.id() == SlEvent.LOGOUT) {
            me = 0;
        }
        main.post(() -> {
            engineReacts(e);
            ISLPocCallback cb = callback;
            if (cb != null) {
                try {
                    cb.onEvent(e);
                } catch (RemoteException ex) {
                    Log.e(TAG, "callback failed: " + ex);
                }
            }
        });
    }

    private void engineReacts(SlEvent e) {
        switch (e.id()) {
            case SlEvent.START_SPEAK:
                Engine.startTalk(config("dsp", "record_stream", "mic"));
                break;
            case SlEvent.STOP_SPEAK:
            case SlEvent.MIC_TAKEN:
                Engine.stopTalk();
                break;
            case SlEvent.MEMBER_START_SPEAK:
                Engine.startListen(config("dsp", "play_stream", "music"));
                break;
            case SlEvent.CALL_CONNECTED:
                if ("full_duplex".equals(e.name())) {
                    Engine.startTalk(config("dsp", "record_stream", "mic"));
                    Engine.startListen(config("dsp", "play_stream", "music"));
                }
                break;
            case SlEvent.MEMBER_STOP_SPEAK:
            case SlEvent.CALL_HANGUP:
                if (me == 0 || !server.hearsSpeaker(me)) {
                    Engine.stopListen();
                }
                if (e.id() == SlEvent.CALL_HANGUP) {
                    Engine.stopTalk();
                }
                break;
            case SlEvent.SESSION_CONNECTED:
                startLocating();
                break;
            case SlEvent.LOGOUT:
                Engine.stopTalk();
                Engine.stopListen();
                if (locator != null) {
                    locator.stop();
                    locator = null;
                }
                break;
            default:
                break;
        }
    }

    /** The SDK's location service: while logged in, the platform locator's fixes go to the server (needs the location permission). */
    private void startLocating() {
        if (locator != null || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        locator = new AndroidLocator(context);
        locator.setListener(l -> {
            if (l != null && (l.exception & 0x8000) == 0) {
                reportLocation(l.latitude, l.longitude, l.altitude, l.accuracy, l.speed);
            }
        });
        locator.start();
    }

    @Override
    public void talkPcm(byte[] pcm) {
        long uid = me;
        if (uid != 0) {
            server.talkPcm(uid, pcm);
        }
    }

    @Override
    public byte[] listenPcm(int bytes) {
        long uid = me;
        return uid == 0 ? null : server.readPcm(uid);
    }

    private String config(String channel, String key, String def) {
        return server.configValue(channel, key, def);
    }

    // ---------------------------------------------------------------- callback, login, self

    @Override
    public void registerCallback(ISLPocCallback cb) {
        callback = cb;
        if (!receiversOn) {
            receiversOn = true;
            CompactBroadcastHelper.registerReceiver(context, deviceReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            CompactBroadcastHelper.registerReceiver(context, deviceReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            CompactBroadcastHelper.registerReceiver(context, new StdKeyReceiver(this, server), StdKeyReceiver.filter());
        }
        deliver(new SlEvent(SlEvent.INIT_OK).withUid(me));
    }

    @Override
    public boolean login(String mode, String code, String password) {
        if (me != 0 || code == null || code.isEmpty()
                || !("account".equals(mode) || "serial".equals(mode) || "iccid".equals(mode))) {
            return false;
        }
        lastMode = mode;
        long uid = server.login(this, mode, code, password);
        me = uid;
        return true;
    }

    @Override
    public void logout() {
        long uid = me;
        if (uid != 0) {
            server.logout(uid, "logout");
        }
    }

    @Override
    public boolean isLogined() {
        return me != 0 && server.isOnline(me);
    }

    @Override
    public String getLoginMode() {
        return lastMode;
    }

    @Override
    public String getAccount() {
        return me == 0 ? null : server.account(me);
    }

    @Override
    public Types.User getSelf() {
        return me == 0 ? null : server.getUser(me);
    }

    @Override
    public long getAccountExpiredTime() {
        return me == 0 ? 0 : server.expired(me);
    }

    @Override
    public boolean modifyPassword(String oldPassword, String newPassword) {
        return me != 0 && server.modifyPassword(me, oldPassword, newPassword);
    }

    @Override
    public boolean modifyName(String name) {
        return me != 0 && server.modifyName(me, name);
    }

    // ---------------------------------------------------------------- users, groups, members

    @Override
    public List<Types.User> getUsers() {
        return me == 0 ? new ArrayList<>() : server.getUsers();
    }

    @Override
    public Types.User getUser(long uid) {
        return me == 0 ? null : server.getUser(uid);
    }

    @Override
    public List<Types.Group> getGroups() {
        return me == 0 ? new ArrayList<>() : server.getGroups(me);
    }

    @Override
    public Types.Group getGroup(long gid) {
        if (me == 0) {
            return null;
        }
        for (Types.Group g : server.getGroups(me)) {
            if (g.gid == gid) {
                return g;
            }
        }
        return null;
    }

    @Override
    public long getCurrentGroupId() {
        return me == 0 ? 0 : server.currentGroup(me);
    }

    @Override
    public List<Types.Member> getMembers(long gid) {
        return me == 0 ? new ArrayList<>() : server.getMembers(gid);
    }

    @Override
    public boolean joinGroup(long gid) {
        return me != 0 && server.joinGroup(me, gid);
    }

    @Override
    public void leaveGroup() {
        if (me != 0) {
            server.leaveGroup(me);
        }
    }

    @Override
    public long[] getWatchGroupIds() {
        return me == 0 ? new long[0] : server.watchedGroups(me);
    }

    @Override
    public boolean watchGroup(long gid, boolean watch) {
        return me != 0 && server.watchGroup(me, gid, watch);
    }

    // ---------------------------------------------------------------- floor

    @Override
    public boolean startSpeak() {
        return me != 0 && server.startSpeak(me);
    }

    @Override
    public void stopSpeak() {
        if (me != 0) {
            server.stopSpeak(me);
        }
    }

    @Override
    public long getSpeaker(long gid) {
        return server.speaker(gid);
    }

    // ---------------------------------------------------------------- calls

    @Override
    public long singleCall(long uid) {
        return me == 0 ? 0 : server.singleCall(me, uid);
    }

    @Override
    public long callMany(long[] uids) {
        return me == 0 ? 0 : server.callMany(me, uids);
    }

    @Override
    public boolean whisperCall(long uid) {
        return me != 0 && server.inviteCall(me, uid, false);
    }

    @Override
    public boolean inviteCall(long uid, boolean fullDuplex) {
        return me != 0 && server.inviteCall(me, uid, fullDuplex);
    }

    @Override
    public boolean acceptCall(long inviterUid) {
        return me != 0 && server.acceptCall(me, inviterUid);
    }

    @Override
    public boolean refuseCall(long inviterUid) {
        return me != 0 && server.refuseCall(me, inviterUid);
    }

    @Override
    public boolean cancelCall() {
        return me != 0 && server.cancelCall(me);
    }

    @Override
    public boolean hangUp() {
        if (me == 0) {
            return false;
        }
        boolean done = server.hangUp(me);
        if (done) {
            Engine.stopTalk();
            if (!server.hearsSpeaker(me)) {
                Engine.stopListen();
            }
        }
        return done;
    }

    @Override
    public List<Types.Invite> getInvites() {
        return me == 0 ? new ArrayList<>() : server.invites(me);
    }

    // ---------------------------------------------------------------- messages, sessions

    @Override
    public Types.Message sendMessage(String mode, long targetId, String type, String content, String filePath) {
        return me == 0 ? null : server.sendMessage(me, mode, targetId, type, content, filePath);
    }

    @Override
    public List<Types.Message> getMessages(String mode, long targetId) {
        return me == 0 ? new ArrayList<>() : server.messages(me, mode, targetId);
    }

    @Override
    public boolean clearMessages() {
        return me != 0 && server.clearMessages(me);
    }

    @Override
    public Types.Session createSession(String name, long[] uids) {
        return me == 0 ? null : server.createSession(me, name, uids);
    }

    @Override
    public boolean renameSession(long sessionId, String name) {
        return me != 0 && server.renameSession(me, sessionId, name);
    }

    @Override
    public boolean addSessionMembers(long sessionId, long[] uids) {
        return me != 0 && server.addSessionMembers(me, sessionId, uids);
    }

    @Override
    public boolean removeSessionMembers(long sessionId, long[] uids) {
        return me != 0 && server.removeSessionMembers(me, sessionId, uids);
    }

    @Override
    public boolean deleteSession(long sessionId) {
        return me != 0 && server.deleteSession(me, sessionId);
    }

    @Override
    public List<Types.Session> getSessions() {
        return me == 0 ? new ArrayList<>() : server.sessions(me);
    }

    // ---------------------------------------------------------------- voice recording and playback

    @Override
    public boolean startRecordVoice() {
        if (me != 0 && server.speaker(server.currentGroup(me)) == me) {
            return false;
        }
        return Engine.startVoiceRecord(config("dsp", "record_stream", "mic"));
    }

    @Override
    public Types.MediaFile stopRecordVoice() {
        byte[] pcm = Engine.stopVoiceRecord();
        if (pcm == null || pcm.length == 0) {
            return null;
        }
        int rate = Engine.sampleRate();
        File dir = new File(context.getFilesDir(), "voice");
        dir.mkdirs();
        File f = new File(dir, "voice_" + System.currentTimeMillis() + ".wav");
        try (OutputStream out = new FileOutputStream(f)) {
            out.write(wavHeader(pcm.length, rate));
            out.write(pcm);
        } catch (IOException e) {
            Log.e(TAG, "cannot write " + f + ": " + e);
            return null;
        }
        Types.MediaFile mf = new Types.MediaFile();
        mf.path = f.getAbsolutePath();
        lastRecord = mf.path;
        mf.size = f.length();
        mf.sample_rate = rate;
        mf.duration = pcm.length / 2 * 1000L / rate;
        return mf;
    }

    @Override
    public boolean playVoiceFile(String path) {
        byte[] pcm = readPcmFile(path, "wav");
        if (pcm == null) {
            return false;
        }
        Engine.playPcm(pcm, config("dsp", "play_stream", "music"));
        return true;
    }

    @Override
    public void stopPlayVoiceFile() {
        Engine.stopPlayPcm();
    }

    @Override
    public void convertRecordFoolish(String path, boolean wav) {
        String last = lastRecord;
        byte[] pcm = last == null ? null : readPcmFile(last, "wav");
        if (pcm == null || path == null) {
            Log.w(TAG, "convertRecordFoolish: no recording to convert");
            return;
        }
        try (OutputStream out = new FileOutputStream(path)) {
            if (wav) {
                out.write(wavHeader(pcm.length, Engine.sampleRate()));
            }
            out.write(pcm);
        } catch (IOException e) {
            Log.e(TAG, "convertRecordFoolish: cannot write " + path + ": " + e);
        }
    }

    @Override
    public boolean playFoolishFile(int stream, String path, String playType, boolean loop) {
        byte[] pcm = readPcmFile(path, playType);
        if (pcm == null) {
            Log.w(TAG, "playFoolishFile: cannot play " + path + " as " + playType);
            return false;
        }
        String name;
        switch (stream) {
            case AudioManager.STREAM_VOICE_CALL:
                name = "voice_call";
                break;
            case AudioManager.STREAM_SYSTEM:
                name = "system";
                break;
            case AudioManager.STREAM_RING:
                name = "ring";
                break;
            case AudioManager.STREAM_ALARM:
                name = "alarm";
                break;
            case AudioManager.STREAM_NOTIFICATION:
                name = "notification";
                break;
            default:
                name = "music";
                break;
        }
        if (loop) {
            byte[] twice = new byte[pcm.length * 2];
            System.arraycopy(pcm, 0, twice, 0, pcm.length);
            System.arraycopy(pcm, 0, twice, pcm.length, pcm.length);
            pcm = twice;
        }
        Engine.playPcm(pcm, name);
        return true;
    }

    /** Raw PCM of a "pcm" or "wav" file (WAV header skipped); null for missing files or compressed types (e.g. "amrnb"). */
    private static byte[] readPcmFile(String path, String type) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        boolean wav = path.toLowerCase().endsWith(".wav") || "wav".equalsIgnoreCase(type);
        if (!wav && !"pcm".equalsIgnoreCase(type)) {
            return null;
        }
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                b.write(buf, 0, n);
            }
            byte[] all = b.toByteArray();
            if (wav && all.length >= 44 && all[0] == 'R' && all[1] == 'I' && all[2] == 'F' && all[3] == 'F') {
                byte[] pcm = new byte[all.length - 44];
                System.arraycopy(all, 44, pcm, 0, pcm.length);
                return pcm;
            }
            return all;
        } catch (IOException e) {
            return null;
        }
    }

    private static byte[] wavHeader(int dataLen, int rate) {
        byte[] h = new byte[44];
        put(h, 0, "RIFF");
        le(h, 4, 36 + dataLen, 4);
        put(h, 8, "WAVE");
        put(h, 12, "fmt ");
        le(h, 16, 16, 4);
        le(h, 20, 1, 2);
        le(h, 22, 1, 2);
        le(h, 24, rate, 4);
        le(h, 28, rate * 2, 4);
        le(h, 32, 2, 2);
        le(h, 34, 16, 2);
        put(h, 36, "data");
        le(h, 40, dataLen, 4);
        return h;
    }

    private static void put(byte[] h, int at, String s) {
        for (int i = 0; i < 4; i++) {
            h[at + i] = (byte) s.charAt(i);
        }
    }

    private static void le(byte[] h, int at, int v, int n) {
        for (int i = 0; i < n; i++) {
            h[at + i] = (byte) (v >> (8 * i));
        }
    }

    // ---------------------------------------------------------------- video

    @Override
    public Types.VideoRoom videoInvite(long uid) {
        return me == 0 ? null : server.videoInvite(me, uid);
    }

    @Override
    public Types.VideoRoom videoAccept(long inviterUid) {
        return me == 0 ? null : server.videoAccept(me, inviterUid);
    }

    @Override
    public boolean videoRefuse(long inviterUid) {
        return me != 0 && server.videoRefuse(me, inviterUid, "refuse");
    }

    @Override
    public boolean videoMiss(long inviterUid) {
        return me != 0 && server.videoRefuse(me, inviterUid, "miss");
    }

    @Override
    public boolean videoHangUp() {
        return me != 0 && server.videoHangUp(me);
    }

    @Override
    public Types.VideoRoom startPassBack() {
        return me == 0 ? null : server.startPassBack(me);
    }

    @Override
    public boolean stopPassBack() {
        return me != 0 && server.stopPassBack(me);
    }

    @Override
    public String videoToken() {
        return me == 0 ? null : server.videoToken(me);
    }

    // ---------------------------------------------------------------- SOS

    @Override
    public long raiseSos(int type) {
        return me == 0 ? 0 : server.raiseSos(me, type);
    }

    @Override
    public boolean closeSos(long uuid) {
        return me != 0 && server.closeSos(me, uuid);
    }

    @Override
    public List<Types.Alarm> getAlarms() {
        return me == 0 ? new ArrayList<>() : server.alarms(me);
    }

    @Override
    public Types.Alarm getAlarm(long uuid) {
        return me == 0 ? null : server.alarm(uuid);
    }

    // ---------------------------------------------------------------- patrol

    @Override
    public String patrolToday() {
        return me == 0 ? null : server.patrolToday(me);
    }

    @Override
    public String patrolDetails(String jobId) {
        return me == 0 ? null : server.patrolDetails(me, jobId);
    }

    @Override
    public String patrolHistory(long fromMs, long toMs) {
        return me == 0 ? null : server.patrolHistory(me, fromMs, toMs);
    }

    @Override
    public String patrolCheckIn(String nfcCode, String jobId) {
        return me == 0 ? null : server.patrolCheckIn(me, nfcCode, jobId);
    }

    // ---------------------------------------------------------------- config, location, input

    @Override
    public boolean getConfigBool(String channel, String key, boolean def) {
        return Boolean.parseBoolean(config(channel, key, String.valueOf(def)));
    }

    @Override
    public long getConfigNumber(String channel, String key, long def) {
        try {
            return Long.parseLong(config(channel, key, String.valueOf(def)).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    @Override
    public String getConfigString(String channel, String key, String def) {
        return config(channel, key, def);
    }

    @Override
    public void setConfigBool(String channel, String key, boolean value, boolean persist) {
        setConfigString(channel, key, String.valueOf(value), persist);
    }

    @Override
    public void setConfigNumber(String channel, String key, long value, boolean persist) {
        setConfigString(channel, key, String.valueOf(value), persist);
    }

    @Override
    public void setConfigString(String channel, String key, String value, boolean persist) {
        server.setConfig(channel, key, value, false);
        if (persist) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(channel + "/" + key, value).apply();
        }
        deliver(new SlEvent(SlEvent.CONFIG_CHANGED).withName(channel).withContent(key));
    }

    @Override
    public void reportLocation(double latitude, double longitude, double altitude, float accuracy, float speed) {
        long uid = me;
        if (uid == 0) {
            return;
        }
        server.setLocation(uid, latitude, longitude, altitude, accuracy, speed);
        deliver(new SlEvent(SlEvent.LOCATION).withUid(uid).withContent(gson.toJson(server.location(uid))));
    }

    @Override
    public Types.Location getLocation(long uid) {
        return server.location(uid);
    }

    @Override
    public void postInput(String name) {
        if (name.contains("ptt_down") && !"member".equals(coreUiIterator)) {
            keyTalks = startSpeak();
        } else if (name.contains("ptt_up") && keyTalks) {
            keyTalks = false;
            stopSpeak();
        }
        deliver(new SlEvent(SlEvent.INPUT_JSON).withName(name).withUid(me));
    }

    @Override
    public void setCoreUiIterator(String iterator) {
        coreUiIterator = iterator;
    }
}
