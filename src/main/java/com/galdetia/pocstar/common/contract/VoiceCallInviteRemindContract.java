/*
 * The presenter adds nothing to BasePresenter; the view's only extra method, finishSelf, lets a
 * presenter close the popup.
 */
package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;

/**
 * Call-back reminder popup contract.
 */
public interface VoiceCallInviteRemindContract {
    interface View extends IView {
        void finishSelf();
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }
    }
}
