/*
 * Pairs a view that can show the current login mode and open the login screen with a presenter
 * that loads or changes that mode; the view is handed to BasePresenter on construction.
 */
package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;

/**
 * Login mode switch contract ("account", "serial" or "iccid").
 */
public interface SwitchLoginModeContract {
    interface View extends IView {
        void refreshSwitchLoginMode(String loginMode);

        void startLoginActivity(String loginMode);
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        public abstract void switchLoginMode(String loginMode);

        public abstract void loadSwitchLoginMode();
    }
}
