package com.galdetia.pocstar.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.db.enumerate.MsgDirectionEnum;
import com.galdetia.pocstar.db.enumerate.MsgModeEnum;
import com.galdetia.pocstar.db.enumerate.MsgStatusEnum;
import com.galdetia.pocstar.db.enumerate.MsgTypeEnum;
import com.galdetia.pocstar.db.model.MsgEntity;
import com.galdetia.pocstar.db.model.SessionEntity;
import com.galdetia.pocstar.db.model.SessionMemberEntity;
import com.galdetia.pocstar.db.model.VoiceCallRecordEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The local message store (SQLite): messages, chat sessions, session members and voice call records.
 * Singleton {@code DbManager.instance()}; every value goes into SQL as a parameter. Methods are synchronized and
 * may be called from any thread (they do disk work, so prefer a background thread).
 * <p>
 * Messages ({@link MsgEntity}, unique by {@code msgId}; {@code sessionId == null} in a query means "any conversation
 * of that mode"):
 * <ul>
 * <li>{@link #insertOrReplaceMsg(MsgEntity)} - store or overwrite; gives the entity a msgId if it has none and sets its id</li>
 * <li>{@link #updateMsgStatus(String, MsgStatusEnum)}</li>
 * <li>{@link #queryMsg(String)}</li>
 * <li>{@link #queryMsgList(MsgModeEnum, String, int)} - the newest {@code limit} messages of a conversation, oldest first</li>
 * <li>{@link #queryMsgListBefore(MsgModeEnum, String, String, int)} - the page of older messages before a given msgId, oldest first</li>
 * <li>{@link #queryLatestMsgList(MsgModeEnum, int, MsgTypeEnum...)} - newest first, optionally one mode and/or some types</li>
 * <li>{@link #queryLastMsg(MsgModeEnum, String)}</li>
 * <li>{@link #countUnread(MsgModeEnum, String)}, {@link #markRead(MsgModeEnum, String)}</li>
 * <li>{@link #deleteMsg(String)}, {@link #deleteMsgs(MsgModeEnum, String)}, {@link #deleteMsgsByTypes(MsgTypeEnum...)}, {@link #deleteAllMsgs()}</li>
 * </ul>
 * Sessions ({@link SessionEntity}) and members ({@link SessionMemberEntity}):
 * <ul>
 * <li>{@link #insertOrReplaceSession(SessionEntity)} - also replaces the members when {@code members != null}</li>
 * <li>{@link #querySession(long)}, {@link #querySessionList()} - with members and unread count filled in; list newest update first</li>
 * <li>{@link #deleteSession(long)} - the session, its members and its messages</li>
 * <li>{@link #replaceSessionMembers(long, List)}, {@link #addSessionMembers(long, List)}, {@link #deleteSessionMembers(long, List)},
 * {@link #querySessionMembers(long)}</li>
 * </ul>
 * Voice call records ({@link VoiceCallRecordEntity}):
 * <ul>
 * <li>{@link #insertOrReplaceVoiceCallRecord(VoiceCallRecordEntity)} - sets the entity's id</li>
 * <li>{@link #queryVoiceCallRecords(int)} - newest first</li>
 * <li>{@link #deleteAllVoiceCallRecords()}</li>
 * </ul>
 */
public class DbManager extends SQLiteOpenHelper {

    private static final String DB_NAME = "pocstar_msg.db";
    private static final int DB_VERSION = 1;

    private static final String T_MSG = "msg";
    private static final String T_SESSION = "session";
    private static final String T_SESSION_MEMBER = "session_member";
    private static final String T_CALL_RECORD = "voice_call_record";

    private static volatile DbManager instance;

    public static DbManager instance() {
        if (instance == null) {
            synchronized (DbManager.class) {
                if (instance == null) {
                    instance = new DbManager(BaseApplication.context());
                }
            }
        }
        return instance;
    }

    private DbManager(Context context) {
        super(context.getApplicationContext() != null ? context.getApplicationContext() : context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + T_MSG + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "msg_id TEXT NOT NULL UNIQUE, "
                + "msg_mode INTEGER NOT NULL, "
                + "msg_type INTEGER NOT NULL, "
                + "msg_direct INTEGER NOT NULL, "
                + "msg_status INTEGER NOT NULL, "
                + "session_id TEXT, "
                + "session_name TEXT, "
                + "from_id TEXT, "
                + "from_name TEXT, "
                + "msg_content TEXT, "
                + "filename TEXT, "
                + "file_id TEXT, "
                + "file_size INTEGER NOT NULL DEFAULT 0, "
                + "timestamp INTEGER NOT NULL DEFAULT 0, "
                + "unread INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE INDEX idx_msg_conv ON " + T_MSG + " (msg_mode, session_id, timestamp)");
        db.execSQL("CREATE TABLE " + T_SESSION + " ("
                + "session_id INTEGER PRIMARY KEY, "
                + "name TEXT, "
                + "create_time INTEGER NOT NULL DEFAULT 0, "
                + "update_time INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE " + T_SESSION_MEMBER + " ("
                + "session_id INTEGER NOT NULL, "
                + "uid INTEGER NOT NULL, "
                + "name TEXT, "
                + "PRIMARY KEY (session_id, uid))");
        db.execSQL("CREATE TABLE " + T_CALL_RECORD + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "gid INTEGER NOT NULL DEFAULT 0, "
                + "group_name TEXT, "
                + "group_type INTEGER NOT NULL DEFAULT 0, "
                + "invite_time INTEGER NOT NULL DEFAULT 0, "
                + "state INTEGER NOT NULL DEFAULT 0, "
                + "full_duplex INTEGER NOT NULL DEFAULT 0, "
                + "members TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists so far.
    }

    // ------------------------------------------------------------------ messages

    /**
     * Stores the message, replacing any stored message with the same msgId. A message without msgId gets a new
     * random one. Sets {@code msg.id} to the row id.
     */
    public synchronized void insertOrReplaceMsg(MsgEntity msg) {
        if (TextUtils.isEmpty(msg.msgId)) {
            msg.msgId = UUID.randomUUID().toString().replace("-", "");
        }
        ContentValues cv = new ContentValues();
        if (msg.id != null) {
            cv.put("_id", msg.id);
        }
        cv.put("msg_id", msg.msgId);
        cv.put("msg_mode", (msg.msgMode == null ? MsgModeEnum.GROUP : msg.msgMode).getValue());
        cv.put("msg_type", (msg.msgType == null ? MsgTypeEnum.UNDEF : msg.msgType).getValue());
        cv.put("msg_direct", (msg.msgDirect == null ? MsgDirectionEnum.IN : msg.msgDirect).getValue());
        cv.put("msg_status", (msg.msgStatus == null ? MsgStatusEnum.SUCCESS : msg.msgStatus).getValue());
        cv.put("session_id", msg.sessionId);
        cv.put("session_name", msg.sessionName);
        cv.put("from_id", msg.fromId);
        cv.put("from_name", msg.fromName);
        cv.put("msg_content", msg.msgContent);
        cv.put("filename", msg.filename);
        cv.put("file_id", msg.fileId);
        cv.put("file_size", msg.fileSize);
        cv.put("timestamp", msg.timestamp);
        cv.put("unread", msg.msgUnreadState ? 1 : 0);
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            if (msg.id != null) {
                // Another row may hold this msgId; the row id given wins.
                db.delete(T_MSG, "msg_id = ? AND _id <> ?", new String[]{msg.msgId, String.valueOf(msg.id)});
            }
            long rowId = db.insertWithOnConflict(T_MSG, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
            if (rowId != -1) {
                msg.id = rowId;
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * @return the message with that msgId, or null
     */
    public synchronized MsgEntity queryMsg(String msgId) {
        if (msgId == null) {
            return null;
        }
        List<MsgEntity> list = queryMsgs("msg_id = ?", new String[]{msgId}, null, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * The newest {@code limit} messages of a conversation, returned oldest first (chat order).
     *
     * @param sessionId the conversation; null for every conversation of the mode
     * @param limit     at most this many; 0 or less for all
     */
    public synchronized List<MsgEntity> queryMsgList(MsgModeEnum mode, String sessionId, int limit) {
        List<String> args = new ArrayList<>();
        String where = conversationWhere(mode, sessionId, args);
        List<MsgEntity> list = queryMsgs(where, args.toArray(new String[0]), "timestamp DESC, _id DESC", limitOf(limit));
        reverse(list);
        return list;
    }

    /**
     * The {@code limit} messages of a conversation that come right before the message {@code beforeMsgId}, returned
     * oldest first. An empty or unknown beforeMsgId gives the newest page, as {@link #queryMsgList}.
     */
    public synchronized List<MsgEntity> queryMsgListBefore(MsgModeEnum mode, String sessionId, String beforeMsgId, int limit) {
        MsgEntity before = TextUtils.isEmpty(beforeMsgId) ? null : queryMsg(beforeMsgId);
        if (before == null) {
            return queryMsgList(mode, sessionId, limit);
        }
        List<String> args = new ArrayList<>();
        String where = conversationWhere(mode, sessionId, args)
                + " AND (timestamp < ? OR (timestamp = ? AND _id < ?))";
        args.add(String.valueOf(before.timestamp));
        args.add(String.valueOf(before.timestamp));
        args.add(String.valueOf(before.id));
        List<MsgEntity> list = queryMsgs(where, args.toArray(new String[0]), "timestamp DESC, _id DESC", limitOf(limit));
        reverse(list);
        return list;
    }

    /**
     * The newest messages, newest first.
     *
     * @param mode  only this mode; null for all modes
     * @param limit at most this many; 0 or less for all
     * @param types only these types; none for all types
     */
    public synchronized List<MsgEntity> queryLatestMsgList(MsgModeEnum mode, int limit, MsgTypeEnum... types) {
        List<String> args = new ArrayList<>();
        StringBuilder where = new StringBuilder("1 = 1");
        if (mode != null) {
            where.append(" AND msg_mode = ?");
            args.add(String.valueOf(mode.getValue()));
        }
        appendTypes(where, args, types);
        return queryMsgs(where.toString(), args.toArray(new String[0]), "timestamp DESC, _id DESC", limitOf(limit));
    }

    /**
     * @return the newest message of a conversation (sessionId null: of the whole mode), or null
     */
    public synchronized MsgEntity queryLastMsg(MsgModeEnum mode, String sessionId) {
        List<String> args = new ArrayList<>();
        String where = conversationWhere(mode, sessionId, args);
        List<MsgEntity> list = queryMsgs(where, args.toArray(new String[0]), "timestamp DESC, _id DESC", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * @return the number of unread messages of a conversation (sessionId null: of the whole mode)
     */
    public synchronized int countUnread(MsgModeEnum mode, String sessionId) {
        List<String> args = new ArrayList<>();
        String where = conversationWhere(mode, sessionId, args) + " AND unread = 1";
        Cursor c = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + T_MSG + " WHERE " + where, args.toArray(new String[0]));
        try {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    /**
     * Marks every message of a conversation (sessionId null: of the whole mode) as read.
     *
     * @return the number of messages that were unread
     */
    public synchronized int markRead(MsgModeEnum mode, String sessionId) {
        List<String> args = new ArrayList<>();
        String where = conversationWhere(mode, sessionId, args) + " AND unread = 1";
        ContentValues cv = new ContentValues();
        cv.put("unread", 0);
        return getWritableDatabase().update(T_MSG, cv, where, args.toArray(new String[0]));
    }

    /**
     * Deletes the messages older than the time (ms) of the given types, or with notIn of every other type.
     */
    public synchronized int deleteMsgsBefore(long timestamp, boolean notIn, MsgTypeEnum... types) {
        List<String> args = new ArrayList<>();
        args.add(String.valueOf(timestamp));
        StringBuilder where = new StringBuilder("timestamp < ?");
        appendTypes(where, args, types);
        String sql = notIn ? where.toString().replace(" msg_type IN (", " msg_type NOT IN (") : where.toString();
        return getWritableDatabase().delete(T_MSG, sql, args.toArray(new String[0]));
    }

    public synchronized int deleteAllMsgs() {
        return getWritableDatabase().delete(T_MSG, null, null);
    }

    private String conversationWhere(MsgModeEnum mode, String sessionId, List<String> args) {
        StringBuilder where = new StringBuilder("msg_mode = ?");
        args.add(String.valueOf((mode == null ? MsgModeEnum.GROUP : mode).getValue()));
        if (sessionId != null) {
            where.append(" AND session_id = ?");
            args.add(sessionId);
        }
        return where.toString();
    }

    private static void appendTypes(StringBuilder where, List<String> args, MsgTypeEnum... types) {
        if (types == null || types.length == 0) {
            return;
        }
        where.append(" AND msg_type IN (");
        for (int i = 0; i < types.length; i++) {
            where.append(i == 0 ? "?" : ", ?");
            args.add(String.valueOf(types[i].getValue()));
        }
        where.append(")");
    }

    private List<MsgEntity> queryMsgs(String where, String[] args, String orderBy, String limit) {
        List<MsgEntity> list = new ArrayList<>();
        Cursor c = getReadableDatabase().query(T_MSG, null, where, args, null, null, orderBy, limit);
        try {
            while (c.moveToNext()) {
                list.add(readMsg(c));
            }
        } finally {
            c.close();
        }
        return list;
    }

    private static MsgEntity readMsg(Cursor c) {
        MsgEntity m = new MsgEntity();
        m.id = c.getLong(c.getColumnIndexOrThrow("_id"));
        m.msgId = c.getString(c.getColumnIndexOrThrow("msg_id"));
        m.msgMode = MsgModeEnum.parse(c.getInt(c.getColumnIndexOrThrow("msg_mode")));
        m.msgType = MsgTypeEnum.parse(c.getInt(c.getColumnIndexOrThrow("msg_type")));
        m.msgDirect = MsgDirectionEnum.parse(c.getInt(c.getColumnIndexOrThrow("msg_direct")));
        m.msgStatus = MsgStatusEnum.parse(c.getInt(c.getColumnIndexOrThrow("msg_status")));
        m.sessionId = c.getString(c.getColumnIndexOrThrow("session_id"));
        m.sessionName = c.getString(c.getColumnIndexOrThrow("session_name"));
        m.fromId = c.getString(c.getColumnIndexOrThrow("from_id"));
        m.fromName = c.getString(c.getColumnIndexOrThrow("from_name"));
        m.msgContent = c.getString(c.getColumnIndexOrThrow("msg_content"));
        m.filename = c.getString(c.getColumnIndexOrThrow("filename"));
        m.fileId = c.getString(c.getColumnIndexOrThrow("file_id"));
        m.fileSize = c.getLong(c.getColumnIndexOrThrow("file_size"));
        m.timestamp = c.getLong(c.getColumnIndexOrThrow("timestamp"));
        m.msgUnreadState = c.getInt(c.getColumnIndexOrThrow("unread")) != 0;
        return m;
    }

    // ------------------------------------------------------------------ sessions

    /**
     * Stores the session, replacing a stored one with the same sessionId. When {@code session.members} is not null
     * the stored members are replaced by them.
     */
    public synchronized void insertOrReplaceSession(SessionEntity session) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            cv.put("session_id", session.sessionId);
            cv.put("name", session.name);
            cv.put("create_time", session.createTime);
            cv.put("update_time", session.updateTime);
            db.insertWithOnConflict(T_SESSION, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
            if (session.members != null) {
                db.delete(T_SESSION_MEMBER, "session_id = ?", new String[]{String.valueOf(session.sessionId)});
                insertMembers(db, session.sessionId, session.members);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * @return the session with its members and unread count, or null
     */
    public synchronized SessionEntity querySession(long sessionId) {
        List<SessionEntity> list = querySessions("session_id = ?", new String[]{String.valueOf(sessionId)});
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * @return every session with its members and unread count, most recently updated first
     */
    public synchronized List<SessionEntity> querySessionList() {
        return querySessions(null, null);
    }

    /**
     * Deletes the session together with its members and its messages.
     *
     * @return the number of sessions deleted (0 or 1)
     */
    public synchronized int deleteSession(long sessionId) {
        String[] arg = new String[]{String.valueOf(sessionId)};
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            int n = db.delete(T_SESSION, "session_id = ?", arg);
            db.delete(T_SESSION_MEMBER, "session_id = ?", arg);
            db.delete(T_MSG, "msg_mode = ? AND session_id = ?",
                    new String[]{String.valueOf(MsgModeEnum.SESSION.getValue()), String.valueOf(sessionId)});
            db.setTransactionSuccessful();
            return n;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * @return the members of the session in the order they were added (empty when none)
     */
    public synchronized List<SessionMemberEntity> querySessionMembers(long sessionId) {
        List<SessionMemberEntity> list = new ArrayList<>();
        Cursor c = getReadableDatabase().query(T_SESSION_MEMBER, new String[]{"session_id", "uid", "name"},
                "session_id = ?", new String[]{String.valueOf(sessionId)}, null, null, "rowid ASC");
        try {
            while (c.moveToNext()) {
                list.add(new SessionMemberEntity(c.getLong(0), c.getLong(1), c.getString(2)));
            }
        } finally {
            c.close();
        }
        return list;
    }

    private static void insertMembers(SQLiteDatabase db, long sessionId, List<SessionMemberEntity> members) {
        if (members == null) {
            return;
        }
        for (SessionMemberEntity m : members) {
            if (m == null) continue;
            m.sessionId = sessionId;
            ContentValues cv = new ContentValues();
            cv.put("session_id", sessionId);
            cv.put("uid", m.uid);
            cv.put("name", m.name);
            db.insertWithOnConflict(T_SESSION_MEMBER, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    private List<SessionEntity> querySessions(String where, String[] args) {
        List<SessionEntity> list = new ArrayList<>();
        Cursor c = getReadableDatabase().query(T_SESSION, new String[]{"session_id", "name", "create_time", "update_time"},
                where, args, null, null, "update_time DESC, session_id DESC");
        try {
            while (c.moveToNext()) {
                SessionEntity s = new SessionEntity();
                s.sessionId = c.getLong(0);
                s.name = c.getString(1);
                s.createTime = c.getLong(2);
                s.updateTime = c.getLong(3);
                list.add(s);
            }
        } finally {
            c.close();
        }
        for (SessionEntity s : list) {
            s.members = querySessionMembers(s.sessionId);
            s.unRead = countUnread(MsgModeEnum.SESSION, String.valueOf(s.sessionId));
        }
        return list;
    }

    // ------------------------------------------------------------------ voice call records

    /**
     * Stores the record (a record with an id overwrites that row) and sets {@code record.id}.
     */
    public synchronized void insertOrReplaceVoiceCallRecord(VoiceCallRecordEntity record) {
        ContentValues cv = new ContentValues();
        if (record.id != null) {
            cv.put("_id", record.id);
        }
        cv.put("gid", record.gid);
        cv.put("group_name", record.groupName);
        cv.put("group_type", record.groupType);
        cv.put("invite_time", record.inviteTime);
        cv.put("state", record.state);
        cv.put("full_duplex", record.isFullDuplexCall ? 1 : 0);
        cv.put("members", joinUids(record.members));
        long rowId = getWritableDatabase().insertWithOnConflict(T_CALL_RECORD, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
        if (rowId != -1) {
            record.id = rowId;
        }
    }

    /**
     * @param limit at most this many; 0 or less for all
     * @return the records, newest invite first
     */
    public synchronized List<VoiceCallRecordEntity> queryVoiceCallRecords(int limit) {
        List<VoiceCallRecordEntity> list = new ArrayList<>();
        Cursor c = getReadableDatabase().query(T_CALL_RECORD,
                new String[]{"_id", "gid", "group_name", "group_type", "invite_time", "state", "full_duplex", "members"},
                null, null, null, null, "invite_time DESC, _id DESC", limitOf(limit));
        try {
            while (c.moveToNext()) {
                VoiceCallRecordEntity r = new VoiceCallRecordEntity();
                r.id = c.getLong(0);
                r.gid = c.getLong(1);
                r.groupName = c.getString(2);
                r.groupType = c.getInt(3);
                r.inviteTime = c.getLong(4);
                r.state = c.getInt(5);
                r.isFullDuplexCall = c.getInt(6) != 0;
                r.members = splitUids(c.getString(7));
                list.add(r);
            }
        } finally {
            c.close();
        }
        return list;
    }

    private static String joinUids(List<Long> uids) {
        if (uids == null || uids.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Long uid : uids) {
            if (uid == null) continue;
            if (sb.length() > 0) sb.append(',');
            sb.append(uid);
        }
        return sb.toString();
    }

    private static List<Long> splitUids(String text) {
        List<Long> uids = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return uids;
        }
        for (String part : text.split(",")) {
            try {
                uids.add(Long.parseLong(part.trim()));
            } catch (NumberFormatException ignored) {
                // not a uid: skipped
            }
        }
        return uids;
    }

    private static String limitOf(int limit) {
        return limit > 0 ? String.valueOf(limit) : null;
    }

    private static <T> void reverse(List<T> list) {
        java.util.Collections.reverse(list);
    }
}
