/*
 * Paged, keyword-filtered record requests go through the presenter, and results come back to the
 * view as a single response DataBean per refresh.
 */
package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;
import com.galdetia.pocstar.common.bean.response.VideoCallRecordResponseBean;

/**
 * Video call record list contract.
 */
public interface VideoCallRecordContract {
    interface View extends IView {
        void refreshData(VideoCallRecordResponseBean.DataBean data);
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        /**
         * currentPage and pageSize carry no declared base or bounds; those are up to the
         * implementation.
         */
        public abstract void requestDimData(int currentPage, int pageSize, String keyword);
    }
}
