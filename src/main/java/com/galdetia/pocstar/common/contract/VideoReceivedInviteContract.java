/*
 * Each presenter action on an incoming invite (accept, refuse, miss, cancelled) has a matching
 * after-callback on the view, and the view also has afterBusy, which has no presenter counterpart
 * here.
 */
package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;

/**
 * Incoming video invite contract (large and small screens).
 */
public interface VideoReceivedInviteContract {
    interface View extends IView {
        void afterAccept();

        void afterRefuse();

        void afterMiss();

        void afterBusy();

        void afterCancelled();
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        public abstract void accept();

        public abstract void refuse();

        public abstract void miss();

        public abstract void cancelled();
    }
}
