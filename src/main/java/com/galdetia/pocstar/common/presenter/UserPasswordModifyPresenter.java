package com.galdetia.pocstar.common.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.SPStaticUtils;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.contract.UserPasswordModifyContract;

/**
 * Password change of the own account. The new password must be typed twice alike; the server
 * checks the old one.
 */
public class UserPasswordModifyPresenter extends UserPasswordModifyContract.Presenter {

    public UserPasswordModifyPresenter(UserPasswordModifyContract.View view) {
        super(view);
    }

    @Override
    public void submitPasswordModify(String pwdOld, String pwdNew, String pwdConfirm) {
        boolean success = false;
        if (TextUtils.isEmpty(pwdOld) || TextUtils.isEmpty(pwdNew) || TextUtils.isEmpty(pwdConfirm)) {
            LogManger.print(Log.INFO, "LOG_TAG_ACCOUNT", "password fields empty");
        } else if (!pwdNew.equals(pwdConfirm)) {
            LogManger.print(Log.INFO, "LOG_TAG_ACCOUNT", "new password and confirmation differ");
        } else {
            success = AccountWrapper.instance().modifyPassword(pwdOld, pwdNew);
            LogManger.print(Log.INFO, "LOG_TAG_ACCOUNT", "modify password result=" + success);
            // A remembered password is replaced, so the next login with it succeeds.
            if (success && SPStaticUtils.getBoolean(LoginPresenter.SP_LOGIN_REMEMBER, false)) {
                SPStaticUtils.put(LoginPresenter.SP_LOGIN_PASSWORD, pwdNew);
            }
        }
        if (mRootView != null) {
            mRootView.submitPasswordModifyResult(success);
        }
    }
}
