/*
 * Keeps the local message store in step with the SDK client. Incoming messages and session changes
 * arrive as SlEvent on the main thread. toEntity and toSessionEntity convert them, messages whose
 * server id is already stored are dropped, and the rest are written through DbManager before
 * EventBus events notify the UI. Outgoing messages are first stored with a random local id and
 * SENDING status; send() then calls the client and writes back the status and, on success, the
 * server's id. Voice playback, thumbnails and saving all go through localFile, which hands over
 * the local attachment or downloads it into the cache and records the path on the message. When
 * the client is null or throws RemoteException, the calls here log and fall back to false, null,
 * zero or a failure callback instead of throwing.
 */
package com.galdetia.pocstar.common.biz.wrapper;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.bean.entity.MsgLocEntity;
import com.galdetia.pocstar.common.bean.event.BroadcastMsgEvent;
import com.galdetia.pocstar.common.bean.event.MsgEvent;
import com.galdetia.pocstar.common.bean.event.MsgMiscallEvent;
import com.galdetia.pocstar.common.bean.event.MsgSendEvent;
import com.galdetia.pocstar.common.bean.event.MsgSessionEvent;
import com.galdetia.pocstar.common.bean.event.MsgUnreadEvent;
import com.galdetia.pocstar.common.bean.request.MediaRequestFactory;
import com.galdetia.pocstar.common.bean.response.SessionResponse;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.db.DbManager;
import com.galdetia.pocstar.db.enumerate.MsgDirectionEnum;
import com.galdetia.pocstar.db.enumerate.MsgModeEnum;
import com.galdetia.pocstar.db.enumerate.MsgStatusEnum;
import com.galdetia.pocstar.db.enumerate.MsgTypeEnum;
import com.galdetia.pocstar.db.enumerate.MsgVoiceStateEnum;
import com.galdetia.pocstar.db.model.MsgEntity;
import com.galdetia.pocstar.db.model.SessionEntity;
import com.galdetia.pocstar.db.model.SessionMemberEntity;
import com.galdetia.pocstar.network.HttpSdk;
import com.galdetia.pocstar.network.callback.FileCallback;
import com.galdetia.pocstar.network.callback.JsonCallback;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlanex.slclient.ISLPocClient;
import com.ixlanex.slclient.SlEvent;
import com.ixlanex.slclient.Types;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 多媒体消息与会话：
 * <ul>
 * <li>收到消息（SDK 40）：转换成 MsgEntity 存入本地消息库（DbManager），发 MsgEvent(1)、粘性 MsgUnreadEvent，
 * 个人语音留言另发粘性 MsgMiscallEvent，广播消息另发 BroadcastMsgEvent，锁屏时交给 LockScreenNotificationWrapper 提示</li>
 * <li>发送消息：处理 MsgSendEvent（粘性，发送/重发请求），通过 SDK 发出，结果以 MsgEvent(2) 通知</li>
 * <li>会话变化（SDK 42）：更新本地会话，发粘性 MsgSessionEvent</li>
 * <li>语音消息播放、图片/视频缩略图加载、保存附件（附件从媒体服务器下载：HttpSdk mediaApi）、未读数、离线消息拉取、清空服务器消息</li>
 * </ul>
 * 消息的 sessionId：群组消息为 gid，会话消息为会话 id，个人/调度/广播/未接消息为对方 uid。
 */
public class MediaWrapper {

    private static final String TAG = "LOG_TAG_MEDIA_MSG";

    /**
     * Double-checked singleton; volatile so a thread that sees the field non-null also sees a
     * fully built instance.
     */
    private static volatile MediaWrapper instance;

    /**
     * Main-looper handler, used to deliver callbacks on the UI thread and to schedule the
     * automatic end of voice playback.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Voice message currently being played or fetched for playback, null when idle; playVoiceMsg's
     * file callback compares against it, so a later play or stop cancels an earlier request.
     */
    private MsgEntity playingEntity;
    /**
     * Kept as one Runnable instance so stopVoiceMsg can remove the pending end-of-playback post by
     * identity.
     */
    private final Runnable playEnd = this::stopVoiceMsg;

    /**
     * Result of saveMsgFile: success gets the absolute path of the copy; failure covers a missing
     * source, a failed copy or an exception.
     */
    public interface SaveMultiMsgResultCallback {
        void success(String destPath);

        void failure();
    }

    /** 清空服务器消息的结果 */
    public interface ClearRemoteMsgCallback {
        void onResult(boolean success);
    }

    public static MediaWrapper instance() {
        if (instance == null) {
            synchronized (MediaWrapper.class) {
                if (instance == null) {
                    instance = new MediaWrapper();
                }
            }
        }
        return instance;
    }

    private MediaWrapper() {
        // Registering here means onSlEvent and onMsgSendEvent only start receiving once instance()
        // has been called for the first time.
        EventBusUtil.register(this);
    }

    /**
     * Can be null; each caller in this class checks for that before use.
     */
    private static ISLPocClient client() {
        return SLPocWrapper.instance().client();
    }

