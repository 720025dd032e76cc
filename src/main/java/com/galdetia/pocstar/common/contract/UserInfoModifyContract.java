/*
 * Pairs a presenter that loads the current user name and submits a new one with a view that shows
 * the name and receives a success flag for the submission.
 */
package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;

/**
 * User name change contract.
 */
public interface UserInfoModifyContract {
    interface View extends IView {
        void submitUserNameModifyResult(boolean success);

        void refreshUsername(String userName);
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        public abstract void submitUserNameModify(String userName);

        public abstract void loadUsername();
    }
}
