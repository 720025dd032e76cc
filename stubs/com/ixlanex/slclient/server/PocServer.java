// Stand-in server model for the PTT/dispatch server: accounts, groups, floor, calls, messages, video, SOS, patrol, config (data: poc-server.json).
package com.ixlanex.slclient.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixlanex.slclient.SlEvent;
import com.ixlanex.slclient.Types;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The in-process server. A connected client ({@link Connection}, one per logged-in uid) gets its events through
 * {@link Connection#deliver}; users without a connection are simulated and act through the public methods taking
 * their uid (tests and the start example call them: {@code PocServer.instance().memberStartSpeak(1002, 100)}).
 * All methods are synchronized; events are handed to connections while the lock is held, the client posts them to
 * the main Looper.
 */
public class PocServer {

    /** A logged-in client. */
    public interface Connection {
        void deliver(SlEvent event);
    }

    // ---------------------------------------------------------------- data file shape

    static class Data {
        long default_gid;
        int http_port;
        List<Acc> accounts = new ArrayList<>();
        List<Grp> groups = new ArrayList<>();
        Map<String, Map<String, String>> config = new HashMap<>();
        List<Task> patrol = new ArrayList<>();
    }

    static class Acc {
        long uid;
        String account, password, imei, iccid, name;
        int role, priority;
        long default_gid, expired;
        boolean online, over_step;
        /** The dispatcher turned this user's voice off. */
        boolean audio_disabled;
        Types.Location location;
    }

    static class Grp {
        long gid;
        String name;
        int type;
        long[] members = new long[0];
    }

    static class Task {
        String jobid, planname;
        long start_offset_min, duration_min;
        long[] uids = new long[0];
        List<Point> points = new ArrayList<>();
        transient long start, end;
    }

    static class Point {
        String name, nfc;
        long clockintime, clockinuid;
    }

    private static final Gson GSON = new Gson();
    private static final int MAX_QUEUED_FRAMES = 500;
    private static PocServer sInstance;

    /** The process-wide server, loaded from poc-server.json on the class path. */
    public static synchronized PocServer instance() {
        if (sInstance == null) {
            try (InputStream in = PocServer.class.getResourceAsStream("poc-server.json")) {
                if (in == null) {
                    throw new IllegalStateException("poc-server.json not on the class path");
                }
                sInstance = new PocServer(GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Data.class));
                PocHttpRoutes.register(PocHttpServer.start(sInstance.data.http_port));
            } catch (IOException e) {
                throw new IllegalStateException("cannot read poc-server.json", e);
            }
        }
        return sInstance;
    }

    private final Data data;
    private final long startMs = System.currentTimeMillis();
    private final Map<Long, Acc> accounts = new LinkedHashMap<>();
    private final Map<Long, Types.Group> groups = new LinkedHashMap<>();
    private final Map<Long, LinkedHashSet<Long>> members = new HashMap<>();
    private final Set<Long> online = new HashSet<>();
    private final Map<Long, Long> current = new HashMap<>();
    private final Map<Long, Long> previous = new HashMap<>();
    private final Map<Long, Set<Long>> watched = new HashMap<>();
    private final Map<Long, Long> speaker = new HashMap<>();
    private final Map<Long, Connection> conns = new HashMap<>();
    private final Map<Long, String> loginModes = new HashMap<>();
    private final Map<Long, ArrayDeque<byte[]>> pcm = new HashMap<>();
    private final Map<Long, ArrayDeque<byte[]>> streams = new HashMap<>();
    private final List<Types.Message> messages = new ArrayList<>();
    private final Map<String, File> files = new HashMap<>();
    private final Map<Long, Types.Session> sessions = new LinkedHashMap<>();
    private final List<Types.Invite> invites = new ArrayList<>();
    private final Map<Long, Long> callPeer = new HashMap<>();
    private final Map<Long, Boolean> callDuplex = new HashMap<>();
    private final Map<Long, Long> callGroup = new HashMap<>();
    private final Map<Long, Types.VideoRoom> videoInvites = new HashMap<>();
    private final Map<Long, Types.VideoRoom> videoCalls = new HashMap<>();
    private final Map<Long, Types.VideoRoom> passBacks = new HashMap<>();
    private final Map<String, VideoCallRecord> videoRecords = new LinkedHashMap<>();
    private final Map<Long, Types.Alarm> alarms = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> config = new HashMap<>();
    private final Map<Long, Types.Location> locations = new HashMap<>();
    private long nextId = 10000;
    private File fileDir = new File(System.getProperty("java.io.tmpdir"), "poc-server-files");

    PocServer(Data d) {
        data = d;
        for (Acc a : d.accounts) {
            accounts.put(a.uid, a);
            if (a.location != null) {
                locations.put(a.uid, a.location);
            }
        }
        for (Grp g : d.groups) {
            Types.Group t = new Types.Group();
            t.gid = g.gid;
            t.name = g.name;
            t.type = g.type;
            groups.put(g.gid, t);
            LinkedHashSet<Long> set = new LinkedHashSet<>();
            for (long uid : g.members) {
                set.add(uid);
            }
            members.put(g.gid, set);
        }
        for (Map.Entry<String, Map<String, String>> e : d.config.entrySet()) {
            config.put(e.getKey(), new HashMap<>(e.getValue()));
        }
        for (Task t : d.patrol) {
            t.start = startMs + t.start_offset_min * 60000L;
            t.end = t.start + t.duration_min * 60000L;
        }
        for (Acc a : d.accounts) {
            if (a.online) {
                goOnline(a.uid);
            }
        }
    }

    /** Directory where sent files are kept. */
    public synchronized void setFileDir(File dir) {
        fileDir = dir;
    }

    // ---------------------------------------------------------------- helpers

    private long newId() {
        return ++nextId;
    }

    private static SlEvent ev(int id) {
        return new SlEvent(id);
    }

    private void send(long uid, SlEvent e) {
        Connection c = conns.get(uid);
        if (c != null) {
            c.deliver(e);
        }
    }

    private void sendAllOthers(long exceptUid, SlEvent e) {
        for (long uid : new ArrayList<>(conns.keySet())) {
            if (uid != exceptUid) {
                send(uid, e);
            }
        }
    }

    private String name(long uid) {
        Acc a = accounts.get(uid);
        return a == null ? String.valueOf(uid) : a.name;
    }

    private boolean isMember(long uid, long gid) {
        Set<Long> m = members.get(gid);
        return m != null && m.contains(uid);
    }

    private long cur(long uid) {
        Long g = current.get(uid);
        return g == null ? 0 : g;
    }

    private Set<Long> watchSet(long uid) {
        Set<Long> s = watched.get(uid);
        if (s == null) {
            s = new LinkedHashSet<>();
            watched.put(uid, s);
        }
        return s;
    }

    /** Online users who hear a group: in it now, or watching it. */
    private List<Long> listeners(long gid) {
        List<Long> out = new ArrayList<>();
        Set<Long> m = members.get(gid);
        if (m == null) {
            return out;
        }
        for (long uid : m) {
            if (online.contains(uid) && (cur(uid) == gid || watchSet(uid).contains(gid))) {
                out.add(uid);
            }
        }
        return out;
    }

    private List<Long> gidsOf(long uid) {
        List<Long> out = new ArrayList<>();
        for (Map.Entry<Long, LinkedHashSet<Long>> e : members.entrySet()) {
            if (e.getValue().contains(uid)) {
                out.add(e.getKey());
            }
        }
        Collections.sort(out);
        return out;
    }

    private Types.User user(long uid) {
        Acc a = accounts.get(uid);
        if (a == null) {
            return null;
        }
        Types.User u = new Types.User();
        u.uid = a.uid;
        u.account = a.account;
        u.name = a.name;
        u.role = a.role;
        u.priority = a.priority;
        u.online = online.contains(uid);
        u.current_gid = cur(uid);
        u.over_step = a.over_step;
        u.audio_enabled = !a.audio_disabled;
        return u;
    }

    private void memberStatus(long gid, long uid) {
        if (gid == 0) {
            return;
        }
        Set<Long> m = members.get(gid);
        if (m == null) {
            return;
        }
        for (long other : m) {
            if (other != uid) {
                send(other, ev(SlEvent.MEMBER_STATUS).withGid(gid).withUid(uid).withUpdateIds(Collections.singletonList(uid)));
            }
        }
    }

    private void usersChanged(long uid) {
        for (long other : new ArrayList<>(conns.keySet())) {
            send(other, ev(SlEvent.USERS_UPDATED).withUpdateIds(Collections.singletonList(uid)));
        }
    }

    private long defaultGid(long uid) {
        Acc a = accounts.get(uid);
        if (a != null && isMember(uid, a.default_gid)) {
            return a.default_gid;
        }
        if (isMember(uid, data.default_gid)) {
            return data.default_gid;
        }
        List<Long> mine = gidsOf(uid);
        return mine.isEmpty() ? 0 : mine.get(0);
    }

    private void goOnline(long uid) {
        online.add(uid);
        for (long gid : gidsOf(uid)) {
            if (groups.get(gid).type == 3) {
                watchSet(uid).add(gid);
            }
        }
        // a client whose login preference (config poc/auto_join_default_group) is off stays out of any group
        boolean join = !conns.containsKey(uid) || Boolean.parseBoolean(configValue("poc", "auto_join_default_group", "true"));
        long gid = join ? defaultGid(uid) : 0;
        if (gid != 0) {
            current.put(uid, gid);
        }
    }

    // ---------------------------------------------------------------- login / online

    /** Checks a login and connects c as that user. Returns the uid, or 0 after sending LOGIN_FAILED (content = reason) to c. */
    public synchronized long login(Connection c, String mode, String code, String password) {
        Acc found = null;
        String reason = null;
        for (Acc a : accounts.values()) {
            if (("account".equals(mode) && a.account.equals(code))
                    || ("serial".equals(mode) && a.imei != null && a.imei.equals(code))
                    || ("iccid".equals(mode) && a.iccid != null && a.iccid.equals(code))) {
                found = a;
            }
        }
        if (found == null) {
            reason = "account".equals(mode) ? "unknown account" : ("serial".equals(mode) ? "unknown IMEI" : "unknown ICCID");
        } else if ("account".equals(mode) && !found.password.equals(password)) {
            reason = "wrong password";
        } else if (found.expired != 0 && found.expired * 1000L < System.currentTimeMillis()) {
            reason = "account expired";
        }
        if (reason != null) {
            c.deliver(ev(SlEvent.LOGIN_FAILED).withName(mode).withContent(reason));
            return 0;
        }
        long uid = found.uid;
        Connection old = conns.get(uid);
        if (old != null && old != c) {
            conns.remove(uid);
            old.deliver(ev(SlEvent.ACCOUNT_TRANSFER).withUid(uid));
            old.deliver(ev(SlEvent.LOGOUT).withUid(uid).withContent("account logged in elsewhere"));
        }
        if (online.contains(uid)) {
            dropOnline(uid);
        }
        conns.put(uid, c);
        loginModes.put(uid, mode);
        goOnline(uid);
        long gid = cur(uid);
        List<Long> all = new ArrayList<>(accounts.keySet());
        c.deliver(ev(SlEvent.NOTIFY_CONNECTED).withUid(uid));
        c.deliver(ev(SlEvent.SESSION_CONNECTED).withUid(uid));
        c.deliver(ev(SlEvent.SELF_CHANGED).withUid(uid));
        c.deliver(ev(SlEvent.USERS_UPDATED).withUpdateIds(all));
        c.deliver(ev(SlEvent.GROUPS_UPDATED).withUpdateIds(gidsOf(uid)));
        c.deliver(ev(SlEvent.GROUP_WATCH_CHANGED).withUpdateIds(watchSet(uid)));
        if (gid != 0) {
            c.deliver(ev(SlEvent.GROUP_JOINED).withGid(gid).withName(groups.get(gid).name));
        }
        sendAllOthers(uid, ev(SlEvent.USERS_UPDATED).withUpdateIds(Collections.singletonList(uid)));
        memberStatus(gid, uid);
        return uid;
    }

    /** Logs a connected user out (LOGOUT with reason to its client). */
    public synchronized void logout(long uid, String reason) {
        Connection c = conns.remove(uid);
        dropOnline(uid);
        if (c != null) {
            c.deliver(ev(SlEvent.LOGOUT).withUid(uid).withContent(reason));
        }
    }

    /** Server forces a user offline: KICK_OUT (reason) then LOGOUT. */
    public synchronized void kickOut(long uid, String reason) {
        send(uid, ev(SlEvent.KICK_OUT).withUid(uid).withContent(reason));
        logout(uid, reason);
    }

    /** A simulated user comes online (joins its default group) or goes offline. */
    public synchronized void setOnline(long uid, boolean on) {
        if (on == online.contains(uid) || !accounts.containsKey(uid)) {
            return;
        }
        if (on) {
            goOnline(uid);
            memberStatus(cur(uid), uid);
            usersChanged(uid);
        } else {
            dropOnline(uid);
        }
    }

    private void dropOnline(long uid) {
        stopSpeak(uid);
        if (callPeer.containsKey(uid)) {
            hangUp(uid);
        }
        videoHangUp(uid);
        passBacks.remove(uid);
        for (Types.Invite i : invites) {
            if ("unprocess".equals(i.response) && (i.inviter == uid || i.invitee == uid)) {
                i.response = "cancel";
                send(i.inviter == uid ? i.invitee : i.inviter,
                        ev(i.inviter == uid ? SlEvent.CALL_CANCELLED : SlEvent.CALL_REFUSED).withUid(uid));
            }
        }
        long gid = cur(uid);
        Types.Group g = groups.get(gid);
        if (g != null && g.type == 2) {
            leaveTemp(uid, gid);
        }
        gid = cur(uid);
        current.remove(uid);
        online.remove(uid);
        pcm.remove(uid);
        memberStatus(gid, uid);
        usersChanged(uid);
    }

    public synchronized boolean isOnline(long uid) {
        return online.contains(uid);
    }

    public synchronized String loginMode(long uid) {
        return loginModes.get(uid);
    }

    /** Account data as the client shows it (account name, expiry). */
    public synchronized String account(long uid) {
        Acc a = accounts.get(uid);
        return a == null ? null : a.account;
    }

    public synchronized long expired(long uid) {
        Acc a = accounts.get(uid);
        return a == null ? 0 : a.expired;
    }

    public synchronized boolean modifyPassword(long uid, String oldPwd, String newPwd) {
        Acc a = accounts.get(uid);
        if (a == null || !a.password.equals(oldPwd) || newPwd == null || newPwd.isEmpty()) {
            return false;
        }
        a.password = newPwd;
        return true;
    }

    public synchronized boolean modifyName(long uid, String name) {
        Acc a = accounts.get(uid);
        if (a == null || name == null || name.trim().isEmpty()) {
            return false;
        }
        a.name = name.trim();
        send(uid, ev(SlEvent.SELF_CHANGED).withUid(uid));
        usersChanged(uid);
        return true;
    }

    /** Sets a user's electronic-fence state (FENCE_CHANGED "out"/"in" and SELF_CHANGED to that user). */
    public synchronized void setOverStep(long uid, boolean overStep) {
        Acc a = accounts.get(uid);
        if (a != null && a.over_step != overStep) {
            a.over_step = overStep;
            send(uid, ev(SlEvent.FENCE_CHANGED).withUid(uid).withName(overStep ? "out" : "in"));
            send(uid, ev(SlEvent.SELF_CHANGED).withUid(uid));
        }
    }

    /** The dispatcher turns a user's voice off (its floor is taken back) or on: SELF_CHANGED to it, USERS_UPDATED to all. */
    public synchronized void setAudioEnabled(long uid, boolean enabled) {
        Acc a = accounts.get(uid);
        if (a == null || a.audio_disabled != enabled) {
            return;
        }
        a.audio_disabled = !enabled;
        if (!enabled) {
            stopSpeak(uid);
        }
        send(uid, ev(SlEvent.SELF_CHANGED).withUid(uid));
        usersChanged(uid);
        memberStatus(cur(uid), uid);
    }

    // ---------------------------------------------------------------- users, groups

    public synchronized Types.User getUser(long uid) {
        return user(uid);
    }

    public synchronized List<Types.User> getUsers() {
        List<Types.User> out = new ArrayList<>();
        for (long uid : accounts.keySet()) {
            out.add(user(uid));
        }
        return out;
    }

    /** Groups the user belongs to. */
    public synchronized List<Types.Group> getGroups(long uid) {
        List<Types.Group> out = new ArrayList<>();
        for (long gid : gidsOf(uid)) {
            out.add(groups.get(gid).copy());
        }
        return out;
    }

    public synchronized Types.Group getGroup(long gid) {
        Types.Group g = groups.get(gid);
        return g == null ? null : g.copy();
    }

    public synchronized long currentGroup(long uid) {
        return cur(uid);
    }

    public synchronized List<Types.Member> getMembers(long gid) {
        List<Types.Member> out = new ArrayList<>();
        Set<Long> m = members.get(gid);
        if (m == null) {
            return out;
        }
        for (long uid : m) {
            Types.Member mb = new Types.Member();
            mb.user = user(uid);
            mb.gid = gid;
            mb.ingroup = online.contains(uid) && cur(uid) == gid;
            mb.priority = accounts.get(uid).priority;
            mb.audio_enabled = !accounts.get(uid).audio_disabled;
            out.add(mb);
        }
        return out;
    }

    /** Moves a user into one of its groups: GROUP_LEAVING/GROUP_JOINED to it, MEMBER_STATUS to the others; GROUP_JOIN_ERROR if refused. */
    public synchronized boolean joinGroup(long uid, long gid) {
        if (!online.contains(uid)) {
            return false;
        }
        if (!groups.containsKey(gid) || !isMember(uid, gid)) {
            send(uid, ev(SlEvent.GROUP_JOIN_ERROR).withGid(gid).withContent(groups.containsKey(gid) ? "not a member" : "no such group"));
            return false;
        }
        long old = cur(uid);
        if (old == gid) {
            send(uid, ev(SlEvent.GROUP_JOINED).withGid(gid).withName(groups.get(gid).name));
            return true;
        }
        leaveCurrent(uid);
        if (groups.get(gid).type == 2 && old != 0 && groups.get(old).type != 2) {
            previous.put(uid, old);
        }
        current.put(uid, gid);
        send(uid, ev(SlEvent.GROUP_JOINED).withGid(gid).withName(groups.get(gid).name));
        if (!watchSet(uid).contains(gid)) {
            speakerHeard(uid, gid, true);
        }
        memberStatus(gid, uid);
        return true;
    }

    /** Leaves the current group (a temporary group is closed for the user; it goes back to its previous group). */
    public synchronized void leaveGroup(long uid) {
        long gid = cur(uid);
        if (gid == 0) {
            return;
        }
        if (callPeer.containsKey(uid)) {
            hangUp(uid);
        } else if (groups.get(gid).type == 2) {
            leaveTemp(uid, gid);
        } else {
            leaveCurrent(uid);
        }
    }

    private void leaveCurrent(long uid) {
        long gid = cur(uid);
        if (gid == 0) {
            return;
        }
        if (Long.valueOf(uid).equals(speaker.get(gid))) {
            stopSpeakIn(uid, gid);
        }
        send(uid, ev(SlEvent.GROUP_LEAVING).withGid(gid));
        current.remove(uid);
        if (!watchSet(uid).contains(gid)) {
            speakerHeard(uid, gid, false);
        }
        memberStatus(gid, uid);
    }

    /** uid starts (or stops) hearing gid: the member speaking there now reaches (or leaves) uid's client. */
    private void speakerHeard(long uid, long gid, boolean start) {
        Long s = speaker.get(gid);
        if (s != null && s != uid) {
            send(uid, ev(start ? SlEvent.MEMBER_START_SPEAK : SlEvent.MEMBER_STOP_SPEAK).withGid(gid).withUid(s).withName(name(s)));
        }
    }

    /** Takes uid out of temp group gid; the group is dissolved when fewer than two members are left in it. */
    private void leaveTemp(long uid, long gid) {
        LinkedHashSet<Long> m = members.get(gid);
        if (m == null || !m.remove(uid)) {
            return;
        }
        exitTemp(uid, gid);
        if (m.size() < 2) {
            members.remove(gid);
            for (long other : m) {
                exitTemp(other, gid);
            }
            groups.remove(gid);
            speaker.remove(gid);
        }
    }

    /** uid is no longer in temp group gid: GROUPS_REMOVED, and back to the group it came from. */
    private void exitTemp(long uid, long gid) {
        boolean wasIn = cur(uid) == gid;
        if (wasIn) {
            leaveCurrent(uid);
        }
        send(uid, ev(SlEvent.GROUPS_REMOVED).withRemoveIds(Collections.singletonList(gid)));
        Long back = previous.remove(uid);
        if (wasIn && back != null && online.contains(uid) && isMember(uid, back)) {
            current.put(uid, back);
            send(uid, ev(SlEvent.GROUP_JOINED).withGid(back).withName(groups.get(back).name));
            if (!watchSet(uid).contains(back)) {
                speakerHeard(uid, back, true);
            }
            memberStatus(back, uid);
        }
    }

    public synchronized long[] watchedGroups(long uid) {
        Set<Long> s = watchSet(uid);
        long[] out = new long[s.size()];
        int i = 0;
        for (long g : s) {
            out[i++] = g;
        }
        return out;
    }

    /** Starts/stops watching a group (area groups stay watched). GROUP_WATCH_CHANGED to the user. */
    public synchronized boolean watchGroup(long uid, long gid, boolean watch) {
        if (!isMember(uid, gid) || (!watch && groups.get(gid).type == 3)) {
            return false;
        }
        boolean changed;
        if (watch) {
            changed = watchSet(uid).add(gid);
            send(uid, ev(SlEvent.GROUP_WATCH_CHANGED).withGid(gid).withUpdateIds(watchSet(uid)));
        } else {
            changed = watchSet(uid).remove(gid);
            send(uid, ev(SlEvent.GROUP_WATCH_CHANGED).withGid(gid).withUpdateIds(watchSet(uid))
                    .withRemoveIds(Collections.singletonList(gid)));
        }
        if (changed && online.contains(uid) && cur(uid) != gid) {
            speakerHeard(uid, gid, watch);
        }
        return true;
    }

    // ---------------------------------------------------------------- floor

    /**
     * Floor request of uid in its current group. Granted when nobody speaks there (or a dispatcher takes it from a
     * non-dispatcher: MIC_TAKEN to the old speaker). START_SPEAK to uid and MEMBER_START_SPEAK to the listeners, or
     * REQMIC_FAIL to uid (no event when uid is in no group, offline or its voice is off). Returns true when granted.
     */
    public synchronized boolean startSpeak(long uid) {
        long gid = cur(uid);
        if (gid == 0 || !online.contains(uid) || accounts.get(uid).audio_disabled) {
            return false;
        }
        Long s = speaker.get(gid);
        if (s != null && s != uid) {
            if (accounts.get(uid).role == 3 && accounts.get(s).role != 3) {
                send(s, ev(SlEvent.MIC_TAKEN).withGid(gid).withUid(uid).withName(name(uid)));
                stopSpeakIn(s, gid);
            } else {
                send(uid, ev(SlEvent.REQMIC_FAIL).withGid(gid).withUid(s).withName(name(s)));
                return false;
            }
        }
        speaker.put(gid, uid);
        send(uid, ev(SlEvent.START_SPEAK).withGid(gid).withUid(uid));
        for (long l : listeners(gid)) {
            if (l != uid) {
                send(l, ev(SlEvent.MEMBER_START_SPEAK).withGid(gid).withUid(uid).withName(name(uid)));
            }
        }
        memberStatus(gid, uid);
        return true;
    }

    /** Releases uid's floor (in any group it holds). */
    public synchronized void stopSpeak(long uid) {
        for (Map.Entry<Long, Long> e : new ArrayList<>(speaker.entrySet())) {
            if (e.getValue() == uid) {
                stopSpeakIn(uid, e.getKey());
            }
        }
    }

    private void stopSpeakIn(long uid, long gid) {
        speaker.remove(gid);
        send(uid, ev(SlEvent.STOP_SPEAK).withGid(gid).withUid(uid));
        for (long l : listeners(gid)) {
            if (l != uid) {
                send(l, ev(SlEvent.MEMBER_STOP_SPEAK).withGid(gid).withUid(uid).withName(name(uid)));
            }
        }
        memberStatus(gid, uid);
    }

    /** A (simulated) member speaks in gid: it is moved into gid if needed, then asks for the floor. True if granted. */
    public synchronized boolean memberStartSpeak(long uid, long gid) {
        if (!online.contains(uid) || !isMember(uid, gid)) {
            return false;
        }
        if (cur(uid) != gid) {
            joinGroup(uid, gid);
        }
        return startSpeak(uid);
    }

    public synchronized void memberStopSpeak(long uid, long gid) {
        if (Long.valueOf(uid).equals(speaker.get(gid))) {
            stopSpeakIn(uid, gid);
        }
    }

    public synchronized long speaker(long gid) {
        Long s = speaker.get(gid);
        return s == null ? 0 : s;
    }

    /** True if someone other than uid speaks in a group uid hears. */
    public synchronized boolean hearsSpeaker(long uid) {
        for (Map.Entry<Long, Long> e : speaker.entrySet()) {
            if (e.getValue() != uid && listeners(e.getKey()).contains(uid)) {
                return true;
            }
        }
        Long peer = callPeer.get(uid);
        return peer != null && Boolean.TRUE.equals(callDuplex.get(uid));
    }

    /**
     * PCM spoken by uid: stored as the stream of the group where it holds the floor and queued for every listener
     * (or for the peer of a full-duplex call). Frames of someone without floor or call are dropped.
     */
    public synchronized void talkPcm(long uid, byte[] frame) {
        List<Long> to = new ArrayList<>();
        for (Map.Entry<Long, Long> e : speaker.entrySet()) {
            if (e.getValue() == uid) {
                queue(streams, e.getKey(), frame);
                to.addAll(listeners(e.getKey()));
            }
        }
        Long peer = callPeer.get(uid);
        if (peer != null && Boolean.TRUE.equals(callDuplex.get(uid))) {
            to.add(peer);
        }
        for (long l : to) {
            if (l != uid && conns.containsKey(l)) {
                queue(pcm, l, frame);
            }
        }
    }

    /** A simulated member's PCM (it must hold the floor or be in a full-duplex call). */
    public synchronized void memberSendPcm(long uid, byte[] frame) {
        talkPcm(uid, frame);
    }

    /** Next PCM frame queued for uid, or null. */
    public synchronized byte[] readPcm(long uid) {
        ArrayDeque<byte[]> q = pcm.get(uid);
        return q == null ? null : q.poll();
    }

    /** The last frames spoken in a group (what the server forwarded), oldest first. */
    public synchronized List<byte[]> groupStream(long gid) {
        ArrayDeque<byte[]> q = streams.get(gid);
        return q == null ? new ArrayList<>() : new ArrayList<>(q);
    }

    private static void queue(Map<Long, ArrayDeque<byte[]>> map, long key, byte[] frame) {
        ArrayDeque<byte[]> q = map.get(key);
        if (q == null) {
            q = new ArrayDeque<>();
            map.put(key, q);
        }
        q.add(frame);
        while (q.size() > MAX_QUEUED_FRAMES) {
            q.poll();
        }
    }

    // ---------------------------------------------------------------- temporary groups and calls

    private long tempGroup(long creator, List<Long> uids, boolean single) {
        if (!online.contains(creator)) {
            return 0;
        }
        List<Long> others = new ArrayList<>();
        for (long u : uids) {
            if (u != creator && accounts.containsKey(u) && online.contains(u) && !others.contains(u)) {
                others.add(u);
            }
        }
        if (others.isEmpty()) {
            return 0;
        }
        long gid = newId();
        Types.Group g = new Types.Group();
        g.gid = gid;
        g.type = 2;
        g.creator = creator;
        g.single = single;
        g.name = single ? name(creator) + " & " + name(others.get(0)) : name(creator) + " (temp)";
        groups.put(gid, g);
        LinkedHashSet<Long> m = new LinkedHashSet<>();
        m.add(creator);
        m.addAll(others);
        members.put(gid, m);
        for (long u : m) {
            send(u, ev(SlEvent.GROUPS_UPDATED).withUpdateIds(Collections.singletonList(gid)));
            joinGroup(u, gid);
        }
        return gid;
    }

    /** Single call without invite: temp single group of from and to, both joined. Returns gid or 0. */
    public synchronized long singleCall(long from, long to) {
        return tempGroup(from, Collections.singletonList(to), true);
    }

    /** Temp group of from and the online users among uids, all joined. Returns gid or 0. */
    public synchronized long callMany(long from, long[] uids) {
        List<Long> l = new ArrayList<>();
        for (long u : uids) {
            l.add(u);
        }
        return tempGroup(from, l, false);
    }

    /** from invites to (CALL_INVITE_RECEIVED to the invitee). False if to is offline, in a call or already invited. */
    public synchronized boolean inviteCall(long from, long to, boolean fullDuplex) {
        if (!online.contains(from) || !online.contains(to) || from == to || callPeer.containsKey(to)
                || callPeer.containsKey(from) || pendingInvite(from) != null) {
            return false;
        }
        Types.Invite i = new Types.Invite();
        i.inviter = from;
        i.invitee = to;
        i.inviter_name = name(from);
        i.invitee_name = name(to);
        i.full_duplex = fullDuplex;
        i.timestamp = System.currentTimeMillis() / 1000;
        invites.add(i);
        send(to, ev(SlEvent.CALL_INVITE_RECEIVED).withUid(from).withName(fullDuplex ? "full_duplex" : "half_duplex")
                .withContent(GSON.toJson(i)));
        return true;
    }

    private Types.Invite pendingInvite(long inviter) {
        for (Types.Invite i : invites) {
            if (i.inviter == inviter && "unprocess".equals(i.response)) {
                return i;
            }
        }
        return null;
    }

    /** uid accepts the invite of inviter: both join a single temp group; CALL_ACCEPTED to the inviter, CALL_CONNECTED to both. */
    public synchronized boolean acceptCall(long uid, long inviter) {
        Types.Invite i = pendingInvite(inviter);
        if (i == null || i.invitee != uid) {
            return false;
        }
        i.response = "accept";
        long gid = tempGroup(inviter, Collections.singletonList(uid), true);
        if (gid == 0) {
            return false;
        }
        callPeer.put(inviter, uid);
        callPeer.put(uid, inviter);
        callDuplex.put(inviter, i.full_duplex);
        callDuplex.put(uid, i.full_duplex);
        callGroup.put(inviter, gid);
        callGroup.put(uid, gid);
        String mode = i.full_duplex ? "full_duplex" : "half_duplex";
        send(inviter, ev(SlEvent.CALL_ACCEPTED).withUid(uid).withGid(gid));
        send(inviter, ev(SlEvent.CALL_CONNECTED).withUid(uid).withGid(gid).withName(mode));
        send(uid, ev(SlEvent.CALL_CONNECTED).withUid(inviter).withGid(gid).withName(mode));
        return true;
    }

    /** uid refuses the invite of inviter (CALL_REFUSED to the inviter). */
    public synchronized boolean refuseCall(long uid, long inviter) {
        Types.Invite i = pendingInvite(inviter);
        if (i == null || i.invitee != uid) {
            return false;
        }
        i.response = "refuse";
        send(inviter, ev(SlEvent.CALL_REFUSED).withUid(uid));
        return true;
    }

    /** The inviter cancels its pending invite (CALL_CANCELLED to the invitee). */
    public synchronized boolean cancelCall(long inviter) {
        Types.Invite i = pendingInvite(inviter);
        if (i == null) {
            return false;
        }
        i.response = "cancel";
        send(i.invitee, ev(SlEvent.CALL_CANCELLED).withUid(inviter));
        return true;
    }

    /**
     * Ends uid's call (CALL_HANGUP to the peer; the call group is dissolved), or cancels its pending invite, or
     * dissolves the temporary group uid is in when it is a single call or uid created it.
     */
    public synchronized boolean hangUp(long uid) {
        Long peer = callPeer.remove(uid);
        if (peer == null) {
            if (cancelCall(uid)) {
                return true;
            }
            long gid = cur(uid);
            Types.Group g = groups.get(gid);
            if (g == null || g.type != 2 || !(g.single || g.creator == uid)) {
                return false;
            }
            for (long m : new ArrayList<>(members.get(gid))) {
                leaveTemp(m, gid);
            }
            return true;
        }
        callPeer.remove(peer);
        callDuplex.remove(uid);
        callDuplex.remove(peer);
        Long gid = callGroup.remove(uid);
        callGroup.remove(peer);
        send(peer, ev(SlEvent.CALL_HANGUP).withUid(uid).withGid(gid == null ? 0 : gid));
        if (gid != null) {
            leaveTemp(uid, gid);
        }
        return true;
    }

    /** Invites involving uid, "direct" seen from uid. */
    public synchronized List<Types.Invite> invites(long uid) {
        List<Types.Invite> out = new ArrayList<>();
        for (Types.Invite i : invites) {
            if (i.inviter == uid || i.invitee == uid) {
                Types.Invite c = GSON.fromJson(GSON.toJson(i), Types.Invite.class);
                c.direct = i.inviter == uid ? "outgoing" : "incoming";
                out.add(c);
            }
        }
        return out;
    }

    public synchronized long callPeer(long uid) {
        Long p = callPeer.get(uid);
        return p == null ? 0 : p;
    }

    // ---------------------------------------------------------------- messages, files, sessions

    /** See ISLPocClient#sendMessage. Receivers get MSG_RECEIVED. Returns the stored message or null. */
    public synchronized Types.Message sendMessage(long from, String mode, long target, String type, String content, String filePath) {
        if (!online.contains(from) || type == null) {
            return null;
        }
        List<Long> to = new ArrayList<>();
        if ("group".equals(mode) && isMember(from, target)) {
            to.addAll(members.get(target));
        } else if ("session".equals(mode) && sessions.containsKey(target) && contains(sessions.get(target).members, from)) {
            for (long u : sessions.get(target).members) {
                to.add(u);
            }
        } else if ("user".equals(mode) && accounts.containsKey(target)) {
            to.add(target);
        } else if ("broadcast".equals(mode) && accounts.get(from).role == 3) {
            to.addAll(accounts.keySet());
        } else {
            return null;
        }
        Types.Message m = new Types.Message();
        m.msg_id = newId();
        m.mode = mode;
        m.gid = "group".equals(mode) ? target : 0;
        m.session_id = "session".equals(mode) ? target : 0;
        m.to_uid = "user".equals(mode) ? target : 0;
        m.from_uid = from;
        m.from_name = name(from);
        m.type = type;
        m.content = content;
        m.timestamp = System.currentTimeMillis();
        if (filePath != null) {
            File src = new File(filePath);
            if (!src.isFile()) {
                return null;
            }
            String fileId = "f" + m.msg_id;
            File dst = new File(fileDir, fileId + "_" + src.getName());
            try {
                fileDir.mkdirs();
                Files.copy(src.toPath(), dst.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                return null;
            }
            files.put(fileId, dst);
            m.file_id = fileId;
            m.file_name = src.getName();
            m.file_size = dst.length();
        }
        messages.add(m);
        String json = GSON.toJson(m);
        for (long u : to) {
            if (u != from) {
                send(u, ev(SlEvent.MSG_RECEIVED).withUuid(m.msg_id).withUid(from).withGid(m.gid).withName(mode).withContent(json));
            }
        }
        return m;
    }

    /** A member sends a text to a group. */
    public synchronized Types.Message sendText(long from, long gid, String text) {
        return sendMessage(from, "group", gid, "text", text, null);
    }

    /** A member sends a text to one user. */
    public synchronized Types.Message sendUserText(long from, long to, String text) {
        return sendMessage(from, "user", to, "text", text, null);
    }

    /** A dispatcher broadcasts a text to everybody. */
    public synchronized Types.Message sendBroadcast(long from, String text) {
        return sendMessage(from, "broadcast", 0, "text", text, null);
    }

    /** Messages of a conversation as uid sees it; "user" = the dialogue between uid and target. */
    public synchronized List<Types.Message> messages(long uid, String mode, long target) {
        List<Types.Message> out = new ArrayList<>();
        for (Types.Message m : messages) {
            boolean hit;
            if ("group".equals(mode)) {
                hit = "group".equals(m.mode) && m.gid == target && isMember(uid, target);
            } else if ("session".equals(mode)) {
                hit = "session".equals(m.mode) && m.session_id == target && mySession(uid, target) != null;
            } else if ("user".equals(mode)) {
                hit = "user".equals(m.mode) && ((m.from_uid == uid && m.to_uid == target) || (m.from_uid == target && m.to_uid == uid));
            } else {
                hit = mode != null && mode.equals(m.mode);
            }
            if (hit) {
                out.add(m);
            }
        }
        return out;
    }

    /** A stored file (file_id of a message), or null; the media HTTP route serves it. */
    public synchronized File file(String fileId) {
        File f = fileId == null ? null : files.get(fileId);
        return f != null && f.isFile() ? f : null;
    }

    /** Deletes the messages uid sent or received directly (group/session messages it sent). MSG_CLEARED to uid. */
    public synchronized boolean clearMessages(long uid) {
        List<Types.Message> keep = new ArrayList<>();
        for (Types.Message m : messages) {
            if (m.from_uid != uid && m.to_uid != uid) {
                keep.add(m);
            }
        }
        messages.clear();
        messages.addAll(keep);
        send(uid, ev(SlEvent.MSG_CLEARED).withUid(uid));
        return true;
    }

    private static boolean contains(long[] a, long v) {
        for (long x : a) {
            if (x == v) {
                return true;
            }
        }
        return false;
    }

    private void sessionEvent(Types.Session s, String action, long[] alsoTo) {
        String json = GSON.toJson(s);
        Set<Long> to = new LinkedHashSet<>();
        for (long u : s.members) {
            to.add(u);
        }
        for (long u : alsoTo) {
            to.add(u);
        }
        for (long u : to) {
            send(u, ev(SlEvent.SESSION_CHANGED).withUuid(s.session_id).withName(action).withContent(json));
        }
    }

    public synchronized Types.Session createSession(long uid, String name, long[] uids) {
        if (!online.contains(uid)) {
            return null;
        }
        Set<Long> m = new LinkedHashSet<>();
        m.add(uid);
        for (long u : uids) {
            if (accounts.containsKey(u)) {
                m.add(u);
            }
        }
        if (m.size() < 2) {
            return null;
        }
        Types.Session s = new Types.Session();
        s.session_id = newId();
        s.creator = uid;
        s.members = toArray(m);
        if (name == null || name.trim().isEmpty()) {
            StringBuilder b = new StringBuilder();
            for (long u : m) {
                b.append(b.length() == 0 ? "" : ",").append(name(u));
            }
            name = b.toString();
        }
        s.name = name;
        s.create_time = s.update_time = System.currentTimeMillis();
        sessions.put(s.session_id, s);
        sessionEvent(s, "create", new long[0]);
        return copy(s);
    }

    private Types.Session mySession(long uid, long sessionId) {
        Types.Session s = sessions.get(sessionId);
        return s != null && contains(s.members, uid) ? s : null;
    }

    public synchronized boolean renameSession(long uid, long sessionId, String name) {
        Types.Session s = mySession(uid, sessionId);
        if (s == null || name == null || name.trim().isEmpty()) {
            return false;
        }
        s.name = name.trim();
        s.update_time = System.currentTimeMillis();
        sessionEvent(s, "rename", new long[0]);
        return true;
    }

    public synchronized boolean addSessionMembers(long uid, long sessionId, long[] uids) {
        Types.Session s = mySession(uid, sessionId);
        if (s == null) {
            return false;
        }
        Set<Long> m = new LinkedHashSet<>();
        for (long u : s.members) {
            m.add(u);
        }
        for (long u : uids) {
            if (accounts.containsKey(u)) {
                m.add(u);
            }
        }
        s.members = toArray(m);
        s.update_time = System.currentTimeMillis();
        sessionEvent(s, "members", new long[0]);
        return true;
    }

    public synchronized boolean removeSessionMembers(long uid, long sessionId, long[] uids) {
        Types.Session s = mySession(uid, sessionId);
        if (s == null) {
            return false;
        }
        Set<Long> m = new LinkedHashSet<>();
        for (long u : s.members) {
            if (!contains(uids, u)) {
                m.add(u);
            }
        }
        s.members = toArray(m);
        s.update_time = System.currentTimeMillis();
        sessionEvent(s, "members", uids);
        return true;
    }

    public synchronized boolean deleteSession(long uid, long sessionId) {
        Types.Session s = mySession(uid, sessionId);
        if (s == null) {
            return false;
        }
        sessions.remove(sessionId);
        sessionEvent(s, "delete", new long[0]);
        return true;
    }

    public synchronized List<Types.Session> sessions(long uid) {
        List<Types.Session> out = new ArrayList<>();
        for (Types.Session s : sessions.values()) {
            if (contains(s.members, uid)) {
                out.add(copy(s));
            }
        }
        return out;
    }

    private static Types.Session copy(Types.Session s) {
        return GSON.fromJson(GSON.toJson(s), Types.Session.class);
    }

    private static long[] toArray(Set<Long> set) {
        long[] a = new long[set.size()];
        int i = 0;
        for (long v : set) {
            a[i++] = v;
        }
        return a;
    }

    // ---------------------------------------------------------------- video

    private Types.VideoRoom room(long inviter, long invitee) {
        String base = configValue("rtp", "video_server", "rtmp://localhost:1935/live");
        Types.VideoRoom r = new Types.VideoRoom();
        r.room_id = "v" + newId();
        r.inviter = inviter;
        r.invitee = invitee;
        r.inviter_name = name(inviter);
        r.push_url = base + "/" + r.room_id + "_" + inviter;
        r.pull_url = base + "/" + r.room_id + "_" + invitee;
        return r;
    }

    /** Seen from the invitee: push and pull swapped. */
    private static Types.VideoRoom swapped(Types.VideoRoom r) {
        Types.VideoRoom c = GSON.fromJson(GSON.toJson(r), Types.VideoRoom.class);
        c.push_url = r.pull_url;
        c.pull_url = r.push_url;
        return c;
    }

    /** from invites to a video call (VIDEO_INVITE_RECEIVED to to). Returns the room seen from from, or null. */
    public synchronized Types.VideoRoom videoInvite(long from, long to) {
        if (!online.contains(from) || !online.contains(to) || from == to || videoCalls.containsKey(to)
                || videoCalls.containsKey(from) || videoInvites.containsKey(from)) {
            return null;
        }
        Types.VideoRoom r = room(from, to);
        videoInvites.put(from, r);
        videoRecords.put(r.room_id, new VideoCallRecord(from, name(from), to, name(to)));
        send(to, ev(SlEvent.VIDEO_INVITE_RECEIVED).withUid(from).withName(name(from)).withContent(GSON.toJson(swapped(r))));
        return r;
    }

    public synchronized Types.VideoRoom videoAccept(long uid, long inviter) {
        Types.VideoRoom r = videoInvites.get(inviter);
        if (r == null || r.invitee != uid) {
            return null;
        }
        videoInvites.remove(inviter);
        videoCalls.put(inviter, r);
        videoCalls.put(uid, r);
        videoRecords.get(r.room_id).state = VideoCallRecord.ACCEPTED;
        send(inviter, ev(SlEvent.VIDEO_INVITE_ACCEPTED).withUid(uid).withContent(GSON.toJson(r)));
        return swapped(r);
    }

    /** uid refuses ("refuse") or misses ("miss") the video invite of inviter. */
    public synchronized boolean videoRefuse(long uid, long inviter, String how) {
        Types.VideoRoom r = videoInvites.get(inviter);
        if (r == null || r.invitee != uid) {
            return false;
        }
        videoInvites.remove(inviter);
        videoRecords.get(r.room_id).state = "miss".equals(how) ? VideoCallRecord.UNANSWERED : VideoCallRecord.REFUSED;
        send(inviter, ev(SlEvent.VIDEO_INVITE_REFUSED).withUid(uid).withName(how));
        return true;
    }

    /** Ends uid's video call or cancels its video invite (VIDEO_HANGUP to the other side). */
    public synchronized boolean videoHangUp(long uid) {
        Types.VideoRoom r = videoCalls.remove(uid);
        if (r == null) {
            r = videoInvites.remove(uid);
        }
        if (r == null) {
            return false;
        }
        long other = r.inviter == uid ? r.invitee : r.inviter;
        videoCalls.remove(other);
        send(other, ev(SlEvent.VIDEO_HANGUP).withUid(uid));
        return true;
    }

    /** uid starts pushing its video; returns the push room (push_url). */
    public synchronized Types.VideoRoom startPassBack(long uid) {
        if (!online.contains(uid)) {
            return null;
        }
        Types.VideoRoom r = passBacks.get(uid);
        if (r == null) {
            r = room(uid, 0);
            r.pull_url = r.push_url;
            passBacks.put(uid, r);
        }
        return r;
    }

    public synchronized boolean stopPassBack(long uid) {
        return passBacks.remove(uid) != null;
    }

    public synchronized boolean isPassingBack(long uid) {
        return passBacks.containsKey(uid);
    }

    /** A dispatcher asks uid for its video: INPUT_JSON "video_pass_back" (content {"dispatchId"}) to uid. */
    public synchronized void requestPassBack(long dispatcher, long uid) {
        JsonObject o = new JsonObject();
        o.addProperty("dispatchId", String.valueOf(dispatcher));
        o.addProperty("dispatchName", name(dispatcher));
        send(uid, ev(SlEvent.INPUT_JSON).withName("video_pass_back").withUid(dispatcher).withContent(o.toString()));
    }

    /** The dispatcher stops pulling uid's video (VIDEO_PASS_BACK_STOP to uid). */
    public synchronized void stopRequestPassBack(long dispatcher, long uid) {
        send(uid, ev(SlEvent.VIDEO_PASS_BACK_STOP).withUid(dispatcher));
    }

    /** from pushes a monitoring stream to to (VIDEO_STREAMING_RECEIVED with the pull url). */
    public synchronized void pushStream(long from, long to) {
        Types.VideoRoom r = startPassBack(from);
        if (r != null) {
            send(to, ev(SlEvent.VIDEO_STREAMING_RECEIVED).withUid(from).withName(name(from)).withContent(r.push_url));
        }
    }

    /** One video call as the video service lists it (field names as the platform sends them). */
    public static class VideoCallRecord {
        static final int ACCEPTED = 0, REFUSED = 2, UNANSWERED = 3;
        public final String fromId, toId, fromNameX, toName;
        public final long creationTime = System.currentTimeMillis();
        /** 0 accepted, 2 refused, 3 not answered (missed or cancelled). */
        public int state = UNANSWERED;

        VideoCallRecord(long from, String fromName, long to, String toName) {
            this.fromId = String.valueOf(from);
            this.toId = String.valueOf(to);
            this.fromNameX = fromName;
            this.toName = toName;
        }
    }

    /** uid's video calls, newest first, whose other party's name contains keyword (empty: all). */
    public synchronized List<VideoCallRecord> videoCallRecords(long uid, String keyword) {
        List<VideoCallRecord> out = new ArrayList<>();
        String me = String.valueOf(uid);
        for (VideoCallRecord r : videoRecords.values()) {
            String other = me.equals(r.fromId) ? r.toName : r.fromNameX;
            if ((me.equals(r.fromId) || me.equals(r.toId)) && (keyword == null || other.contains(keyword))) {
                out.add(0, r);
            }
        }
        return out;
    }

    public synchronized String videoToken(long uid) {
        return online.contains(uid) ? "vt-" + uid + "-" + Long.toHexString(startMs) : null;
    }

    // ---------------------------------------------------------------- SOS

    /** uid raises an SOS at its last location: SOS_REPORTED to uid, SOS_RECEIVED to the online members of its groups. Returns uuid or 0. */
    public synchronized long raiseSos(long uid, int type) {
        if (!online.contains(uid)) {
            return 0;
        }
        Types.Alarm a = new Types.Alarm();
        a.uuid = newId();
        a.reporter = uid;
        a.reporter_user = user(uid);
        a.gid = cur(uid);
        a.type = type;
        a.report_epoch = System.currentTimeMillis() / 1000;
        Types.Location l = locations.get(uid);
        if (l != null) {
            a.location = GSON.fromJson(GSON.toJson(l), Types.Location.class);
        } else {
            a.location.latitude = a.location.longitude = -361; // the app's mark for "no location"
        }
        alarms.put(a.uuid, a);
        send(uid, ev(SlEvent.SOS_REPORTED).withUuid(a.uuid).withUid(uid).withGid(a.gid));
        String json = GSON.toJson(a);
        for (long u : sosAudience(uid)) {
            send(u, ev(SlEvent.SOS_RECEIVED).withUuid(a.uuid).withUid(uid).withGid(a.gid).withName(name(uid)).withContent(json));
        }
        return a.uuid;
    }

    /** A member raises an SOS at the given place. */
    public synchronized long raiseSos(long uid, int type, double latitude, double longitude) {
        setLocation(uid, latitude, longitude, 0, 0, 0);
        return raiseSos(uid, type);
    }

    private Set<Long> sosAudience(long uid) {
        Set<Long> out = new LinkedHashSet<>();
        for (long gid : gidsOf(uid)) {
            for (long u : members.get(gid)) {
                if (u != uid && online.contains(u)) {
                    out.add(u);
                }
            }
        }
        return out;
    }

    /** uid closes an alarm (own or received): SOS_CLOSED to the reporter and its audience. */
    public synchronized boolean closeSos(long uid, long uuid) {
        Types.Alarm a = alarms.get(uuid);
        if (a == null || a.status == Types.Alarm.STATUS_CLOSED || (a.reporter != uid && !sosAudience(a.reporter).contains(uid))) {
            return false;
        }
        a.status = Types.Alarm.STATUS_CLOSED;
        a.closer = uid;
        a.close_epoch = System.currentTimeMillis() / 1000;
        Set<Long> to = sosAudience(a.reporter);
        to.add(a.reporter);
        for (long u : to) {
            send(u, ev(SlEvent.SOS_CLOSED).withUuid(uuid).withUid(a.reporter).withGid(a.gid).withName(name(a.reporter))
                    .withContent(String.valueOf(uid)));
        }
        return true;
    }

    /** Alarms of users sharing a group with uid (and uid's own), newest first. */
    public synchronized List<Types.Alarm> alarms(long uid) {
        List<Types.Alarm> out = new ArrayList<>();
        Set<Long> audience = sosAudience(uid);
        for (Types.Alarm a : alarms.values()) {
            if (a.reporter == uid || audience.contains(a.reporter) || isMember(uid, a.gid)) {
                out.add(0, GSON.fromJson(GSON.toJson(a), Types.Alarm.class));
            }
        }
        return out;
    }

    public synchronized Types.Alarm alarm(long uuid) {
        Types.Alarm a = alarms.get(uuid);
        return a == null ? null : GSON.fromJson(GSON.toJson(a), Types.Alarm.class);
    }

    // ---------------------------------------------------------------- location

    /** Stores a user's position. */
    public synchronized void setLocation(long uid, double latitude, double longitude, double altitude, double accuracy, double speed) {
        Types.Location l = new Types.Location();
        l.latitude = latitude;
        l.longitude = longitude;
        l.altitude = altitude;
        l.accuracy = accuracy;
        l.speed = speed;
        l.epoch = System.currentTimeMillis() / 1000;
        locations.put(uid, l);
    }

    public synchronized Types.Location location(long uid) {
        Types.Location l = locations.get(uid);
        return l == null ? null : GSON.fromJson(GSON.toJson(l), Types.Location.class);
    }

    // ---------------------------------------------------------------- patrol

    /** 0 not started, 1 processing, 2 success (all points checked), 3 failed (ended incomplete). */
    private int status(Task t, long now) {
        int done = 0;
        for (Point p : t.points) {
            if (p.clockintime != 0) {
                done++;
            }
        }
        if (done == t.points.size()) {
            return 2;
        }
        return now < t.start ? 0 : (now < t.end ? 1 : 3);
    }

    private JsonObject taskJson(Task t, long now) {
        JsonObject o = new JsonObject();
        o.addProperty("jobid", t.jobid);
        o.addProperty("planname", t.planname);
        o.addProperty("starttime", t.start);
        o.addProperty("endtime", t.end);
        o.addProperty("startsoon", now < t.start && t.start - now <= 30 * 60000L);
        o.addProperty("status", status(t, now));
        o.addProperty("jobstatus", status(t, now));
        return o;
    }

    private List<Task> tasksOf(long uid) {
        List<Task> out = new ArrayList<>();
        for (Task t : data.patrol) {
            if (contains(t.uids, uid)) {
                out.add(t);
            }
        }
        return out;
    }

    private static boolean sameDay(long a, long b) {
        return a / 86400000L == b / 86400000L;
    }

    /** Today's tasks of uid, grouped (see ISLPocClient#patrolToday). */
    public synchronized String patrolToday(long uid) {
        long now = System.currentTimeMillis();
        JsonObject o = new JsonObject();
        String[] keys = {"waiting", "now", "finish", "miss"};
        for (String k : keys) {
            o.add(k, new JsonArray());
        }
        for (Task t : tasksOf(uid)) {
            if (sameDay(t.start, now) || sameDay(t.end, now) || status(t, now) == 1) {
                o.getAsJsonArray(keys[status(t, now)]).add(taskJson(t, now));
            }
        }
        return o.toString();
    }

    public synchronized String patrolDetails(long uid, String jobId) {
        long now = System.currentTimeMillis();
        for (Task t : tasksOf(uid)) {
            if (t.jobid.equals(jobId)) {
                JsonObject o = taskJson(t, now);
                o.addProperty("endcountdown", Math.max(0, (t.end - now) / 1000));
                int done = 0;
                JsonArray locs = new JsonArray();
                for (Point p : t.points) {
                    JsonObject l = new JsonObject();
                    l.addProperty("locationname", p.name);
                    l.addProperty("nfc", p.nfc);
                    l.addProperty("locationstatus", p.clockintime != 0 ? 2 : (now >= t.end ? 3 : 0));
                    l.addProperty("clockintime", p.clockintime);
                    l.addProperty("clockinuid", p.clockinuid);
                    locs.add(l);
                    done += p.clockintime != 0 ? 1 : 0;
                }
                o.addProperty("currentProgress", done);
                o.addProperty("maxProgress", t.points.size());
                o.add("locations", locs);
                return o.toString();
            }
        }
        return null;
    }

    public synchronized String patrolHistory(long uid, long fromMs, long toMs) {
        long now = System.currentTimeMillis();
        JsonArray a = new JsonArray();
        for (Task t : tasksOf(uid)) {
            int s = status(t, now);
            if ((s == 2 || s == 3) && t.start <= toMs && t.end >= fromMs) {
                a.add(taskJson(t, now));
            }
        }
        return a.toString();
    }

    /** See ISLPocClient#patrolCheckIn. PATROL_CHANGED to uid on success. */
    public synchronized String patrolCheckIn(long uid, String nfc, String jobId) {
        long now = System.currentTimeMillis();
        List<Task> open = new ArrayList<>();
        boolean known = false, running = false, ended = false;
        for (Task t : tasksOf(uid)) {
            Point p = point(t, nfc);
            if (p == null || (jobId != null && !t.jobid.equals(jobId))) {
                continue;
            }
            known = true;
            int s = status(t, now);
            running |= s == 1;
            ended |= now >= t.end;
            if (s == 1 && p.clockintime == 0) {
                open.add(t);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("nfcCode", nfc);
        JsonArray list = new JsonArray();
        for (Task t : open) {
            list.add(taskJson(t, now));
        }
        o.add("list", list);
        if (open.size() > 1) {
            o.addProperty("result", 7);
        } else if (open.size() == 1) {
            Task t = open.get(0);
            Point p = point(t, nfc);
            p.clockintime = now;
            p.clockinuid = uid;
            o.addProperty("jobid", t.jobid);
            o.addProperty("result", 1);
            send(uid, ev(SlEvent.PATROL_CHANGED).withName(t.jobid).withUid(uid));
        } else if (known && running) {
            o.addProperty("result", 3);
        } else if (known && ended) {
            o.addProperty("result", 5);
        } else {
            o.addProperty("result", 6);
        }
        return o.toString();
    }

    private static Point point(Task t, String nfc) {
        for (Point p : t.points) {
            if (p.nfc.equals(nfc)) {
                return p;
            }
        }
        return null;
    }

    /** Sends a patrol notice for a task to uid (type 0 reminder, 1 started). */
    public synchronized boolean patrolNotify(long uid, String jobId, int type) {
        long now = System.currentTimeMillis();
        for (Task t : tasksOf(uid)) {
            if (t.jobid.equals(jobId)) {
                JsonObject o = taskJson(t, now);
                o.addProperty("type", type);
                o.addProperty("countdownminutes", Math.max(0, (t.start - now) / 60000));
                send(uid, ev(SlEvent.PATROL_NOTIFY).withName(jobId).withContent(o.toString()));
                return true;
            }
        }
        return false;
    }

    /** A dispatcher (from) sends a fire alert to uid: FIRE_ALERT with the alert fields as json. False if uid is offline. */
    public synchronized boolean fireAlert(long from, long uid, String squad, String type, String level, String address, String detail) {
        if (!conns.containsKey(uid)) {
            return false;
        }
        JsonObject o = new JsonObject();
        o.addProperty("jqXqzd", squad);
        o.addProperty("type", type);
        o.addProperty("level", level);
        o.addProperty("address", address);
        o.addProperty("detail", detail);
        send(uid, ev(SlEvent.FIRE_ALERT).withUid(from).withName(name(from)).withContent(o.toString()));
        return true;
    }

    // ---------------------------------------------------------------- config

    public synchronized String configValue(String channel, String key, String def) {
        Map<String, String> m = config.get(channel);
        String v = m == null ? null : m.get(key);
        return v == null ? def : v;
    }

    /** Sets a config value; notify = send CONFIG_CHANGED to every client. */
    public synchronized void setConfig(String channel, String key, String value, boolean notify) {
        Map<String, String> m = config.get(channel);
        if (m == null) {
            m = new HashMap<>();
            config.put(channel, m);
        }
        m.put(key, value);
        if (notify) {
            sendAllOthers(0, ev(SlEvent.CONFIG_CHANGED).withName(channel).withContent(key));
        }
    }
}
