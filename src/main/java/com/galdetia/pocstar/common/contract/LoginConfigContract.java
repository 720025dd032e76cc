/*
 * Pairs a view that shows a ServerOption and can close its own screen with a presenter whose init,
 * commit and restore each work on server settings. The presenter hands its view to the base class
 * through its only constructor.
 */
package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;
import com.galdetia.pocstar.network.ServerOption;

/**
 * Server configuration contract: show, save and restore the server addresses.
 */
public interface LoginConfigContract {
    interface View extends IView {
        void refreshConfig(ServerOption option);

        void finishActivity();
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        public abstract void commit(ServerOption option);

        public abstract void restore();

        public abstract void init();
    }
}
