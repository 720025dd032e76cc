/*
 * sessionNameModify sends a new name for the session with the given String ID; refreshResult has
 * no parameters, so the view gets no detail of the outcome.
 */
package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;

/**
 * Session rename contract.
 */
public interface MsgSessionModifyContract {
    interface View extends IView {
        void refreshResult();
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        public abstract void sessionNameModify(String sessionId, String name);
    }
}
