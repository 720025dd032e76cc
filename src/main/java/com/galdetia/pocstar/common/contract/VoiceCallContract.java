/*
 * The presenter adds nothing to BasePresenter; disconnectCall is the view's only extra hook,
 * through which the call screen is told to end.
 */
package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;

/**
 * In-call screen contract.
 */
public interface VoiceCallContract {
    interface View extends IView {
        void disconnectCall();
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }
    }
}
