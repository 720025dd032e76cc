// Stand-in for the SDK client interface (remote, AIDL style): every call goes to the in-process server model.
package com.ixlanex.slclient;

import android.os.RemoteException;

import java.util.List;

/**
 * The SDK client handle, returned by {@code SLPocWrapper.instance().client()} (and by {@link SLPocService#client()}).
 * <p>
 * Every method may throw {@link RemoteException} (AIDL style), so callers wrap calls in try/catch. Results of
 * asynchronous requests come back as {@link SlEvent}s through the registered {@link ISLPocCallback}; the event ids are
 * the constants of {@link SlEvent}. Events are delivered on the main Looper (Robolectric: {@code shadowOf(getMainLooper()).idle()}).
 * SLPocWrapper turns every SlEvent into EventBus posts: it first updates its own wrappers' state, then posts the raw
 * {@code SlEvent} (other wrappers subscribe to it: {@code @Subscribe(threadMode = ThreadMode.MAIN) void onSlEvent(SlEvent e)}),
 * then the {@code common.bean.event.forward.*} event.
 * <p>
 * Unless stated otherwise "me" is the logged-in user; calls that need a login return false/0/null/empty when logged out.
 * Another helper may APPEND a method here, marked {@code // needed by XWrapper}; the client implementation
 * ({@code com.ixlanex.slclient.server.PocClient}) then implements it against the model.
 */
public interface ISLPocClient {

    // ---------------------------------------------------------------- callback, login, self

    /** Registers the event callback; event {@link SlEvent#INIT_OK} (1) follows at once. Only one callback is kept. */
    void registerCallback(ISLPocCallback callback) throws RemoteException;

    /**
     * Logs in. mode "account": code = account, password checked; mode "serial": code = IMEI; mode "iccid": code = ICCID
     * (password ignored). Returns false if the request was not sent (already logged in, empty code, unknown mode).
     * Result: {@link SlEvent#NOTIFY_CONNECTED} (5) then {@link SlEvent#SESSION_CONNECTED} (22) (and 27 self, 32 users, 31 groups,
     * 34 joined default group), or {@link SlEvent#LOGIN_FAILED} (3) with content() = reason.
     */
    boolean login(String mode, String code, String password) throws RemoteException;

    /** Logs out (leaves groups, gives up the floor, goes offline); event {@link SlEvent#LOGOUT} (4) follows. */
    void logout() throws RemoteException;

    /** True while logged in. */
    boolean isLogined() throws RemoteException;

    /** Login mode of the current/last session ("account", "serial", "iccid"), or null before any login. */
    String getLoginMode() throws RemoteException;

    /** Account name of the logged-in user, null when logged out. */
    String getAccount() throws RemoteException;

    /** My user record (a copy), null when logged out. */
    Types.User getSelf() throws RemoteException;

    /** Expiry time of my account (epoch seconds, 0 = never), 0 when logged out. */
    long getAccountExpiredTime() throws RemoteException;

    /** Changes my password; false if oldPassword is wrong. */
    boolean modifyPassword(String oldPassword, String newPassword) throws RemoteException;

    /** Renames me; event {@link SlEvent#SELF_CHANGED} (27) and {@link SlEvent#USERS_UPDATED} (32) follow. */
    boolean modifyName(String name) throws RemoteException;

    // ---------------------------------------------------------------- users, groups, members

    /** All users of my organisation (contacts), copies, including me. */
    List<Types.User> getUsers() throws RemoteException;

    /** One user by uid, or null. */
    Types.User getUser(long uid) throws RemoteException;

    /** The groups I belong to (including temporary groups I am in), copies. */
    List<Types.Group> getGroups() throws RemoteException;

    /** One of my groups by gid, or null. */
    Types.Group getGroup(long gid) throws RemoteException;

    /** gid of my current group, 0 when in no group. */
    long getCurrentGroupId() throws RemoteException;

    /** Members of a group (user, ingroup = the user is in that group now, audio_enabled, priority). */
    List<Types.Member> getMembers(long gid) throws RemoteException;

    /** Joins one of my groups; result {@link SlEvent#GROUP_JOINED} (34) or {@link SlEvent#GROUP_JOIN_ERROR} (61). False if refused at once. */
    boolean joinGroup(long gid) throws RemoteException;

    /** Leaves my current group ({@link SlEvent#GROUP_LEAVING} (35)); a temporary group is closed for me. */
    void leaveGroup() throws RemoteException;

    /** gids of the groups I watch (listen to besides my current group). */
    long[] getWatchGroupIds() throws RemoteException;

    /** Watches / stops watching a group; {@link SlEvent#GROUP_WATCH_CHANGED} (38) follows. False if not my group. */
    boolean watchGroup(long gid, boolean watch) throws RemoteException;

    // ---------------------------------------------------------------- floor (PTT)

    /**
     * Requests the floor in my current group. Granted when nobody else speaks there: {@link SlEvent#START_SPEAK} (54),
     * the engine starts recording (mic PCM goes to the group); else {@link SlEvent#REQMIC_FAIL} (56). False when not in a group.
     */
    boolean startSpeak() throws RemoteException;

