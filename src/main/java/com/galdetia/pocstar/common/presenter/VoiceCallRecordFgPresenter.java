/*
 * Loads up to MAX_RECORDS voice call records from DbManager on a background thread and hands them
 * to the view; every CallEvent triggers a fresh load. Only one load is tracked at a time in
 * loadTask, and a newer load cancels the older one.
 */
package com.galdetia.pocstar.common.presenter;

import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.common.bean.event.forward.CallEvent;
import com.galdetia.pocstar.common.contract.VoiceCallRecordFgContract;
import com.galdetia.pocstar.db.DbManager;
import com.galdetia.pocstar.db.model.VoiceCallRecordEntity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Voice call history from the local store; reloaded after each call event.
 */
public class VoiceCallRecordFgPresenter extends VoiceCallRecordFgContract.Presenter {

    /** Records shown at most. */
    private static final int MAX_RECORDS = 200;

    private ThreadUtils.Task<List<VoiceCallRecordEntity>> loadTask;

    public VoiceCallRecordFgPresenter(VoiceCallRecordFgContract.View view) {
        super(view);
    }

    @Override
    public void loadData() {
        // A pending or running load is cancelled first, so a burst of call events leaves only the
        // latest query tracked.
        if (loadTask != null) {
            ThreadUtils.cancel(loadTask);
        }
        loadTask = new ThreadUtils.SimpleTask<List<VoiceCallRecordEntity>>() {
            @Override
            public List<VoiceCallRecordEntity> doInBackground() {
                return DbManager.instance().queryVoiceCallRecords(MAX_RECORDS);
            }

            @Override
            public void onSuccess(List<VoiceCallRecordEntity> result) {
                // Cleared on success so that a later loadData or destroy has nothing to cancel.
                loadTask = null;
                if (mRootView != null) {
                    mRootView.refreshData(result);
                }
            }
        };
        ThreadUtils.executeBySingle(loadTask);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallEvent(CallEvent event) {
        loadData();
    }

    @Override
    public void onActivityDestroy() {
        // Cancels a load still in flight when the screen goes, before the base class's teardown
        // runs.
        if (loadTask != null) {
            ThreadUtils.cancel(loadTask);
            loadTask = null;
        }
        super.onActivityDestroy();
    }
}
