/*
 * Builds one row per group on a single background thread: each group from GroupWrapper, with its
 * unread count and the timestamp of its last message from the local database. The finished list
 * goes to the view. New group messages, unread-clear events covering group mode and any group
 * event rebuild the whole list, and each new build cancels the pending one. Missed-call unread
 * updates only ask the view to refresh its missed-call entry.
 */
package com.galdetia.pocstar.common.presenter;

import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.common.bean.entity.MsgGroupEntity;
import com.galdetia.pocstar.common.bean.event.MsgEvent;
import com.galdetia.pocstar.common.bean.event.MsgUnreadClearEvent;
import com.galdetia.pocstar.common.bean.event.MsgUnreadEvent;
import com.galdetia.pocstar.common.bean.event.forward.GroupEvent;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.contract.MsgGroupFgContract;
import com.galdetia.pocstar.db.DbManager;
import com.galdetia.pocstar.db.enumerate.MsgModeEnum;
import com.galdetia.pocstar.db.model.MsgEntity;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Group chat list: my groups with their unread count and the time of their last message.
 */
public class MsgGroupFgPresenter extends MsgGroupFgContract.Presenter {

    /**
     * The build in flight; null once it delivers or on destroy.
     */
    private ThreadUtils.Task<List<MsgGroupEntity>> loadTask;

    public MsgGroupFgPresenter(MsgGroupFgContract.View view) {
        super(view);
    }

    @Override
    public void loadDataBySdk() {
        if (loadTask != null) {
            ThreadUtils.cancel(loadTask);
        }
        loadTask = new ThreadUtils.SimpleTask<List<MsgGroupEntity>>() {
            @Override
            public List<MsgGroupEntity> doInBackground() {
                List<MsgGroupEntity> list = new ArrayList<>();
                // Each group costs two store queries, one for the last message and one for the
                // unread count, so the build time grows with the number of groups.
                for (Types.Group g : GroupWrapper.instance().getGroupList()) {
                    String id = String.valueOf(g.gid);
                    MsgEntity last = DbManager.instance().queryLastMsg(MsgModeEnum.GROUP, id);
                    // A group with no messages gets timestamp 0.
                    list.add(new MsgGroupEntity(g, DbManager.instance().countUnread(MsgModeEnum.GROUP, id),
                            last == null ? 0 : last.timestamp));
                }
                return list;
            }

            @Override
            public void onSuccess(List<MsgGroupEntity> result) {
                loadTask = null;
                if (mRootView != null) {
                    mRootView.refreshGroupList(result);
                }
            }
        };
        ThreadUtils.executeBySingle(loadTask);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(MsgEvent event) {
        // Only new group messages trigger a rebuild; status changes and messages of other modes do
        // not.
        if (event.code == MsgEvent.CODE_NEW && event.data != null && event.data.msgMode == MsgModeEnum.GROUP) {
            loadDataBySdk();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgUnreadClearEvent(MsgUnreadClearEvent event) {
        // MsgFgPresenter posts this after marking messages read, so the unread badges of the rows
        // drop.
        if (mRootView != null && event.modesContains(MsgModeEnum.GROUP)) {
            loadDataBySdk();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgUnreadEvent(MsgUnreadEvent event) {
        // Only the missed-call total is used here; the group rows are reloaded through the other
        // events.
        if (mRootView != null && event.msgMode == MsgModeEnum.MISCALL) {
            mRootView.refreshMissCall();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupEvent(GroupEvent event) {
        // Every group event rebuilds the list, without filtering by kind.
        loadDataBySdk();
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
