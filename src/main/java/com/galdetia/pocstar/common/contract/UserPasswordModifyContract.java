/*
 * The presenter takes the old password, the new one and its confirmation in a single call, and the
 * view learns the outcome only as a boolean, with no reason.
 */
package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;

/**
 * Password change contract.
 */
public interface UserPasswordModifyContract {
    interface View extends IView {
        void submitPasswordModifyResult(boolean success);
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        public abstract void submitPasswordModify(String pwdOld, String pwdNew, String pwdConfirm);
    }
}
