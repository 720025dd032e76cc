/*
 * Sends each outgoing chat message through MediaWrapper after resolving one receiver id from the
 * current mode: the group's gid, the session's id, or the sessionId of the newest dispatcher
 * message in the database. Callers set the mode, group and session first; a zero target stops the
 * send with a send_fail toast, and so does a null result from MediaWrapper. EventBus handlers on
 * the main thread redraw the unread mark and service availability, and send the view home when the
 * open session or group disappears.
 */
package com.galdetia.pocstar.common.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.bean.event.MsgSessionEvent;
import com.galdetia.pocstar.common.bean.event.MsgUnreadClearEvent;
import com.galdetia.pocstar.common.bean.event.MsgUnreadEvent;
import com.galdetia.pocstar.common.bean.event.ServiceAvailableChangedEvent;
import com.galdetia.pocstar.common.bean.event.ServicePermissionSwitchEvent;
import com.galdetia.pocstar.common.bean.event.forward.GroupEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MediaWrapper;
import com.galdetia.pocstar.common.contract.ChatContract;
import com.galdetia.pocstar.db.DbManager;
import com.galdetia.pocstar.db.enumerate.MsgModeEnum;
import com.galdetia.pocstar.db.enumerate.MsgTypeEnum;
import com.galdetia.pocstar.db.model.FileEntity;
import com.galdetia.pocstar.db.model.MsgEntity;
import com.galdetia.pocstar.db.model.SessionEntity;
import com.google.gson.JsonObject;
import com.ixlanex.slclient.Types;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Chat screen: sends text, voice, photo/video, file and location messages to the open
 * conversation (a group, a session, or the dispatcher who wrote last), changes session members,
 * and keeps the unread mark and the input bar's availability current.
 */
public class ChatPresenter extends ChatContract.Presenter {

    private static final String TAG = "LOG_TAG_MEDIA_MSG";

    /**
     * Defaults to GROUP, and setMsgMode maps null back to GROUP, so the switch in targetId never
     * sees null.
     */
    private MsgModeEnum msgMode = MsgModeEnum.GROUP;
    private Types.Group group;
    private SessionEntity session;

    public ChatPresenter(ChatContract.View view) {
        super(view);
    }

    @Override
    public void setMsgMode(MsgModeEnum msgMode) {
        this.msgMode = msgMode == null ? MsgModeEnum.GROUP : msgMode;
    }

    @Override
    public void setMsgGroup(Types.Group group) {
        this.group = group;
    }

    @Override
    public void setMsgSession(SessionEntity session) {
        this.session = session;
    }

    /**
     * Who a message of this screen goes to: the gid, the session id, or for dispatcher messages
     * the dispatcher whose message came last; 0 when there is nobody.
     */
    private long targetId() {
        // Example: in DISPATCHER mode, if the newest dispatcher message has sessionId "1024", the
        // target is 1024; an empty or non-numeric id gives 0, which checkTarget rejects.
        switch (msgMode) {
            case GROUP:
                return group == null ? 0 : group.gid;
            case SESSION:
                return session == null ? 0 : session.sessionId;
            case DISPATCHER:
                // Read from the database on each call rather than cached, so a newer dispatcher
                // message changes the target of the next send.
                MsgEntity last = DbManager.instance().queryLastMsg(MsgModeEnum.DISPATCHER, null);
                if (last == null || TextUtils.isEmpty(last.sessionId)) return 0;
                try {
                    return Long.parseLong(last.sessionId);
                } catch (NumberFormatException e) {
                    return 0;
                }
            default:
                return 0;
        }
    }

    /**
     * Zero means no receiver: the attempt is logged with the mode, and the user gets a send_fail
     * toast if the view is still attached.
     */
    private boolean checkTarget(long target) {
        if (target != 0) return true;
        LogManger.print(Log.WARN, TAG, "no receiver for " + msgMode);
        if (mRootView != null) mRootView.showToastById(R.string.send_fail);
        return false;
    }

    private void sent(MsgEntity msg) {
        if (msg == null && mRootView != null) {
            mRootView.showToastById(R.string.send_fail);
        }
    }

    @Override
    public void msgSendTxt(String txt) {
        if (TextUtils.isEmpty(txt)) return;
        long target = targetId();
        if (!checkTarget(target)) return;
        sent(MediaWrapper.instance().msgSendTxt(msgMode, target, txt));
    }

    /**
     * A recorded voice message; its text is the duration in ms.
     */
    @Override
    public void msgSendVoice(Types.MediaFile mediaFile) {
        if (mediaFile == null || TextUtils.isEmpty(mediaFile.path)) return;
        long target = targetId();
        if (!checkTarget(target)) return;
        // Example: a 3200 ms recording is sent with the text "3200" and its file path.
        sent(MediaWrapper.instance().msgSendMedia(msgMode, target, MsgTypeEnum.AUDIO, String.valueOf(mediaFile.duration), mediaFile.path));
    }

    @Override
    public void msgSendFile(String name, String path, long size) {
        if (TextUtils.isEmpty(path)) return;
        long target = targetId();
        if (!checkTarget(target)) return;
        LogManger.print(Log.INFO, TAG, "send file " + name + " size=" + size);
        // The file's name becomes the message text; size is only logged.
        sent(MediaWrapper.instance().msgSendMedia(msgMode, target, MsgTypeEnum.FILE, name, path));
    }