    // ---------------------------------------------------------------- 未读数

    /** 群组和会话消息的未读数 */
    public int msgMediaUnreadCount() {
        // Sum of two separate counts; dispatcher, miscall and broadcast unread messages are not
        // included.
        return DbManager.instance().countUnread(MsgModeEnum.GROUP, null)
                + DbManager.instance().countUnread(MsgModeEnum.SESSION, null);
    }

    /** 调度消息的未读数 */
    public int msgUnreadDispatchCount() {
        return DbManager.instance().countUnread(MsgModeEnum.DISPATCHER, null);
    }

    // ---------------------------------------------------------------- 本地消息库

    public void msgInsertOrReplace(MsgEntity msg) {
        if (msg != null) {
            DbManager.instance().insertOrReplaceMsg(msg);
        }
    }

    /** 最新的 10 条文字消息，新的在前（小屏消息列表） */
    public List<MsgEntity> msgSmallTextList() {
        // Copied into a new list, so callers can add or remove entries without changing the list
        // DbManager returned.
        return new ArrayList<>(DbManager.instance().queryLatestMsgList(null, 10, MsgTypeEnum.TEXT));
    }

    public SessionEntity sessionDbEntity(String sessionId) {
        try {
            // Session ids are stored as numbers; a non-numeric id gives null instead of throwing.
            return DbManager.instance().querySession(Long.parseLong(sessionId));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public List<SessionMemberEntity> sessionMemberDbList(long sessionId) {
        return DbManager.instance().querySessionMembers(sessionId);
    }

    // ---------------------------------------------------------------- 发送

    /**
     * 发送文字消息
     *
     * @param mode     GROUP（targetId = gid）、SESSION（会话 id）、DISPATCHER/MISCALL（对方 uid）、BROAD
     * @return 已发出的消息（已存入本地库），失败时为 null
     */
    public MsgEntity msgSendTxt(MsgModeEnum mode, long targetId, String text) {
        // Null or empty text is rejected before anything is stored, so no empty message appears.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        MsgEntity msg = new MsgEntity();
        // Temporary local id: the random UUID without its dashes, 32 characters, used until send()
        // replaces it with the server's id.
        msg.msgId = UUID.randomUUID().toString().replace("-", "");
        // A null mode falls back to GROUP, matching the fallback in sdkMode.
        msg.msgMode = mode == null ? MsgModeEnum.GROUP : mode;
        msg.msgType = MsgTypeEnum.TEXT;
        msg.msgDirect = MsgDirectionEnum.OUT;
        msg.msgStatus = MsgStatusEnum.SENDING;
        msg.sessionId = String.valueOf(targetId);
        msg.sessionName = conversationName(msg.msgMode, targetId);
        msg.fromId = AccountWrapper.instance().getMyselfUidString();
        msg.fromName = AccountWrapper.instance().getMyselfName();
        msg.msgContent = text;
        msg.timestamp = System.currentTimeMillis();
        msg.msgUnreadState = false;
        // Stored and announced with CODE_NEW before the client call, so the UI shows the message
        // as SENDING; send() then posts CODE_STATUS with the outcome.
        DbManager.instance().insertOrReplaceMsg(msg);
        EventBusUtil.post(new MsgEvent(MsgEvent.CODE_NEW, msg));
        // Returns null on failure, although the entity stays in the store with status FAIL and can
        // be sent again through MsgSendEvent.
        return send(msg) ? msg : null;
    }

    /** 发送（或重发）请求，发送结果以 MsgEvent(2) 通知 */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMsgSendEvent(MsgSendEvent event) {
        // Removing the sticky event first stops a later registration from receiving and sending
        // the same request again; sticky delivery lets a request posted before this singleton
        // registered still arrive.
        EventBus.getDefault().removeStickyEvent(event);
        if (event.msg == null) {
            return;
        }
        send(event.msg);
    }

    private boolean send(MsgEntity msg) {
        // Reset to SENDING because a resent entity may still carry FAIL from an earlier try.
        msg.msgStatus = MsgStatusEnum.SENDING;
        Types.Message sent = null;
        ISLPocClient c = client();
        if (c != null) {
            try {
                // An empty sessionId maps to target 0; a non-numeric one throws
                // NumberFormatException, caught below, so the message ends as FAIL.
                long target = TextUtils.isEmpty(msg.sessionId) ? 0 : Long.parseLong(msg.sessionId);
                // The attachment path is passed only when the file exists locally; otherwise the
                // SDK gets null, as for text and location messages.
                String path = msg.filename != null && new File(msg.filename).isFile() ? msg.filename : null;
                sent = c.sendMessage(sdkMode(msg.msgMode), target, sdkType(msg.msgType), msg.msgContent, path);
            } catch (RemoteException | NumberFormatException e) {
                LogManger.print(Log.ERROR, TAG, "send " + msg.msgId + " failed: " + e.getMessage());
            }
        }
        if (sent != null) {
            msg.msgStatus = MsgStatusEnum.SUCCESS;
            // The server's id from now on, so fetching offline messages later finds this one stored.
            msg.msgId = String.valueOf(sent.msg_id);
            msg.fileId = sent.file_id;
            // A zero or negative size from the server keeps the locally measured size.
            if (sent.file_size > 0) msg.fileSize = sent.file_size;
        } else {
            msg.msgStatus = MsgStatusEnum.FAIL;
        }
        // Stored once the outcome is known, so the database and the CODE_STATUS event carry the
        // same status.
        DbManager.instance().insertOrReplaceMsg(msg);
        LogManger.print(Log.INFO, TAG, "send " + msg.msgId + " -> " + msg.msgStatus);
        EventBusUtil.post(new MsgEvent(MsgEvent.CODE_STATUS, msg));
        return sent != null;
    }

    // ---------------------------------------------------------------- 接收

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onSlEvent(SlEvent e) {
        // Priority 100 lets this subscriber run before lower-priority MAIN subscribers of SlEvent,
        // so the store is updated before they react.
        switch (e.id()) {
            case SlEvent.MSG_RECEIVED:
                if (!TextUtils.isEmpty(e.content())) {
                    // The event content is the message as JSON; a null parse result is ignored.
                    Types.Message m = GsonUtils.fromJson(e.content(), Types.Message.class);
                    if (m != null) onMessage(m);
                }
                break;
            case SlEvent.SESSION_CHANGED:
                onSessionChanged(e);
                break;
            case SlEvent.LOGOUT:
                // Logging out stops any voice playback, so no pending playEnd or PLAYING state
                // outlives the session.
                stopVoiceMsg();
                break;
            default:
                break;
        }
    }

    private void onMessage(Types.Message m) {
        // A message whose server id is already stored, such as one fetched by loadOfflineMsg or
        // one this device sent, is ignored without any event.
        if (DbManager.instance().queryMsg(String.valueOf(m.msg_id)) != null) {
            return;
        }
        MsgEntity msg = toEntity(m);
        DbManager.instance().insertOrReplaceMsg(msg);
        LogManger.print(Log.INFO, TAG, "message received " + msg);
        EventBusUtil.post(new MsgEvent(MsgEvent.CODE_NEW, msg));
        // Posted after the insert, so the sticky count already includes this message.
        postUnread(msg.msgMode);
        // Only text broadcasts also raise a BroadcastMsgEvent carrying the text.
        if (msg.msgMode == MsgModeEnum.BROAD && msg.msgType == MsgTypeEnum.TEXT) {
            EventBusUtil.post(new BroadcastMsgEvent(msg.msgContent));
        }
        // PTT voice messages get no tone and no lock-screen notice; every other type, UNDEF
        // included, gets both.
        if (msg.msgType != MsgTypeEnum.PTT_AUDIO) {
            PlayToneWrapper.msgReceived();
            LockScreenNotificationWrapper.instance().onMsgReceived(msg);
        }
    }

    /** 发粘性未读数事件；未接消息另发未读列表 */
    void postUnread(MsgModeEnum mode) {
        // Sticky, so a screen opened later still receives the latest count for this mode.
        EventBusUtil.postSticky(new MsgUnreadEvent(mode, DbManager.instance().countUnread(mode, null)));
        if (mode == MsgModeEnum.MISCALL) {
            List<MsgEntity> unread = new ArrayList<>();
            // Only messages still flagged unread go into the list; as a sticky post it replaces
            // any earlier MsgMiscallEvent.
            for (MsgEntity m : DbManager.instance().queryLatestMsgList(MsgModeEnum.MISCALL, 0)) {
                if (m.msgUnreadState) unread.add(m);
            }
            EventBusUtil.postSticky(new MsgMiscallEvent(unread));
        }
    }

    private void onSessionChanged(SlEvent e) {
        // The session id comes from the event's uuid, not from the JSON, so a delete still works
        // when there is no content.
        long sessionId = e.uuid();
        Types.Session s = TextUtils.isEmpty(e.content()) ? null : GsonUtils.fromJson(e.content(), Types.Session.class);
        boolean meIn = false;
        if (s != null) {
            long me = AccountWrapper.instance().getMyselfUid();
            for (long u : s.members) {
                if (u == me) meIn = true;
            }
        }
        if ("delete".equals(e.name()) || s == null || !meIn) {
            DbManager.instance().deleteSession(sessionId);
        } else {
            DbManager.instance().insertOrReplaceSession(toSessionEntity(s));
        }
        LogManger.print(Log.INFO, TAG, "session " + sessionId + " " + e.name());
        // Posted in every case, delete included, so views of this session refresh.
        EventBusUtil.postSticky(new MsgSessionEvent((int) sessionId));
    }

    /**
     * 拉取离线期间的消息（我的群组、会话、个人对话和广播）存入本地库
     *
     * @return 新存入的消息数
     */
    public int loadOfflineMsg() {
        ISLPocClient c = client();
        if (c == null) {
            return 0;
        }
        // Messages from every source are gathered first and stored in one pass below.
        List<Types.Message> all = new ArrayList<>();
        try {
            List<Types.Group> groups = c.getGroups();
            if (groups != null) {
                for (Types.Group g : groups) {
                    addAll(all, c.getMessages("group", g.gid));
                }
            }
            List<Types.Session> sessions = c.getSessions();
            if (sessions != null) {
                for (Types.Session s : sessions) {
                    // Sessions are stored while iterating, so conversationName finds their names
                    // when the gathered messages are converted below.
                    DbManager.instance().insertOrReplaceSession(toSessionEntity(s));
                    addAll(all, c.getMessages("session", s.session_id));
                }
            }
            List<Types.User> users = c.getUsers();
            long me = AccountWrapper.instance().getMyselfUid();
            if (users != null) {
                for (Types.User u : users) {
                    // My own uid is skipped; direct messages with each other user are fetched by
                    // that user's uid.
                    if (u.uid != me) addAll(all, c.getMessages("user", u.uid));
                }
            }
            // Broadcast messages are fetched with target 0.
            addAll(all, c.getMessages("broadcast", 0));
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, TAG, "loadOfflineMsg " + e.getMessage());
        }
        int count = 0;
        // One flag per MsgModeEnum ordinal, so postUnread runs once for each mode that got new
        // messages rather than once per message.
        boolean[] modes = new boolean[MsgModeEnum.values().length];
        for (Types.Message m : all) {
            if (DbManager.instance().queryMsg(String.valueOf(m.msg_id)) != null) {
                continue;
            }
            MsgEntity msg = toEntity(m);
            // Messages older than their type's retention are not stored at all; with the default
            // 30 days, a text 31 days old is skipped.
            if (msg.timestamp < System.currentTimeMillis() - retentionMs(msg.msgType)) {
                continue;
            }
            DbManager.instance().insertOrReplaceMsg(msg);
            modes[msg.msgMode.ordinal()] = true;
            count++;
        }
        // Expired local messages are purged before the counts are posted, so the unread numbers
        // match the trimmed store.
        clearExpiredMsgs();
        for (MsgModeEnum mode : MsgModeEnum.values()) {
            if (modes[mode.ordinal()]) postUnread(mode);
        }
        return count;
    }

    /** 消息保留天数（PTT 设置页 MsgRetentionTimeDialog），未设置时的默认值 */
    public static final int DEFAULT_MSG_RETENTION_DAYS = 30;

    /** 视频消息与其它消息分别保留的时长 */
    private static long retentionMs(MsgTypeEnum type) {
        // Video has its own key; every other type, text included, uses the common key.
        String key = type == MsgTypeEnum.VIDEO ? "VIDEO_MSG_RETENTION_TIME" : "COMMON_MSG_RETENTION_TIME";
        // The 24L makes the product a long: 30 days is 2,592,000,000 ms, which is more than an int
        // can hold.
        return SPStaticUtils.getInt(key, DEFAULT_MSG_RETENTION_DAYS) * 24L * 60 * 60 * 1000;
    }

    /** 删除超过保留时长的本地消息，返回删除条数 */
    public int clearExpiredMsgs() {
        long now = System.currentTimeMillis();
        // Two deletions with separate cutoffs, one from the video retention and one from the
        // common retention; the boolean and the VIDEO type passed to DbManager decide which rows
        // each one covers.
        int n = DbManager.instance().deleteMsgsBefore(now - retentionMs(MsgTypeEnum.VIDEO), false, MsgTypeEnum.VIDEO)
                + DbManager.instance().deleteMsgsBefore(now - retentionMs(MsgTypeEnum.TEXT), true, MsgTypeEnum.VIDEO);
        LogManger.print(Log.INFO, TAG, "expired messages deleted: " + n);
        return n;
    }

    /** 清空服务器上我的消息，结果在主线程回调 */
    public void clearRemoteMsg(ClearRemoteMsgCallback callback) {
        // The client call runs on the calling thread; only the callback moves to the main thread.
        boolean ok = false;
        ISLPocClient c = client();
        if (c != null) {
            try {
                ok = c.clearMessages();
            } catch (RemoteException e) {
                LogManger.print(Log.ERROR, TAG, "clearMessages " + e.getMessage());
            }
        }
        // Copied to a final local because the lambda cannot capture ok, which is reassigned above.
        final boolean result = ok;
        LogManger.print(Log.INFO, TAG, "clearRemoteMsg " + result);
        if (callback != null) {
            mainHandler.post(() -> callback.onResult(result));
        }
    }

    // ---------------------------------------------------------------- 会话

    /** 与所选成员创建会话，成功时存入本地库 */
    public void sessionAdd(List<Types.Member> members, JsonCallback<SessionResponse> cb) {
        ISLPocClient c = client();
        long me = AccountWrapper.instance().getMyselfUid();
        List<Long> uids = new ArrayList<>();
        StringBuilder name = new StringBuilder(AccountWrapper.instance().getMyselfName());
        if (members != null) {
            for (Types.Member m : members) {
                // Skips null entries, members without a user, myself and repeated uids, so the uid
                // array holds each other person once.
                if (m == null || m.user == null || m.user.uid == me || uids.contains(m.user.uid)) continue;
                uids.add(m.user.uid);
                // Only the first three added members go into the name: my name Ann with Bob, Cid,
                // Dan and Eve gives "Ann,Bob,Cid,Dan" while all four uids are sent; an empty own
                // name avoids a leading comma.
                if (uids.size() <= 3) name.append(name.length() > 0 ? "," : "").append(m.user.name);
            }
        }
        Types.Session session = null;
        // Nothing is created when no other member remains; that case takes the failure path below.
        if (c != null && !uids.isEmpty()) {
            long[] arr = new long[uids.size()];
            for (int i = 0; i < arr.length; i++) arr[i] = uids.get(i);
            try {
                session = c.createSession(name.toString(), arr);
            } catch (RemoteException e) {
                LogManger.print(Log.ERROR, TAG, "createSession " + e.getMessage());
            }
        }
        if (session == null) {
            if (cb != null) {
                // CODE_NO_ANSWER when there is no client; any other failure, including an empty
                // member list or an exception, reports CODE_BAD_ANSWER.
                int code = c == null ? JsonCallback.CODE_NO_ANSWER : JsonCallback.CODE_BAD_ANSWER;
                mainHandler.post(() -> cb.onFailure(code, "create session failed"));
            }
            return;
        }
        // Stored locally before the callback is posted, so the new session can be looked up as
        // soon as onSuccess runs.
        DbManager.instance().insertOrReplaceSession(toSessionEntity(session));
        SessionResponse response = new SessionResponse();
        response.sessionId = session.session_id;
        response.name = session.name;
        response.createTime = session.create_time;
        response.updateTime = session.update_time;
        if (cb != null) {
            mainHandler.post(() -> cb.onSuccess(response));
        }
    }

    /** 修改会话名称（SDK 42 会更新本地会话） */
    public boolean sessionRename(long sessionId, String name) { // needed by MsgSessionModifyPresenter
        ISLPocClient c = client();
        try {
            // False without a client, when the SDK refuses, or on a RemoteException.
            return c != null && c.renameSession(sessionId, name);
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, TAG, "renameSession " + e.getMessage());
            return false;
        }
    }

