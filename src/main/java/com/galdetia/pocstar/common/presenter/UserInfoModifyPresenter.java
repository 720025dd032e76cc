package com.galdetia.pocstar.common.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.contract.UserInfoModifyContract;

/**
 * Rename of the own user on the server.
 */
public class UserInfoModifyPresenter extends UserInfoModifyContract.Presenter {

    /** Longest name the server takes (the "at most 40 characters" rule). */
    private static final int MAX_NAME_LENGTH = 40;

    public UserInfoModifyPresenter(UserInfoModifyContract.View view) {
        super(view);
    }

    @Override
    public void loadUsername() {
        if (mRootView != null) {
            mRootView.refreshUsername(AccountWrapper.instance().getMyselfName());
        }
    }

    /**
     * An empty or too long name, or one the server refuses, is reported as a failure.
     */
    @Override
    public void submitUserNameModify(String userName) {
        boolean success = false;
        if (TextUtils.isEmpty(userName) || userName.length() > MAX_NAME_LENGTH) {
            LogManger.print(Log.INFO, "LOG_TAG_ACCOUNT", "invalid user name: " + userName);
        } else {
            success = AccountWrapper.instance().modifyName(userName);
            LogManger.print(Log.INFO, "LOG_TAG_ACCOUNT", "modify user name " + userName + " result=" + success);
        }
        if (mRootView != null) {
            mRootView.submitUserNameModifyResult(success);
        }
    }
}
