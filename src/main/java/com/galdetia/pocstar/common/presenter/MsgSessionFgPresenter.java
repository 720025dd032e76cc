/*
 * Lists sessions from the local database on a single background thread, filling in each one's
 * unread count and members, and asks MediaWrapper to create or delete sessions. Both deletion and
 * creation end in loadData, so the list follows the store afterwards. New session messages,
 * session events and unread-clear events covering session mode also reload it. Each load cancels
 * the pending one, and the pending load is cancelled on destroy.
 */
package com.galdetia.pocstar.common.presenter;

import android.util.Log;

import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.bean.event.MsgEvent;
import com.galdetia.pocstar.common.bean.event.MsgSessionEvent;
import com.galdetia.pocstar.common.bean.event.MsgUnreadClearEvent;
import com.galdetia.pocstar.common.bean.response.SessionResponse;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.MediaWrapper;
import com.galdetia.pocstar.common.contract.MsgSessionFgContract;
import com.galdetia.pocstar.db.DbManager;
import com.galdetia.pocstar.db.enumerate.MsgModeEnum;
import com.galdetia.pocstar.db.model.SessionEntity;
import com.galdetia.pocstar.network.callback.JsonCallback;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Session list: my sessions with their unread counts; create and delete sessions.
 */
public class MsgSessionFgPresenter extends MsgSessionFgContract.Presenter {

    private static final String TAG = "LOG_TAG_MEDIA_MSG";

    private ThreadUtils.Task<List<SessionEntity>> loadTask;

    public MsgSessionFgPresenter(MsgSessionFgContract.View view) {
        super(view);
    }

    @Override
    public void loadData() {
        if (loadTask != null) {
            ThreadUtils.cancel(loadTask);
        }
        loadTask = new ThreadUtils.SimpleTask<List<SessionEntity>>() {
            @Override
            public List<SessionEntity> doInBackground() {
                // Copied into a new list; the entities in it are still the ones the store
                // returned, and the loop below writes to them.
                List<SessionEntity> list = new ArrayList<>(DbManager.instance().querySessionList());
                for (SessionEntity s : list) {
                    // The unread count is recomputed on every load; members are fetched only when
                    // the entity has none yet.
                    s.unRead = DbManager.instance().countUnread(MsgModeEnum.SESSION, String.valueOf(s.sessionId));
                    if (s.members == null) {
                        s.members = DbManager.instance().querySessionMembers(s.sessionId);
                    }
                }
                return list;
            }

            @Override
            public void onSuccess(List<SessionEntity> result) {
                loadTask = null;
                if (mRootView != null) {
                    mRootView.refreshRecyclerData(result);
                }
            }
        };
        ThreadUtils.executeBySingle(loadTask);
    }

    @Override
    public void sessionDel(SessionEntity session) {
        if (session == null) return;
        // Runs on the caller's thread and reports success as a boolean.
        boolean ok = MediaWrapper.instance().sessionDel(session.sessionId);
        LogManger.print(Log.INFO, TAG, "delete session " + session.sessionId + " ok=" + ok);
        if (!ok && mRootView != null) {
            mRootView.showToastById(R.string.network_err);
        }
        // Reloads whether or not the delete succeeded, so the list matches the store either way.
        loadData();
    }

    /**
     * Creates a session with the chosen members and opens it. The chooser hands back members
     * (or users), whichever its list holds.
     */
    @Override
    public void sessionAdd(ArrayList<Types.User> users) {
        // If no one is chosen, nothing is created and the view is not told.
        if (users == null || users.isEmpty()) return;
        List<Types.Member> members = new ArrayList<>();
        // Iterated as Object because the list may hold Member objects despite its declared type. A
        // User is wrapped in a new Member with only its user set, and anything else is skipped.
        for (Object o : users) {
            if (o instanceof Types.Member) {
                members.add((Types.Member) o);
            } else if (o instanceof Types.User) {
                Types.Member m = new Types.Member();
                m.user = (Types.User) o;
                members.add(m);
            }
        }
        MediaWrapper.instance().sessionAdd(members, new JsonCallback<SessionResponse>() {
            @Override
            public void onSuccess(SessionResponse data) {
                // Prefers the stored session; if the store has none yet, a bare entity is built
                // from the response so the view still has a session to open.
                SessionEntity entity = DbManager.instance().querySession(data.sessionId);
                if (entity == null) {
                    entity = new SessionEntity();
                    entity.sessionId = data.sessionId;
                    entity.name = data.name;
                    entity.createTime = data.createTime;
                    entity.updateTime = data.updateTime;
                }
                // Reloads the list before the view opens the new session.
                loadData();
                if (mRootView != null) {
                    mRootView.finishCreateMySession(entity);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Keeps the callback's default failure handling, then shows the network error.
                super.onFailure(code, msg);
                if (mRootView != null) {
                    mRootView.showToastById(R.string.network_err);
                }
            }
        });
    }

    /**
     * Sticky, so a session event posted before registration still triggers a load.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMsgSessionEvent(MsgSessionEvent event) {
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(MsgEvent event) {
        // Only new session messages reload the list; status changes and other modes do not.
        if (event.code == MsgEvent.CODE_NEW && event.data != null && event.data.msgMode == MsgModeEnum.SESSION) {
            loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgUnreadClearEvent(MsgUnreadClearEvent event) {
        if (mRootView != null && event.modesContains(MsgModeEnum.SESSION)) {
            // MsgFgPresenter posts this after marking messages read, so the unread counts are
            // refreshed.
            loadData();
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