    /**
     * The chosen location; -361 means none was found, and nothing is sent.
     */
    @Override
    public void msgSendLoc(double lat, double lng, String addr) {
        // -361 lies outside any valid degree range, so exact comparison with it cannot match a
        // real position; the user gets the location_msg_positing toast instead of a send.
        if (lat == -361.0 || lng == -361.0) {
            if (mRootView != null) mRootView.showToastById(R.string.location_msg_positing);
            return;
        }
        long target = targetId();
        if (!checkTarget(target)) return;
        // The location travels as JSON text such as {"lat":31.2,"lon":121.5,"add":""}, a null
        // address becoming an empty string, and with no file path.
        JsonObject o = new JsonObject();
        o.addProperty("lat", lat);
        o.addProperty("lon", lng);
        o.addProperty("add", addr == null ? "" : addr);
        sent(MediaWrapper.instance().msgSendMedia(msgMode, target, MsgTypeEnum.LOCATION, o.toString(), null));
    }

    /**
     * Photos and videos with their descriptions, one message each.
     */
    @Override
    public void msgSendChooseFile(List<FileEntity> files) {
        if (files == null || files.isEmpty()) return;
        long target = targetId();
        if (!checkTarget(target)) return;
        // One message per file; null entries and entries without a path are skipped, and any
        // msgType other than VIDEO's value is sent as IMAGE.
        for (FileEntity f : files) {
            if (f == null || TextUtils.isEmpty(f.filepath)) continue;
            MsgTypeEnum type = f.msgType == MsgTypeEnum.VIDEO.getValue() ? MsgTypeEnum.VIDEO : MsgTypeEnum.IMAGE;
            sent(MediaWrapper.instance().msgSendMedia(msgMode, target, type, f.dec, f.filepath));
        }
    }

    @Override
    public void sessionMemberDel(String sessionId, List<Types.Member> members) {
        // A non-numeric sessionId becomes 0 through parse, and members without a user are dropped
        // from the uid array.
        long[] uids = uids(members);
        long id = parse(sessionId);
        boolean ok = MediaWrapper.instance().sessionMemberDel(id, uids);
        LogManger.print(Log.INFO, TAG, "remove " + uids.length + " members from session " + id + " ok=" + ok);
        if (!ok && mRootView != null) {
            mRootView.showToastById(R.string.network_err);
        }
    }

    @Override
    public void sessionMemberAdd(String sessionId, List<Types.Member> members) {
        long[] uids = uids(members);
        long id = parse(sessionId);
        boolean ok = MediaWrapper.instance().sessionMemberAdd(id, uids);
        LogManger.print(Log.INFO, TAG, "add " + uids.length + " members to session " + id + " ok=" + ok);
        if (!ok && mRootView != null) {
            mRootView.showToastById(R.string.network_err);
        }
    }

    /**
     * Two passes: fill a full-size array while skipping null members or members with no user, then
     * copy only the n filled slots; e.g. three members with one null give a two-element array.
     */
    private static long[] uids(List<Types.Member> members) {
        if (members == null) return new long[0];
        long[] uids = new long[members.size()];
        int n = 0;
        for (Types.Member m : members) {
            if (m != null && m.user != null) {
                uids[n++] = m.user.uid;
            }
        }
        long[] result = new long[n];
        System.arraycopy(uids, 0, result, 0, n);
        return result;
    }

    /**
     * Any non-numeric, empty or null id becomes 0.
     */
    private static long parse(String id) {
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgUnreadEvent(MsgUnreadEvent event) {
        // Only group and session unread changes concern this screen; events for other modes are
        // ignored.
        if (mRootView != null && (event.msgMode == MsgModeEnum.GROUP || event.msgMode == MsgModeEnum.SESSION)) {
            mRootView.refreshUnread();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgUnreadClearEvent(MsgUnreadClearEvent event) {
        if (mRootView == null || !event.modesContains(MsgModeEnum.GROUP, MsgModeEnum.SESSION)) return;
        // The mark is cleared only when MediaWrapper reports zero unread media messages; otherwise
        // it is redrawn with the remaining count.
        if (MediaWrapper.instance().msgMediaUnreadCount() == 0) {
            mRootView.clearUnread();
        } else {
            mRootView.refreshUnread();
        }
    }

    /**
     * The open session was deleted or I am no longer in it: the screen goes back home.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgSessionEvent(MsgSessionEvent event) {
        // Acts only when this screen shows the very session the event names; events for other
        // sessions are ignored.
        if (mRootView == null || msgMode != MsgModeEnum.SESSION || session == null || event.sessionId != session.sessionId) return;
        // The event alone does not close the screen: only a missing database row for the session
        // does, so an event for a session that is still present leaves the chat open.
        if (DbManager.instance().querySession(session.sessionId) == null) {
            LogManger.print(Log.INFO, TAG, "session " + session.sessionId + " is gone for " + AccountWrapper.instance().getMyselfUid());
            mRootView.gotoMainActivity();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServiceAvailableChangedEvent(ServiceAvailableChangedEvent event) {
        if (mRootView != null) mRootView.refreshServiceAvailable();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServicePermissionSwitchEvent(ServicePermissionSwitchEvent event) {
        if (mRootView != null) mRootView.refreshServiceAvailable();
    }

    /**
     * A temporary group being closed while its chat is open sends the screen home as well.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupEvent(GroupEvent event) {
        if (mRootView == null || msgMode != MsgModeEnum.GROUP || group == null || event.slEvent() == null) return;
        // Goes home only when the gid is in the event's removal list and GroupWrapper no longer
        // knows the group, so a removal that leaves the group present changes nothing.
        if (event.slEvent().remove_id_list().contains(String.valueOf(group.gid)) && GroupWrapper.instance().getGroup(group.gid) == null) {
            mRootView.gotoMainActivity();
        }
    }
}
