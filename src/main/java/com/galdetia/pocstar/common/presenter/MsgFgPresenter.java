/*
 * Reads one conversation's messages from the local database on a single background thread and
 * pushes them into the view. The conversation is chosen by the mode plus a group or session set
 * beforehand, so the setters must run before loading. conversationId turns that choice into the
 * store key, which loadMsg, loadMsgHistory, markRead and belongs all share. Message events are
 * filtered through belongs and are either appended or updated in place. While the view is marked
 * visible, loads and new messages trigger markRead, which broadcasts the mode's new unread total
 * and a clear event for the group and session lists.
 */
package com.galdetia.pocstar.common.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.bean.event.ChatMsgClearEvent;
import com.galdetia.pocstar.common.bean.event.MsgEvent;
import com.galdetia.pocstar.common.bean.event.MsgUnreadClearEvent;
import com.galdetia.pocstar.common.bean.event.MsgUnreadEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.contract.MsgFgContract;
import com.galdetia.pocstar.db.DbManager;
import com.galdetia.pocstar.db.enumerate.MsgModeEnum;
import com.galdetia.pocstar.db.model.MsgEntity;
import com.galdetia.pocstar.db.model.SessionEntity;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Message list of one conversation from the local store: a group, a session, or all dispatcher /
 * missed-call messages. Shows the newest page, older pages on request, new and re-sent messages as
 * they come, and marks the conversation read while the list is on screen.
 */
public class MsgFgPresenter extends MsgFgContract.Presenter {

    private static final String TAG = "LOG_TAG_MEDIA_MSG";
    /**
     * Messages per page, for both the newest page and each older page.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Defaults to group mode; setMsgGroup and setMsgSession each switch the mode to their own
     * kind.
     */
    private MsgModeEnum mode = MsgModeEnum.GROUP;
    private Types.Group group;
    private SessionEntity session;
    /**
     * Set only through setUIVisibility; it gates markRead after loads and after new messages.
     */
    private boolean visible;
    private ThreadUtils.Task<List<MsgEntity>> loadTask;

    public MsgFgPresenter(MsgFgContract.View view) {
        super(view);
    }

    /**
     * The group of a group conversation; the current group when none is given.
     */
    @Override
    public void setMsgGroup(Types.Group group) {
        this.group = group != null ? group : GroupWrapper.instance().getCurrentGroup();
        this.mode = MsgModeEnum.GROUP;
    }

    @Override
    public void setMsgSession(SessionEntity session) {
        this.session = session;
        this.mode = MsgModeEnum.SESSION;
    }

    @Override
    public void setMsgGroupType(MsgModeEnum msgGroupType) {
        // A null type leaves the mode unchanged; a non-null one replaces the mode but keeps any
        // group or session already set.
        if (msgGroupType != null) {
            this.mode = msgGroupType;
        }
    }

    @Override
    public boolean isTempGroup() {
        // False outside group mode, even if a group was set earlier.
        return mode == MsgModeEnum.GROUP && group != null && GroupWrapper.instance().isTempGroup(group);
    }

    /**
     * The conversation key of the store: gid, session id, or null for a whole mode.
     */
    private String conversationId() {
        if (mode == MsgModeEnum.GROUP) {
            // A missing group or session gives the key "0" instead of null, which keeps the key
            // scoped to one conversation rather than the whole mode.
            return group == null ? "0" : String.valueOf(group.gid);
        }
        if (mode == MsgModeEnum.SESSION) {
            return session == null ? "0" : String.valueOf(session.sessionId);
        }
        // Any other mode returns null, which belongs treats as matching every message of that
        // mode.
        return null;
    }

    private boolean belongs(MsgEntity msg) {
        // A message must share the current mode and, when there is a key, the conversation; e.g.
        // in group mode for gid 12, a GROUP message with sessionId "12" belongs and one with "13"
        // does not.
        if (msg == null || msg.msgMode != mode) return false;
        String id = conversationId();
        return id == null || TextUtils.equals(id, msg.sessionId);
    }

