/*
 * Declares one presenter request, loadUserInfo, and two view callbacks through which a presenter
 * pushes the account's id, name, role and validity text to the screen.
 */
package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;

/**
 * Own account info contract.
 */
public interface UserInfoContract {
    interface View extends IView {
        void refreshUserInfo(String userId, String userName, String roleName);

        void refreshAccountExpirationTime(String validity);
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        public abstract void loadUserInfo();
    }
}
