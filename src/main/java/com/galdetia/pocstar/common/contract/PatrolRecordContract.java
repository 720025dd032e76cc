/*
 * The presenter pages the history with loadData and narrows it to a time range with search.
 */
package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;
import com.galdetia.pocstar.common.bean.response.PatrolHistoryResponseBean;

import java.util.List;

/**
 * Patrol history contract.
 */
public interface PatrolRecordContract {
    interface View extends IView {
        /**
         * Receives items grouped as a list of lists, plus the refresh flag and whether any further
         * page exists.
         */
        void refreshList(List<List<PatrolHistoryResponseBean.Item>> data, boolean refresh, boolean noMorePage);

        void showLoading();

        void hideLoading();
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        public abstract void loadData(boolean refresh);

        public abstract void search(long startTime, long endTime);
    }
}