    /** Releases the floor ({@link SlEvent#STOP_SPEAK} (55)); the engine stops recording. */
    void stopSpeak() throws RemoteException;

    /** uid of who speaks in a group now, 0 if nobody. */
    long getSpeaker(long gid) throws RemoteException;

    // ---------------------------------------------------------------- temporary / whisper / multi calls (half duplex)

    /** Single call without invite: a temporary single group (type 2, creator me) with me and uid; I join it (34). Returns its gid, 0 on failure. */
    long singleCall(long uid) throws RemoteException;

    /** Temporary group with me and the given users; I join it (34), they are put into it. Returns its gid, 0 on failure. */
    long callMany(long[] uids) throws RemoteException;

    /** Whisper call: like singleCall but the callee must accept (invite as in {@link #inviteCall}, fullDuplex false). */
    boolean whisperCall(long uid) throws RemoteException;

    // ---------------------------------------------------------------- invited calls (full or half duplex)

    /** Invites uid to a call; callee gets {@link SlEvent#CALL_INVITE_RECEIVED} (62). False if uid offline/busy or I invite already. */
    boolean inviteCall(long uid, boolean fullDuplex) throws RemoteException;

    /** Accepts the pending invite from inviterUid: both join a single temp group; {@link SlEvent#CALL_CONNECTED} (66) to both. */
    boolean acceptCall(long inviterUid) throws RemoteException;

    /** Refuses the pending invite from inviterUid; the inviter gets {@link SlEvent#CALL_REFUSED} (64). */
    boolean refuseCall(long inviterUid) throws RemoteException;

    /** Cancels my pending invite; the callee gets {@link SlEvent#CALL_CANCELLED} (67). */
    boolean cancelCall() throws RemoteException;

    /** Hangs up my current call (or cancels my pending invite, or ends my single/own temporary group); the other side gets {@link SlEvent#CALL_HANGUP} (65). */
    boolean hangUp() throws RemoteException;

    /** Call invites that involve me (incoming and outgoing, newest last), as the server keeps them. */
    List<Types.Invite> getInvites() throws RemoteException;

    // ---------------------------------------------------------------- messages, files, sessions

    /**
     * Sends a message. mode "group" (targetId = gid), "session" (targetId = session id), "user" (targetId = uid);
     * type "text", "image", "audio", "ptt_audio", "video", "location", "file"; content = text / location json / duration;
     * filePath = local file for media types (copied into the server's store), else null.
     * Returns the stored message (msg_id, timestamp, file_id set), or null if refused (not member, not logged in).
     * Receivers get {@link SlEvent#MSG_RECEIVED} (40).
     */
    Types.Message sendMessage(String mode, long targetId, String type, String content, String filePath) throws RemoteException;

    /** Messages of a conversation (mode/targetId as in sendMessage; for "user" the dialogue with that uid), oldest first. */
    List<Types.Message> getMessages(String mode, long targetId) throws RemoteException;

    /** Deletes all my messages on the server; {@link SlEvent#MSG_CLEARED} (43) follows. */
    boolean clearMessages() throws RemoteException;

    /** Creates a session (chat) with me and the given users; {@link SlEvent#SESSION_CHANGED} (42, name "create") to members. */
    Types.Session createSession(String name, long[] uids) throws RemoteException;

    /** Renames a session I am member of (42, name "rename"). */
    boolean renameSession(long sessionId, String name) throws RemoteException;

    /** Adds users to a session (42, name "members"). */
    boolean addSessionMembers(long sessionId, long[] uids) throws RemoteException;

    /** Removes users from a session (42, name "members"); removing myself quits it. */
    boolean removeSessionMembers(long sessionId, long[] uids) throws RemoteException;

    /** Deletes a session (42, name "delete"). */
    boolean deleteSession(long sessionId) throws RemoteException;

    /** Sessions I am member of. */
    List<Types.Session> getSessions() throws RemoteException;

    // ---------------------------------------------------------------- voice message recording, debug audio

    /** Starts recording a voice message from the mic (engine → AudioDevice); false if already recording or speaking. */
    boolean startRecordVoice() throws RemoteException;

    /** Stops recording; returns the recorded file (WAV, 8 kHz 16-bit mono), or null if nothing was recorded. */
    Types.MediaFile stopRecordVoice() throws RemoteException;

    /** Plays a recorded/received voice file through the engine's player (stream "voice"); false if missing. */
    boolean playVoiceFile(String path) throws RemoteException;

    /** Stops voice file playback. */
    void stopPlayVoiceFile() throws RemoteException;

    /** Debug: writes my last recorded voice message to path, as plain PCM ("foolish": no encoding), or as WAV if wav is true. */
    void convertRecordFoolish(String path, boolean wav) throws RemoteException;

    /** Debug: plays a file of the given play type ("amrnb", "pcm", "wav") on stream index; false if missing. */
    boolean playFoolishFile(int stream, String path, String playType, boolean loop) throws RemoteException;

