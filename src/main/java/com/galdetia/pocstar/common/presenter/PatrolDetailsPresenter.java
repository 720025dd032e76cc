/*
 * Loads one patrol task's details by job id on an IO thread and hands them to the screen.
 * loadDetails cancels any load still running before it starts a new one, so a new id replaces the
 * earlier request. onActivityDestroy cancels the pending load, and each callback checks mRootView
 * before it touches the screen.
 */
package com.galdetia.pocstar.common.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.bean.response.PatrolDetailBean;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.PatrolWrapper;
import com.galdetia.pocstar.common.contract.PatrolDetailsContract;

/**
 * Details of one patrol task: progress, countdown and checkpoints.
 */
public class PatrolDetailsPresenter extends PatrolDetailsContract.Presenter {

    /**
     * The running load, or null when none is running; kept so a new request or the screen's
     * destroy can cancel it.
     */
    private ThreadUtils.Task<PatrolDetailBean> loadTask;

    public PatrolDetailsPresenter(PatrolDetailsContract.View view) {
        super(view);
    }

    @Override
    public void loadDetails(final String jobId) {
        if (mRootView == null) return;
        // An empty id cannot name a task, so the not-found toast is shown and no request is made.
        if (TextUtils.isEmpty(jobId)) {
            mRootView.showToastById(R.string.patrol_task_not_found);
            return;
        }
        if (loadTask != null) {
            ThreadUtils.cancel(loadTask);
        }
        mRootView.showLoading();
        loadTask = new ThreadUtils.SimpleTask<PatrolDetailBean>() {
            @Override
            public PatrolDetailBean doInBackground() {
                return PatrolWrapper.patrolDetails(jobId);
            }

            @Override
            public void onSuccess(PatrolDetailBean result) {
                // Cleared before the view check, so the field never keeps a finished task even
                // when the screen is gone.
                loadTask = null;
                if (mRootView == null) return;
                mRootView.hideLoading();
                // A null result from the wrapper is treated as an unknown task: it is logged and
                // shown as not found.
                if (result == null) {
                    LogManger.print(Log.WARN, "LOG_TAG_PATROL", "no details for " + jobId);
                    mRootView.showToastById(R.string.patrol_task_not_found);
                    return;
                }
                mRootView.refreshDetails(result);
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