    /**
     * The newest page; the unread tip counts what was unread before the page was shown.
     */
    @Override
    public void loadMsg() {
        if (loadTask != null) {
            ThreadUtils.cancel(loadTask);
        }
        // Mode and key are captured now, so a later setter call does not change what this task
        // queries.
        final MsgModeEnum m = mode;
        final String id = conversationId();
        // A one-element array lets the background step hand the count to onSuccess through an
        // effectively final local.
        final int[] unread = new int[1];
        loadTask = new ThreadUtils.SimpleTask<List<MsgEntity>>() {
            @Override
            public List<MsgEntity> doInBackground() {
                unread[0] = DbManager.instance().countUnread(m, id);
                return DbManager.instance().queryMsgList(m, id, PAGE_SIZE);
            }

            @Override
            public void onSuccess(List<MsgEntity> result) {
                loadTask = null;
                LogManger.print(Log.DEBUG, TAG, "load " + m + "/" + id + " msgs=" + result.size() + " unread=" + unread[0]);
                if (mRootView == null) return;
                mRootView.refreshRecycler(result);
                // The tip is capped at the page size: 35 unread with a 20-message page shows 20.
                mRootView.refreshUnreadMsgCount(Math.min(unread[0], result.size()));
                // The count was taken before marking, so the tip reflects what was unread before
                // this screen showed the page.
                if (visible) {
                    markRead();
                }
            }
        };
        ThreadUtils.executeBySingle(loadTask);
    }

    @Override
    public void loadMsgHistory(String firstMsgId) {
        final MsgModeEnum m = mode;
        final String id = conversationId();
        // Unlike loadMsg, this task is not stored in loadTask, so neither a later loadMsg nor
        // onActivityDestroy cancels it.
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<List<MsgEntity>>() {
            @Override
            public List<MsgEntity> doInBackground() {
                return DbManager.instance().queryMsgListBefore(m, id, firstMsgId, PAGE_SIZE);
            }

            @Override
            public void onSuccess(List<MsgEntity> result) {
                if (mRootView == null) return;
                // Without a first message the whole newest page is already shown.
                mRootView.refreshRecyclerHistory(TextUtils.isEmpty(firstMsgId) ? new ArrayList<>() : result);
            }
        });
    }

    /**
     * While the list is on screen its messages count as read.
     */
    @Override
    public void setUIVisibility(boolean visible) {
        this.visible = visible;
        // Becoming visible marks the conversation read at once; becoming hidden only stops later
        // marking.
        if (visible) {
            markRead();
        }
    }

    private void markRead() {
        // Runs on the caller's thread rather than on the background executor, and returns how many
        // messages changed.
        int marked = DbManager.instance().markRead(mode, conversationId());
        // If nothing was newly read, no events are posted, so repeated calls while visible stay
        // quiet.
        if (marked <= 0) return;
        LogManger.print(Log.DEBUG, TAG, "marked read " + marked + " in " + mode + "/" + conversationId());
        // The sticky event carries the unread total of the whole mode (null key), not just of this
        // conversation, so subscribers that register later still get the current count.
        EventBusUtil.postSticky(new MsgUnreadEvent(mode, DbManager.instance().countUnread(mode, null)));
        // Tells the group and session lists to reload their unread counts.
        EventBusUtil.post(new MsgUnreadClearEvent(mode));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(MsgEvent event) {
        // Events for other modes or other conversations, and events with no message, are ignored.
        if (mRootView == null || !belongs(event.data)) return;
        if (event.code == MsgEvent.CODE_NEW) {
            mRootView.refreshRecyclerAdd(event.data);
            if (visible) {
                markRead();
            }
        } else if (event.code == MsgEvent.CODE_STATUS) {
            // A status change updates the existing row rather than adding one; other codes are
            // ignored.
            mRootView.refreshRecyclerItem(event.data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatMsgClearEvent(ChatMsgClearEvent event) {
        if (mRootView != null) {
            mRootView.clearMsg();
            // After clearing the view, reloads the newest page from the store.
            loadMsg();
        }
    }

    @Override
    public void onActivityDestroy() {
        if (loadTask != null) {
            ThreadUtils.cancel(loadTask);
            loadTask = null;
        }
        super.onActivityDestroy();
    }
}