    // ---------------------------------------------------------------- video

    /** Invites uid to a video call; callee gets {@link SlEvent#VIDEO_INVITE_RECEIVED} (70). Returns the room's urls (push/pull), null on failure. */
    Types.VideoRoom videoInvite(long uid) throws RemoteException;

    /** Accepts a video invite from inviterUid (71 to the inviter); returns the room, null if none pending. */
    Types.VideoRoom videoAccept(long inviterUid) throws RemoteException;

    /** Refuses (72 to inviter) a video invite. */
    boolean videoRefuse(long inviterUid) throws RemoteException;

    /** Marks a video invite as missed (no answer); the inviter gets 72 with name "miss". */
    boolean videoMiss(long inviterUid) throws RemoteException;

    /** Ends my video call or cancels my video invite; the other side gets {@link SlEvent#VIDEO_HANGUP} (73). */
    boolean videoHangUp() throws RemoteException;

    /** Starts pushing my video (pass-back); returns the push urls (";"-separated in push_url), null on failure. */
    Types.VideoRoom startPassBack() throws RemoteException;

    /** Stops pushing my video. */
    boolean stopPassBack() throws RemoteException;

    /** Video service token (non-empty when logged in). */
    String videoToken() throws RemoteException;

    // ---------------------------------------------------------------- SOS

    /** Raises my SOS (type 0 normal, 1 man-down) at my last reported location; {@link SlEvent#SOS_REPORTED} (96, uuid) to me, {@link SlEvent#SOS_RECEIVED} (90) to others of my groups. Returns uuid, 0 on failure. */
    long raiseSos(int type) throws RemoteException;

    /** Closes an SOS (mine or one I received); {@link SlEvent#SOS_CLOSED} (91) to everyone concerned. */
    boolean closeSos(long uuid) throws RemoteException;

    /** SOS alarms of my groups, newest first. */
    List<Types.Alarm> getAlarms() throws RemoteException;

    /** One alarm by uuid, or null. */
    Types.Alarm getAlarm(long uuid) throws RemoteException;

    // ---------------------------------------------------------------- patrol

    /** Today's patrol tasks as JSON {"waiting":[..],"now":[..],"finish":[..],"miss":[..]} of {jobid, planname, starttime, endtime, startsoon, status}. */
    String patrolToday() throws RemoteException;

    /** Details of a task as JSON {jobid, planname, starttime, endtime, jobstatus, endcountdown, currentProgress, maxProgress, locations:[{locationname, nfc, locationstatus (0 open, 2 checked in, 3 missed), clockintime, clockinuid}]}, null if unknown. */
    String patrolDetails(String jobId) throws RemoteException;

    /** Finished/missed tasks between two times (epoch ms) as JSON array of {jobid, planname, starttime, endtime, jobstatus}. */
    String patrolHistory(long fromMs, long toMs) throws RemoteException;

    /**
     * Checks in at the point with this NFC code for task jobId (null = any running task with that point).
     * Returns JSON {result, jobid, nfcCode, list:[tasks]}: result 1 = checked in (jobid),
     * 3 = point already checked in every running task, 5 = the tasks with that point have expired, 6 = no task found,
     * 7 = several running tasks match (list holds them; call again with a jobId).
     */
    String patrolCheckIn(String nfcCode, String jobId) throws RemoteException;

    // ---------------------------------------------------------------- config, location, device input

    /** Config value of a channel ("log", "poc", "rtp", "dsp"); defaults from the data file; def if absent. */
    boolean getConfigBool(String channel, String key, boolean def) throws RemoteException;

    long getConfigNumber(String channel, String key, long def) throws RemoteException;

    String getConfigString(String channel, String key, String def) throws RemoteException;

    /** Sets a config value; persist = keep it across restarts; {@link SlEvent#CONFIG_CHANGED} (86, name channel, content key) follows. */
    void setConfigBool(String channel, String key, boolean value, boolean persist) throws RemoteException;

    void setConfigNumber(String channel, String key, long value, boolean persist) throws RemoteException;

    void setConfigString(String channel, String key, String value, boolean persist) throws RemoteException;

    /** Reports my location (WGS84); stored for my SOS and member maps; {@link SlEvent#LOCATION} (15) follows. */
    void reportLocation(double latitude, double longitude, double altitude, float accuracy, float speed) throws RemoteException;

    /** Last reported location of a user, or null. */
    Types.Location getLocation(long uid) throws RemoteException;

    /**
     * Feeds a device key/command (e.g. "ptt_down", "local_capture_image") into the engine; it comes back as event 10 with
     * that name. Outside the app's member list ({@link #setCoreUiIterator}) the PTT key's down and up take and give back
     * the floor in my current group.
     */
    void postInput(String name) throws RemoteException;

    /** The app's key context ("normal", "group", "member" or a custom screen's name); "member" keeps the PTT key for the app. */
    void setCoreUiIterator(String iterator) throws RemoteException;
}
