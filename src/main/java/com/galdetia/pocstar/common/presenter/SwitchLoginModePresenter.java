/*
 * Shows the current login mode and switches it. Picking the mode already in use while logged in
 * only refreshes the view. Any other choice, or the same mode while logged out, stores the new
 * mode, marks the logout as user-initiated, logs out and asks the view to open the login screen in
 * that mode.
 */
package com.galdetia.pocstar.common.presenter;

import android.util.Log;

import com.blankj.utilcode.util.StringUtils;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.LoginWrapper;
import com.galdetia.pocstar.common.contract.SwitchLoginModeContract;
import com.galdetia.pocstar.common.utils.CommUtils;

/**
 * Login mode switch ("account", "serial" = IMEI, "iccid"). Choosing another mode logs out and
 * opens the login screen in that mode.
 */
public class SwitchLoginModePresenter extends SwitchLoginModeContract.Presenter {

    private static final String TAG = "LOG_TAG_LOGIN";

    public SwitchLoginModePresenter(SwitchLoginModeContract.View view) {
        super(view);
    }

    @Override
    public void loadSwitchLoginMode() {
        if (mRootView != null) {
            mRootView.refreshSwitchLoginMode(LoginWrapper.instance().getLoginMode());
        }
    }

    @Override
    public void switchLoginMode(String loginMode) {
        String current = LoginWrapper.instance().getLoginMode();
        // Both conditions must hold to skip the switch. Choosing the current mode while not logged
        // in still goes through logout and opens the login screen.
        if (StringUtils.equals(current, loginMode) && AccountWrapper.instance().isLogined(false)) {
            LogManger.print(Log.DEBUG, TAG, "login mode unchanged: " + loginMode);
            loadSwitchLoginMode();
            return;
        }
        LogManger.print(Log.INFO, TAG, "switch login mode " + current + " -> " + loginMode);
        // The mode is stored before logging out, so it is already saved by the time the login
        // screen opens.
        LoginWrapper.instance().setLoginMode(loginMode);
        // The flag is set before loginOut, as in SettingPresenter.logout, so the logout is seen as
        // user-initiated.
        CommUtils.isLoginOutByUser = true;
        CommUtils.loginOut();
        if (mRootView != null) {
            // The view receives the requested mode, not the one read from LoginWrapper.
            mRootView.startLoginActivity(loginMode);
        }
    }
}
