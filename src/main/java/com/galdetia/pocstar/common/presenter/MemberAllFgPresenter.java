/*
 * Loads the list for the all-members page on a single-thread worker and hands it to the view on
 * the main thread. loadData cancels any pending load, optionally shows a progress dialog, and
 * calls members() on the worker; MemberContactsFgPresenter overrides that method to list contacts
 * instead. Joining or leaving a group and member or user events reload the list without the
 * dialog. The sticky call-invite event and call events only redraw the call-back reminder.
 */
package com.galdetia.pocstar.common.presenter;

import android.util.Log;

import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.common.bean.event.CallInviteRemindNewEvent;
import com.galdetia.pocstar.common.bean.event.forward.CallEvent;
import com.galdetia.pocstar.common.bean.event.forward.GroupEvent;
import com.galdetia.pocstar.common.bean.event.forward.MemberEvent;
import com.galdetia.pocstar.common.bean.event.forward.UserEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.MemberWrapper;
import com.galdetia.pocstar.common.contract.MemberAllFgContract;
import com.ixlanex.slclient.SlEvent;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Members of all my groups (each user once). Reloaded when groups or members change.
 */
public class MemberAllFgPresenter extends MemberAllFgContract.Presenter {

    private int uiChooseType;
    private ThreadUtils.Task<List<Types.Member>> loadTask;

    public MemberAllFgPresenter(MemberAllFgContract.View view) {
        super(view);
    }

    @Override
    public void setUiChooseType(int uiChooseType) {
        this.uiChooseType = uiChooseType;
    }

    @Override
    public void loadData(boolean showProgress) {
        if (mRootView == null) return;
        // Cancelling the pending load means only the most recent reload reaches the view.
        if (loadTask != null) {
            ThreadUtils.cancel(loadTask);
        }
        if (showProgress) {
            // Shown before the task starts and dismissed in onSuccess.
            mRootView.showProgressDialog();
        }
        loadTask = new ThreadUtils.SimpleTask<List<Types.Member>>() {
            @Override
            public List<Types.Member> doInBackground() {
                // members() runs off the main thread, so an override must not touch the view. A
                // null result becomes an empty list, so the view always gets a list.
                List<Types.Member> members = members();
                return members == null ? new ArrayList<>() : members;
            }

            @Override
            public void onSuccess(List<Types.Member> result) {
                // The view is checked again because it may have gone while the list was loading.
                loadTask = null;
                LogManger.print(Log.DEBUG, "LOG_TAG_MEMBER", "members " + result.size() + " uiChooseType=" + uiChooseType);
                if (mRootView != null) {
                    mRootView.refreshRecyclerData(result);
                    mRootView.dismissProgressDialog();
                }
            }
        };
        ThreadUtils.executeBySingle(loadTask);
    }

    /**
     * The members the page lists.
     */
    protected List<Types.Member> members() {
        return MemberWrapper.instance().getAllMemberList();
    }

    /**
     * Fetches the list again without the progress dialog (page shown again, data changed).
     */
    @Override
    public void syncMemberData() {
        loadData(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupEvent(GroupEvent event) {
        SlEvent slEvent = event.slEvent();
        // Only joining or leaving a group reloads the list; other group events are ignored.
        if (slEvent != null && (slEvent.id() == SlEvent.GROUP_JOINED || slEvent.id() == SlEvent.GROUP_LEAVING)) {
            syncMemberData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMemberEvent(MemberEvent event) {
        syncMemberData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(UserEvent event) {
        syncMemberData();
    }

    /**
     * Sticky, so a reminder posted before this page registered is still delivered when it
     * registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCallInviteRemindNewEvent(CallInviteRemindNewEvent event) {
        if (mRootView != null && event.invite != null) {
            mRootView.refreshCallInviteRemind(event.invite);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallEvent(CallEvent event) {
        if (mRootView != null) {
            mRootView.refreshCallInviteRemind();
        }
    }

    @Override
    public void onActivityDestroy() {
        // The pending load is cancelled before the base teardown, so it does not deliver after
        // destroy.
        if (loadTask != null) {
            ThreadUtils.cancel(loadTask);
            loadTask = null;
        }
        super.onActivityDestroy();
    }
}
