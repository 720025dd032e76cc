/*
 * The view declares nothing beyond IView; the presenter is handed the NewCallInviteEntity in each
 * accept or refuse call rather than holding one itself.
 */
package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;
import com.galdetia.pocstar.common.bean.entity.NewCallInviteEntity;

/**
 * Incoming voice call invite contract.
 */
public interface VoiceCallReceivedInviteContract {
    interface View extends IView {
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        public abstract void accept(NewCallInviteEntity invite);

        public abstract void refuse(NewCallInviteEntity invite);
    }
}
