/*
 * Loads the group list for the leader group-set page off the main thread and forwards group
 * changes to the view. loadDataBySdk first cancels any task still held in loadTask, then starts a
 * new one on the single-thread executor, so only the latest request reaches refreshRecyclerData.
 * onActivityDestroy cancels the pending task as well. groupEvent is delivered on the main thread
 * through EventBus, which this presenter joins because useEventBus returns true.
 */
package com.galdetia.pocstar.small.ui.presenter;

import android.util.Log;
import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.common.bean.event.forward.GroupEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.small.ui.contract.SmallLeaderGroupSetContract;
import com.ixlanex.slclient.SlEvent;
import com.ixlanex.slclient.Types;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动呼群组页面presenter
 */
public class SmallLeaderGroupSetPresenter extends SmallLeaderGroupSetContract.Presenter {
    public SmallLeaderGroupSetPresenter(SmallLeaderGroupSetContract.View rootView) {
        super(rootView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void groupEvent(GroupEvent groupEvent) {
        final SlEvent ev = groupEvent.slEvent();
        LogManger.print(Log.VERBOSE, "LOG_TAG_GROUP", "群组事件groupEvent: " + ev.id());
        if (mRootView!=null) {
            // Every group event is passed on unfiltered, with its id and group id, and the view
            // decides what to do with it.
            mRootView.handleGroupChangedEvent(ev.id(), ev.gid());
        }
    }

    /**
     * Holds the single in-flight load so a later call or the activity teardown can cancel it; it
     * is null when nothing is pending.
     */
    private ThreadUtils.Task<List<Types.Group>> loadTask = null;

    /**
     * 自动导入 数据的入口
     *
     * @param isLoad 是否展示loading
     */
    public void loadDataBySdk(boolean isLoad) {
        // Cancelling first means a quick second call drops the earlier result instead of letting
        // two refreshes race.
        cancelLoadDataBySdk();
        if (isLoad) {
            mRootView.showProgressDialog();
        }
        LogManger.print(Log.VERBOSE, "LOG_TAG_GROUP", "开始导入群组列表Loading=" + isLoad);
        loadTask = new ThreadUtils.Task<List<Types.Group>>() {
            @Override
            public List<Types.Group> doInBackground() {
                // Runs on the worker thread; an exception thrown here ends in onFail rather than
                // onSuccess.
                return GroupWrapper.instance().getGroupList();
            }

            @Override
            public void onSuccess(List<Types.Group> list) {
                if (mRootView != null) {
                    // The view is checked again because it may be gone by the time the result
                    // arrives.
                    mRootView.refreshRecyclerData(list);
                    mRootView.dismissProgressDialog();
                }
                LogManger.print("LOG_TAG_GROUP", "导入群组列表成功，个数: " + list.size());
            }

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

    /**
     * 销毁导入 任务
     */
    private void cancelLoadDataBySdk() {
        if (loadTask != null) {
            ThreadUtils.cancel(loadTask);
            // Clearing the reference makes a repeated cancel do nothing.
            loadTask = null;
        }
    }

    /**
     * activity销毁
     */
    @Override
    public void onActivityDestroy() {
        // The load is cancelled before the base teardown runs.
        cancelLoadDataBySdk();
        super.onActivityDestroy();
    }

    @Override
    protected boolean useEventBus() {
        // Returning true opts this presenter into EventBus delivery of its @Subscribe method.
        return true;
    }
}
