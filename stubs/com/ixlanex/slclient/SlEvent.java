// Stand-in for the SDK event object: id, name, gid, uid, uuid, id lists and a content string.
package com.ixlanex.slclient;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One SDK event. Built by the engine with the {@code with*} setters; read through the accessors.
 * All ids the engine emits are the constants below (the app and the wrappers switch on them).
 */
public final class SlEvent {

    // ---- engine / session
    /** SDK initialised (sent when a callback is registered). */
    public static final int INIT_OK = 1;
    /** Login refused; content() = reason ("wrong password", "unknown account", ...). */
    public static final int LOGIN_FAILED = 3;
    /** Logged out (own request, kick-out or transfer); content() = reason. */
    public static final int LOGOUT = 4;
    /** Login accepted, connected to the server. */
    public static final int NOTIFY_CONNECTED = 5;
    /** The server forced me offline; content() = reason. LOGOUT (4) follows. */
    public static final int KICK_OUT = 7;
    /** My account logged in on another device; LOGOUT (4) follows. */
    public static final int ACCOUNT_TRANSFER = 8;
    /** Key/command input; name() = the key or command ("ptt_down", "local_capture_image", "video_pass_back", ...). */
    public static final int INPUT_JSON = 10;
    /** Signal parameters; toJSON()/content() = {"connected","type","level","airplane"}. */
    public static final int SIGNAL = 11;
    /** Battery state; content() = {"level","scale","plugged"}. */
    public static final int BATTERY = 12;
    /** My location was reported; content() = location json. */
    public static final int LOCATION = 15;
    /** Session with the server established (after NOTIFY_CONNECTED). */
    public static final int SESSION_CONNECTED = 22;

    // ---- users and groups
    /** My own user record changed (name, role, audio, ...). */
    public static final int SELF_CHANGED = 27;
    /** My electronic-fence state changed; name() = "out" (over the fence) or "in". */
    public static final int FENCE_CHANGED = 29;
    /** Group list updated; update_id_list() = gids added/changed. */
    public static final int GROUPS_UPDATED = 31;
    /** Users updated (online, name, ...); update_id_list() = uids. */
    public static final int USERS_UPDATED = 32;
    /** I joined a group; gid(). */
    public static final int GROUP_JOINED = 34;
    /** I am leaving / left a group; gid(). */
    public static final int GROUP_LEAVING = 35;
    /** Member status changed in a group (in group, online, speaking); gid(), uid(), update_id_list() = uids. */
    public static final int MEMBER_STATUS = 36;
    /** Groups removed from my list; remove_id_list() = gids. */
    public static final int GROUPS_REMOVED = 37;
    /** My watched groups changed; update_id_list() = gids watched now, remove_id_list() = gids no longer watched. */
    public static final int GROUP_WATCH_CHANGED = 38;
    /** Joining a group failed; gid(), content() = reason. */
    public static final int GROUP_JOIN_ERROR = 61;

    // ---- messages and sessions
    /** A message for me; uuid() = msg id, uid() = sender, gid() = group (0 if none), name() = mode, content() = Types.Message json. */
    public static final int MSG_RECEIVED = 40;
    /** A session changed; uuid() = session id, name() = "create" | "rename" | "members" | "delete", content() = Types.Session json. */
    public static final int SESSION_CHANGED = 42;
    /** My messages were cleared on the server. */
    public static final int MSG_CLEARED = 43;

    // ---- floor
    /** I got the floor and speak; gid(). */
    public static final int START_SPEAK = 54;
    /** I stopped speaking; gid(). */
    public static final int STOP_SPEAK = 55;
    /** Floor request refused; gid(), uid() = who speaks. */
    public static final int REQMIC_FAIL = 56;
    /** My floor was taken by a higher-priority member (dispatcher); gid(), uid() = the taker. */
    public static final int MIC_TAKEN = 57;
    /** A member starts speaking; uid(), gid(), name() = speaker name. */
    public static final int MEMBER_START_SPEAK = 59;
    /** A member stops speaking; uid(), gid(). */
    public static final int MEMBER_STOP_SPEAK = 60;