    /** 给会话加成员 */
    public boolean sessionMemberAdd(long sessionId, long[] uids) { // needed by ChatPresenter
        ISLPocClient c = client();
        try {
            // A null or empty uid array returns false without calling the SDK.
            return c != null && uids != null && uids.length > 0 && c.addSessionMembers(sessionId, uids);
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, TAG, "addSessionMembers " + e.getMessage());
            return false;
        }
    }

    /** 从会话删成员（删自己即退出会话） */
    public boolean sessionMemberDel(long sessionId, long[] uids) { // needed by ChatPresenter
        ISLPocClient c = client();
        try {
            // Same checks as sessionMemberAdd; if the SDK then reports the session without my uid,
            // onSessionChanged drops it locally.
            return c != null && uids != null && uids.length > 0 && c.removeSessionMembers(sessionId, uids);
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, TAG, "removeSessionMembers " + e.getMessage());
            return false;
        }
    }

    /** 删除会话，同时删本地会话（连同它的消息） */
    public boolean sessionDel(long sessionId) { // needed by MsgSessionFgPresenter
        ISLPocClient c = client();
        boolean ok;
        try {
            ok = c != null && c.deleteSession(sessionId);
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, TAG, "deleteSession " + e.getMessage());
            ok = false;
        }
        // The local session is deleted only when the SDK reports success, so a failure leaves the
        // local list unchanged.
        if (ok) {
            DbManager.instance().deleteSession(sessionId);
        }
        return ok;
    }

    /**
     * 发送语音/图片/视频/文件/位置消息
     *
     * @param content  语音为时长（毫秒），图片/视频为描述，文件为文件名，位置为 json（lat/lon/add）
     * @param filePath 本地附件，位置消息为 null
     * @return 已发出的消息（已存入本地库），失败时为 null
     */
    public MsgEntity msgSendMedia(MsgModeEnum mode, long targetId, MsgTypeEnum type, String content, String filePath) { // needed by ChatPresenter
        MsgEntity msg = new MsgEntity();
        msg.msgId = UUID.randomUUID().toString().replace("-", "");
        msg.msgMode = mode == null ? MsgModeEnum.GROUP : mode;
        msg.msgType = type;
        msg.msgDirect = MsgDirectionEnum.OUT;
        msg.msgStatus = MsgStatusEnum.SENDING;
        msg.sessionId = String.valueOf(targetId);
        msg.sessionName = conversationName(msg.msgMode, targetId);
        msg.fromId = AccountWrapper.instance().getMyselfUidString();
        msg.fromName = AccountWrapper.instance().getMyselfName();
        // Null content becomes empty; for voice the content is the duration that voiceDurationMs
        // later parses.
        msg.msgContent = content == null ? "" : content;
        msg.filename = filePath;
        // Size measured from the local file; File.length() gives 0 when the file does not exist.
        msg.fileSize = filePath == null ? 0 : new File(filePath).length();
        msg.timestamp = System.currentTimeMillis();
        msg.msgUnreadState = false;
        DbManager.instance().insertOrReplaceMsg(msg);
        EventBusUtil.post(new MsgEvent(MsgEvent.CODE_NEW, msg));
        return send(msg) ? msg : null;
    }

    // ---------------------------------------------------------------- 语音消息

    /** 播放语音消息（停止正在播放的；附件不在本地时先下载），标记为已读 */
    public void playVoiceMsg(MsgEntity msg) {
        // Only AUDIO and PTT_AUDIO are played; null and other types return without stopping the
        // current playback.
        if (msg == null || (msg.msgType != MsgTypeEnum.AUDIO && msg.msgType != MsgTypeEnum.PTT_AUDIO)) {
            return;
        }
        // Stops the previous message and marks the new one current, so the file callback of an
        // older request finds a different playingEntity and does nothing.
        stopVoiceMsg();
        playingEntity = msg;
        localFile(msg, file -> {
            // Drops the result if a stop or another play happened while the file was being
            // fetched.
            if (playingEntity != msg) {
                return;
            }
            ISLPocClient c = client();
            boolean ok;
            try {
                // False when no file could be found or downloaded, when there is no client, or
                // when the SDK refuses.
                ok = file != null && c != null && c.playVoiceFile(file.getAbsolutePath());
            } catch (RemoteException e) {
                ok = false;
            }
            if (!ok) {
                LogManger.print(Log.WARN, TAG, "play voice failed " + msg.msgId);
                playingEntity = null;
                return;
            }
            msg.msgVoiceState = MsgVoiceStateEnum.PLAYING;
            EventBusUtil.post(new MsgEvent(MsgEvent.CODE_STATUS, msg));
            // Playing marks an unread voice message read, stores it and refreshes the unread count
            // for its mode.
            if (msg.msgUnreadState) {
                msg.msgUnreadState = false;
                DbManager.instance().insertOrReplaceMsg(msg);
                postUnread(msg.msgMode);
            }
            // The stop is scheduled 300 ms after the expected end: content "2500" posts playEnd
            // after 2,800 ms.
            mainHandler.postDelayed(playEnd, voiceDurationMs(msg) + 300);
            LogManger.print(Log.DEBUG, TAG, "play voice " + msg.msgId);
        });
    }

    /** 停止语音消息播放 */
    public void stopVoiceMsg() {
        // Removes a pending automatic stop first, so it cannot fire later while a different
        // message is playing.
        mainHandler.removeCallbacks(playEnd);
        MsgEntity playing = playingEntity;
        // Only a message that reached PLAYING gets a STOP status event; one still being fetched is
        // just forgotten.
        if (playing != null && playing.msgVoiceState == MsgVoiceStateEnum.PLAYING) {
            playing.msgVoiceState = MsgVoiceStateEnum.STOP;
            EventBusUtil.post(new MsgEvent(MsgEvent.CODE_STATUS, playing));
        }
        playingEntity = null;
        ISLPocClient c = client();
        if (c != null) {
            try {
                // Called even when nothing was playing through this class.
                c.stopPlayVoiceFile();
            } catch (RemoteException e) {
                LogManger.print(Log.ERROR, TAG, "stopPlayVoiceFile " + e.getMessage());
            }
        }
    }

    /** 正在播放的语音消息 */
    public MsgEntity getPlayingEntity() {
        return playingEntity;
    }

    /**
     * Forgets the current message without touching the SDK, the pending playEnd or the message's
     * voice state, unlike stopVoiceMsg.
     */
    public void resetPlayCacheEntity() {
        playingEntity = null;
    }

    private static long voiceDurationMs(MsgEntity msg) {
        try {
            // Content is the duration in milliseconds: "2500" gives 2,500, "400" is raised to
            // 1,000, and null or non-numeric content falls back to 60,000.
            return Math.max(1000L, Long.parseLong(msg.msgContent.trim()));
        } catch (RuntimeException e) {
            return 60_000L;
        }
    }

    // ---------------------------------------------------------------- 附件

    public void loadMsgImage(MsgEntity msg, ImageView iv) {
        loadThumb(msg, iv);
    }

    public void loadMsgVideo(MsgEntity msg, ImageView iv) {
        loadThumb(msg, iv);
    }

    private void loadThumb(MsgEntity msg, ImageView iv) {
        if (msg == null || iv == null) return;
        localFile(msg, file -> {
            if (file != null) {
                // Glide is bound to the application context, so the load is not tied to the
                // lifecycle of the view's activity.
                Glide.with(iv.getContext().getApplicationContext()).load(file).into(iv);
            } else {
                LogManger.print(Log.WARN, TAG, "no file for " + msg.msgId);
            }
        });
    }

    /** 把附件保存到下载目录 Download/pocstar，回调目标路径 */
    public void saveMsgFile(MsgEntity msg, SaveMultiMsgResultCallback cb) {
        // localFile may download first; the copy runs on an IO thread and its result comes back
        // through onSuccess or onFail.
        localFile(msg, src -> ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {
            @Override
            public String doInBackground() {
                if (src == null) return null;
                File dir = BaseApplication.context().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                // Falls back to internal storage when the external files directory is unavailable.
                if (dir == null) dir = new File(BaseApplication.context().getFilesDir(), "download");
                // fileName strips the cache prefix, so the copy keeps the attachment's own name.
                File dest = new File(new File(dir, "pocstar"), fileName(msg, src));
                // An existing file of the same length is reused without copying.
                if (dest.isFile() && dest.length() == src.length()) return dest.getAbsolutePath();
                return FileUtils.copy(src, dest) ? dest.getAbsolutePath() : null;
            }

            @Override
            public void onSuccess(String path) {
                if (cb == null) return;
                if (path != null) {
                    cb.success(path);
                } else {
                    cb.failure();
                }
            }

            @Override
            public void onFail(Throwable t) {
                LogManger.print(Log.ERROR, TAG, "save file failed " + t);
                if (cb != null) cb.failure();
            }
        }));
    }

    /** 位置消息的经纬度和地址（msgContent 为 json：lat/lon/add 或 latitude/longitude/address） */
    public MsgLocEntity convertMsgLoc(MsgEntity msg) {
        // Always returns an object; missing or bad content leaves its fields at their defaults.
        MsgLocEntity loc = new MsgLocEntity();
        if (msg == null || TextUtils.isEmpty(msg.msgContent)) {
            return loc;
        }
        try {
            JsonObject o = JsonParser.parseString(msg.msgContent).getAsJsonObject();
            if (o.has("lat")) loc.lat = o.get("lat").getAsDouble();
            // The long keys are read after the short ones, so they win when both are present:
            // {"lat":1,"latitude":2} gives lat 2.
            if (o.has("latitude")) loc.lat = o.get("latitude").getAsDouble();
            if (o.has("lon")) loc.lon = o.get("lon").getAsDouble();
            if (o.has("longitude")) loc.lon = o.get("longitude").getAsDouble();
            if (o.has("add")) loc.add = o.get("add").getAsString();
            if (o.has("address")) loc.add = o.get("address").getAsString();
        } catch (RuntimeException e) {
            LogManger.print(Log.WARN, TAG, "bad location content " + msg.msgContent);
        }
        return loc;
    }

    /**
     * Continuation for localFile; it receives null when no file is available.
     */
    private interface FileReady {
        void onFile(File file);
    }

    /**
     * 附件的本地文件（主线程回调，没有时为 null）：已有则直接用，否则从媒体服务器下载到缓存目录并记到消息上
     */
    private void localFile(MsgEntity msg, FileReady then) {
        // A stored path that still points to a file is used as is, with no network request.
        if (msg.filename != null && new File(msg.filename).isFile()) {
            then.onFile(new File(msg.filename));
            return;
        }
        // Without a server file id there is nothing to download.
        if (TextUtils.isEmpty(msg.fileId)) {
            then.onFile(null);
            return;
        }
        String dir = new File(CachePathWrapper.getCacheDirectory(), "media").getAbsolutePath();
        // The cache name is the file id plus the original name: fileId "f1" with "a.jpg" gives
        // "f1_a.jpg", so equal names from different messages do not clash.
        String name = msg.fileId + "_" + (TextUtils.isEmpty(msg.filename) ? "file" : new File(msg.filename).getName());
        HttpSdk.instance().mediaApi().downloadMediaFile(MediaRequestFactory.downloadFile(msg.fileId), new FileCallback(dir, name) {
            @Override
            public void onSuccess(File file) {
                // The downloaded path is saved on the message, so the next call takes the local
                // branch.
                msg.filename = file.getAbsolutePath();
                DbManager.instance().insertOrReplaceMsg(msg);
                then.onFile(file);
            }

            @Override
            public void onFailure(int code, String text) {
                super.onFailure(code, text);
                then.onFile(null);
            }
        });
    }

    private static String fileName(MsgEntity msg, File src) {
        String name = src.getName();
        // Reverses the prefix added in localFile: "f1_a.jpg" with fileId "f1" becomes "a.jpg"; a
        // name without the prefix is kept.
        if (!TextUtils.isEmpty(msg.fileId) && name.startsWith(msg.fileId + "_")) {
            name = name.substring(msg.fileId.length() + 1);
        }
        return name;
    }

    // ---------------------------------------------------------------- 转换

    private MsgEntity toEntity(Types.Message m) {
        long me = AccountWrapper.instance().getMyselfUid();
        MsgEntity msg = new MsgEntity();
        msg.msgId = String.valueOf(m.msg_id);
        msg.msgType = msgType(m.type);
        msg.fromId = String.valueOf(m.from_uid);
        msg.fromName = m.from_name;
        msg.msgContent = m.content;
        msg.fileId = m.file_id;
        msg.filename = m.file_name;
        msg.fileSize = m.file_size;
        // A file message without text shows the file name as its content.
        if (msg.msgType == MsgTypeEnum.FILE && TextUtils.isEmpty(msg.msgContent)) {
            msg.msgContent = m.file_name;
        }
        msg.timestamp = m.timestamp;
        // A message whose sender is me counts as outgoing and read; any other is incoming and
        // unread.
        boolean out = m.from_uid == me;
        msg.msgDirect = out ? MsgDirectionEnum.OUT : MsgDirectionEnum.IN;
        msg.msgStatus = MsgStatusEnum.SUCCESS;
        msg.msgUnreadState = !out;
        long peer = out ? m.to_uid : m.from_uid;
        if ("group".equals(m.mode)) {
            msg.msgMode = MsgModeEnum.GROUP;
            msg.sessionId = String.valueOf(m.gid);
        } else if ("session".equals(m.mode)) {
            msg.msgMode = MsgModeEnum.SESSION;
            msg.sessionId = String.valueOf(m.session_id);
        } else if ("broadcast".equals(m.mode)) {
            msg.msgMode = MsgModeEnum.BROAD;
            msg.sessionId = String.valueOf(m.from_uid);
        } else if (msg.msgType == MsgTypeEnum.AUDIO || msg.msgType == MsgTypeEnum.PTT_AUDIO) {
            msg.msgMode = MsgModeEnum.MISCALL;
            msg.sessionId = String.valueOf(peer);
        } else {
            msg.msgMode = MsgModeEnum.DISPATCHER;
            msg.sessionId = String.valueOf(peer);
        }
        // Broadcasts use the sender's name; parseLong cannot fail here because every branch above
        // builds sessionId from a long.
        msg.sessionName = msg.msgMode == MsgModeEnum.BROAD ? m.from_name
                : conversationName(msg.msgMode, Long.parseLong(msg.sessionId));
        return msg;
    }

    private String conversationName(MsgModeEnum mode, long id) {
        if (mode == MsgModeEnum.GROUP) {
            return GroupWrapper.instance().groupName(id);
        }
        if (mode == MsgModeEnum.SESSION) {
            SessionEntity s = DbManager.instance().querySession(id);
            // An unknown session or user falls back to its id as text.
            return s == null ? String.valueOf(id) : s.name;
        }
        Types.User u = AccountWrapper.instance().getUser(id);
        return u == null ? String.valueOf(id) : u.name;
    }

    private static SessionEntity toSessionEntity(Types.Session s) {
        SessionEntity entity = new SessionEntity();
        entity.sessionId = s.session_id;
        entity.name = s.name;
        entity.createTime = s.create_time;
        entity.updateTime = s.update_time;
        entity.members = new ArrayList<>();
        // Member names come from AccountWrapper; an unknown uid uses the uid itself as the name.
        for (long uid : s.members) {
            Types.User u = AccountWrapper.instance().getUser(uid);
            entity.members.add(new SessionMemberEntity(s.session_id, uid, u == null ? String.valueOf(uid) : u.name));
        }
        return entity;
    }

    private static MsgTypeEnum msgType(String type) {
        // Null maps to UNDEF, as does any unlisted type string below.
        if (type == null) return MsgTypeEnum.UNDEF;
        switch (type) {
            case "text":
                return MsgTypeEnum.TEXT;
            case "image":
                return MsgTypeEnum.IMAGE;
            case "audio":
                return MsgTypeEnum.AUDIO;
            case "ptt_audio":
                return MsgTypeEnum.PTT_AUDIO;
            case "video":
                return MsgTypeEnum.VIDEO;
            case "location":
                return MsgTypeEnum.LOCATION;
            case "file":
                return MsgTypeEnum.FILE;
            default:
                return MsgTypeEnum.UNDEF;
        }
    }

    private static String sdkType(MsgTypeEnum type) {
        // Null and UNDEF are sent as "text".
        switch (type == null ? MsgTypeEnum.UNDEF : type) {
            case IMAGE:
                return "image";
            case AUDIO:
                return "audio";
            case PTT_AUDIO:
                return "ptt_audio";
            case VIDEO:
                return "video";
            case LOCATION:
                return "location";
            case FILE:
                return "file";
            case TEXT:
            default:
                return "text";
        }
    }

    private static String sdkMode(MsgModeEnum mode) {
        // DISPATCHER and MISCALL both go out as "user"; null is treated as GROUP.
        switch (mode == null ? MsgModeEnum.GROUP : mode) {
            case SESSION:
                return "session";
            case DISPATCHER:
            case MISCALL:
                return "user";
            case BROAD:
                return "broadcast";
            case GROUP:
            default:
                return "group";
        }
    }

    private static void addAll(List<Types.Message> to, List<Types.Message> from) {
        // Null lists from the SDK are skipped.
        if (from != null) to.addAll(from);
    }
}
