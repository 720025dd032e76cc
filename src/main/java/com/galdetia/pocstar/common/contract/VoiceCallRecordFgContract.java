/*
 * A presenter is asked to loadData with no arguments and hands the view the whole list of
 * VoiceCallRecordEntity rows in one refreshData call.
 */
package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;
import com.galdetia.pocstar.db.model.VoiceCallRecordEntity;

import java.util.List;

/**
 * Voice call record page contract.
 */
public interface VoiceCallRecordFgContract {
    interface View extends IView {
        void refreshData(List<VoiceCallRecordEntity> records);
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        public abstract void loadData();
    }
}
