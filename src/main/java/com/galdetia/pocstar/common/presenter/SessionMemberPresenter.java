/*
 * Loads the members of one session from the local store on a background thread and gives them to
 * the screen as member rows. Each stored entry is looked up by user id, and the stored name is
 * used when the member has none. A session event for the same session reloads the list without a
 * progress dialog. setSessionId must come before loadData, because the id is read when the load
 * starts.
 */
package com.galdetia.pocstar.common.presenter;

import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.common.bean.event.MsgSessionEvent;
import com.galdetia.pocstar.common.biz.wrapper.MediaWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MemberWrapper;
import com.galdetia.pocstar.common.contract.SessionMemberContract;
import com.galdetia.pocstar.db.model.SessionMemberEntity;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Members of one session (from the local store), as member rows with their current state.
 */
public class SessionMemberPresenter extends SessionMemberContract.Presenter {

    /**
     * Id of the shown session; it also filters the session events that trigger a reload.
     */
    private long sessionId;
    private ThreadUtils.Task<List<Types.Member>> loadTask;

    public SessionMemberPresenter(SessionMemberContract.View view) {
        super(view);
    }

    @Override
    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public void loadData(boolean showProgress) {
        if (mRootView == null) return;
        // A running load is cancelled before a new one starts, so only the newest load is kept in
        // loadTask.
        if (loadTask != null) {
            ThreadUtils.cancel(loadTask);
        }
        if (showProgress) {
            mRootView.showProgressDialog();
        }
        // Copied so the task keeps the id it was started with, even if setSessionId is called
        // meanwhile.
        final long id = sessionId;
        loadTask = new ThreadUtils.SimpleTask<List<Types.Member>>() {
            @Override
            public List<Types.Member> doInBackground() {
                List<Types.Member> members = new ArrayList<>();
                for (SessionMemberEntity e : MediaWrapper.instance().sessionMemberDbList(id)) {
                    Types.Member m = MemberWrapper.instance().getMemberByUserId(e.uid);
                    // The stored name fills in only a missing or empty name; a name that is
                    // already known is kept.
                    if (m.user != null && (m.user.name == null || m.user.name.isEmpty())) {
                        m.user.name = e.name;
                    }
                    members.add(m);
                }
                return members;
            }

            @Override
            public void onSuccess(List<Types.Member> result) {
                // Cleared before the view check so destroy never cancels a finished task.
                loadTask = null;
                if (mRootView != null) {
                    mRootView.refreshRecyclerData(result);
                    mRootView.dismissProgressDialog();
                }
            }
        };
        // executeBySingle runs tasks one at a time on a single thread, in the order they are
        // submitted.
        ThreadUtils.executeBySingle(loadTask);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgSessionEvent(MsgSessionEvent event) {
        // Events for other sessions are ignored; a match reloads quietly, without the progress
        // dialog.
        if (event.sessionId == sessionId) {
            loadData(false);
        }
    }

    @Override
    public void onActivityDestroy() {
        // Cancelling here keeps a late result from reaching a destroyed screen.
        if (loadTask != null) {
            ThreadUtils.cancel(loadTask);
            loadTask = null;
        }
        super.onActivityDestroy();
    }
}
