/*
 * MVP contract for a one-to-one call: the presenter adds nothing. The view finishes itself and
 * reports whether it is finishing, handles an inviter with a main flag and status, cancels an
 * invitation and handles the call.
 */
package com.galdetia.pocstar.small.ui.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;

public interface SingleCallContract {
    interface View extends IView {
        void finishSelf();

        boolean isFinishSelf();

        void inviterHandle(boolean isMain, int status);

        void cancelInviteCall();

        void callHandle();
    }

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(View view) {
            super(view);
        }
    }
}
