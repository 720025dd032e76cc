/*
 * The view offers hooks for a loading indicator and takes the whole PatrolTodayResponseBean
 * through its own loadData, a name it shares with the presenter method that has no arguments.
 */
package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;
import com.galdetia.pocstar.common.bean.response.PatrolTodayResponseBean;

/**
 * Patrol task list contract (today's tasks).
 */
public interface PatrolContract {
    interface View extends IView {
        void loadData(PatrolTodayResponseBean bean);

        void showLoading();

        void hideLoading();
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        public abstract void loadData();
    }
}
