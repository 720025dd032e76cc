/*
 * Only the view side is filled in: callbacks for hang-up, the invite outcomes (accepted, refused,
 * missed, busy), and the dispatcher stopping a pass-back or changing its resolution; the presenter
 * adds no methods.
 */
package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;

/**
 * Video call / pass-back contract (large and small screens).
 */
public interface VideoContract {
    interface View extends IView {
        void hungUp();

        void afterDispatcherStopPassBack();

        void invitationRefused();

        void invitationMissed();

        void invitationBusying();

        void afterDispatcherChangePassBackResolution(int height);

        void invitationAccepted();
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }
    }
}