    // ---- invited calls
    /** Call invite for me; uid() = inviter, name() = "full_duplex" | "half_duplex", content() = Types.Invite json. */
    public static final int CALL_INVITE_RECEIVED = 62;
    /** My invite was accepted; uid() = invitee, gid() = call group. CALL_CONNECTED follows. */
    public static final int CALL_ACCEPTED = 63;
    /** My invite was refused; uid() = invitee. */
    public static final int CALL_REFUSED = 64;
    /** The other side hung up; uid() = other side, gid() = call group. */
    public static final int CALL_HANGUP = 65;
    /** The call is connected; uid() = other side, gid() = call group, name() = "full_duplex" | "half_duplex". */
    public static final int CALL_CONNECTED = 66;
    /** The inviter cancelled the call; uid() = inviter. */
    public static final int CALL_CANCELLED = 67;

    // ---- video
    /** Video invite for me; uid() = inviter, name() = inviter name, content() = Types.VideoRoom json. */
    public static final int VIDEO_INVITE_RECEIVED = 70;
    /** My video invite was accepted; uid() = invitee, content() = room json. */
    public static final int VIDEO_INVITE_ACCEPTED = 71;
    /** My video invite was refused or missed; uid() = invitee, name() = "refuse" | "miss". */
    public static final int VIDEO_INVITE_REFUSED = 72;
    /** The other side ended the video call or cancelled its invite; uid(). */
    public static final int VIDEO_HANGUP = 73;
    /** Someone pushes a monitoring stream to me; uid() = pusher, name() = pusher name, content() = pull url. */
    public static final int VIDEO_STREAMING_RECEIVED = 74;
    /** The dispatcher stops pulling my video; uid() = dispatcher. (The pull request is INPUT_JSON name "video_pass_back".) */
    public static final int VIDEO_PASS_BACK_STOP = 75;

    // ---- patrol, config
    /** Patrol notice; content() = {"type":0 reminder|1 started,"jobid","planname","starttime","countdownminutes"}. */
    public static final int PATROL_NOTIFY = 80;
    /** Patrol task list changed (check-in or new task); name() = jobid. */
    public static final int PATROL_CHANGED = 81;
    /** Fire alert from the dispatch platform for me; uid() = sender, content() = {"jqXqzd","type","level","address","detail"}. */
    public static final int FIRE_ALERT = 82;
    /** A config value changed; name() = channel, content() = key. */
    public static final int CONFIG_CHANGED = 86;

    // ---- SOS
    /** SOS of another user; uuid(), uid() = reporter, gid(), content() = Types.Alarm json. */
    public static final int SOS_RECEIVED = 90;
    /** An SOS was closed; uuid(), uid() = reporter, name() = reporter name, content() = closer uid. */
    public static final int SOS_CLOSED = 91;
    /** My own SOS was reported; uuid() (needed to close it). */
    public static final int SOS_REPORTED = 96;

    private static final Gson GSON = new Gson();

    private final int id;
    private String name;
    private long gid;
    private long uid;
    private long uuid;
    private List<String> update_id_list = new ArrayList<>();
    private List<String> remove_id_list = new ArrayList<>();
    private String content;

    public SlEvent(int id) {
        this.id = id;
    }

    public int id() {
        return id;
    }

    /** May be null. */
    public String name() {
        return name;
    }

    public long gid() {
        return gid;
    }

    public long uid() {
        return uid;
    }

    public long uuid() {
        return uuid;
    }

    public List<String> update_id_list() {
        return Collections.unmodifiableList(update_id_list);
    }

    public List<String> remove_id_list() {
        return Collections.unmodifiableList(remove_id_list);
    }

    /** May be null. */
    public String content() {
        return content;
    }

    public String toJSON() {
        return GSON.toJson(this);
    }

    @Override
    public String toString() {
        return toJSON();
    }

    public SlEvent withName(String name) {
        this.name = name;
        return this;
    }

    public SlEvent withGid(long gid) {
        this.gid = gid;
        return this;
    }

    public SlEvent withUid(long uid) {
        this.uid = uid;
        return this;
    }

    public SlEvent withUuid(long uuid) {
        this.uuid = uuid;
        return this;
    }

    public SlEvent withContent(String content) {
        this.content = content;
        return this;
    }

    public SlEvent withUpdateIds(Iterable<Long> ids) {
        for (Long v : ids) {
            update_id_list.add(String.valueOf(v));
        }
        return this;
    }

    public SlEvent withRemoveIds(Iterable<Long> ids) {
        for (Long v : ids) {
            remove_id_list.add(String.valueOf(v));
        }
        return this;
    }
}
