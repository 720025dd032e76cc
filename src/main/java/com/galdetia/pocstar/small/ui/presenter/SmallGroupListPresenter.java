/*
 * Loads the group list on a background thread and forwards group changes to the view.
 * loadDataBySdk fetches the groups from GroupWrapper, passes them to refreshRecyclerData and
 * closes the progress dialog. loadTask holds the current load so that a new call or screen
 * teardown can cancel it. groupEvent passes the id and gid of each bus event straight to the view.
 */
package com.galdetia.pocstar.small.ui.presenter;

import android.util.Log;
import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.common.bean.event.forward.GroupEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.small.ui.contract.SmallGroupListContract;
import com.ixlanex.slclient.SlEvent;
import com.ixlanex.slclient.Types;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmallGroupListPresenter extends SmallGroupListContract.Presenter {
    private ThreadUtils.Task<List<Types.Group>> loadTask = null;

    public SmallGroupListPresenter(SmallGroupListContract.View rootView) {
        super(rootView);
    }

    /**
     * Runs on the main thread and passes the event id and group id unfiltered, so the view decides
     * how to react.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void groupEvent(GroupEvent groupEvent) {
        SlEvent slEvent = groupEvent.slEvent();
        LogManger.print(Log.VERBOSE, "LOG_TAG_GROUP", "群组事件groupEvent: " + slEvent.id());
        if (mRootView != null) {
            mRootView.handleGroupChangedEvent(slEvent.id(), slEvent.gid());
        }
    }

    /**
     * Returns true so the base presenter treats this one as an event-bus user, which groupEvent
     * relies on.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * With loading true the progress dialog is shown first; any earlier load is cancelled before
     * the new one starts.
     */
    public void loadDataBySdk(final boolean loading) {
        cancelLoadDataBySdk();
        if (loading) {
            mRootView.showProgressDialog();
        }
        LogManger.print(Log.VERBOSE, "LOG_TAG_GROUP", "开始导入群组列表Loading=" + loading);

        loadTask = new ThreadUtils.Task<List<Types.Group>>() {
            @Override
            public List<Types.Group> doInBackground() {
                return GroupWrapper.instance().getGroupList();
            }

            @Override
            public void onSuccess(List<Types.Group> result) {
                if (mRootView != null) {
                    mRootView.refreshRecyclerData(result);
                    mRootView.dismissProgressDialog();
                }
                LogManger.print("LOG_TAG_GROUP", "导入群组列表成功，个数: " + result.size());
            }

            // Does nothing, so a dialog opened by a cancelled load stays up until a later load's
            // success or failure dismisses it.
            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(Throwable t) {
                if (mRootView != null) {
                    mRootView.dismissProgressDialog();
                }
                LogManger.print("LOG_TAG_GROUP", "导入群组列表失败: " + t);
            }
        };

        ThreadUtils.executeBySingle(loadTask);
    }

    private void cancelLoadDataBySdk() {
        if (null != loadTask) {
            ThreadUtils.cancel(loadTask);
            loadTask = null;
        }
    }

    @Override
    public void onActivityDestroy() {
        // Stops any pending load before the base presenter's teardown runs.
        cancelLoadDataBySdk();
        super.onActivityDestroy();
    }
}
