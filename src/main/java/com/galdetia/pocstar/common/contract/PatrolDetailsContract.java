/*
 * The presenter loads one task's details by its String job ID. The view receives the result as a
 * PatrolDetailBean in refreshDetails and has showLoading and hideLoading as its progress hooks.
 */
package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;
import com.galdetia.pocstar.common.bean.response.PatrolDetailBean;

/**
 * Patrol task details contract.
 */
public interface PatrolDetailsContract {
    interface View extends IView {
        void refreshDetails(PatrolDetailBean bean);

        void showLoading();

        void hideLoading();
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        public abstract void loadDetails(String jobId);
    }
}
