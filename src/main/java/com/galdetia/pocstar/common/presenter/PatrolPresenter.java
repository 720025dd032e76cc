/*
 * Fetches today's patrol tasks on an IO thread and passes the response to the screen. A call made
 * while a load is running is ignored rather than restarting it. loadTask marks that state and is
 * cleared when the result arrives or when the screen is destroyed.
 */
package com.galdetia.pocstar.common.presenter;

import android.util.Log;

import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.bean.response.PatrolTodayResponseBean;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.PatrolWrapper;
import com.galdetia.pocstar.common.contract.PatrolContract;

/**
 * Today's patrol tasks (running, waiting, finished, missed) from the server.
 */
public class PatrolPresenter extends PatrolContract.Presenter {

    private ThreadUtils.Task<PatrolTodayResponseBean> loadTask;

    public PatrolPresenter(PatrolContract.View view) {
        super(view);
    }

    @Override
    public void loadData() {
        // A running load blocks new calls, so repeated refreshes issue at most one request at a
        // time.
        if (mRootView == null || loadTask != null) return;
        mRootView.showLoading();
        loadTask = new ThreadUtils.SimpleTask<PatrolTodayResponseBean>() {
            @Override
            public PatrolTodayResponseBean doInBackground() {
                return PatrolWrapper.patrolToday();
            }

            @Override
            public void onSuccess(PatrolTodayResponseBean result) {
                // Cleared first so the next loadData is accepted even if the view has gone.
                loadTask = null;
                if (mRootView == null) return;
                mRootView.hideLoading();
                // Null from the wrapper counts as a network failure: it is logged and reported
                // with the network error toast.
                if (result == null) {
                    LogManger.print(Log.WARN, "LOG_TAG_PATROL", "today's tasks not available");
                    mRootView.showToastById(R.string.network_err);
                    return;
                }
                mRootView.loadData(result);
            }
        };
        ThreadUtils.executeByIo(loadTask);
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
