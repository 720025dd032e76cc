package com.galdetia.pocstar.common.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.AppConfig;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.bean.event.forward.NotifyEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.LoginWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.contract.LoginContract;
import com.galdetia.pocstar.common.utils.DeviceUtils;
import com.ixlanex.slclient.SlEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Login screen logic (large UI): account login with password, IMEI ("serial") and ICCID login by
 * the device's codes. The SDK answers asynchronously; the result reaches the view through
 * loginResult.
 */
public class LoginPresenter extends LoginContract.Presenter {

    private static final String TAG = "LOG_TAG_LOGIN";

    /** Local settings of the login screen. */
    public static final String SP_LOGIN_ACCOUNT = "login_account";
    public static final String SP_LOGIN_PASSWORD = "login_password";
    public static final String SP_LOGIN_REMEMBER = "login_remember";

    /** Time the SDK gets to answer a login request before it counts as failed. */
    private static final long LOGIN_TIMEOUT_MS = 20 * 1000;

    /** Set while a login request waits for its answer. */
    private boolean loginPending = false;
    /** Set while registering on EventBus: the sticky notify delivered then is an old one. */
    private boolean attaching = false;
    private String pendingAccount;
    private String pendingPassword;
    private boolean pendingRemember;

    private final Runnable loginTimeout = () -> {
        if (loginPending) {
            LogManger.print(Log.WARN, TAG, "login timeout");
            finishLogin(false);
        }
    };

    public LoginPresenter(LoginContract.View view) {
        super(view);
        // Config is initialised at construction, before any session or notify event reaches this
        // presenter (same order as the small login presenter).
        AppConfig.lazyInitConfig(BaseApplication.context());
        AppConfig.lazyInitServerConfig();
    }

    /**
     * Fills the login form. The intent's "type" (set when the user switched the login mode or
     * logged out in the settings) wins over the saved mode; "states" true means the user came
     * from the settings, so the device-code modes do not log in on their own.
     */
    @Override
    public void initDefData(Intent intent) {
        if (mRootView == null) return;
        String mode = null;
        boolean fromSetting = false;
        if (intent != null) {
            mode = intent.getStringExtra("type");
            fromSetting = intent.getBooleanExtra("states", false);
        }
        if (TextUtils.isEmpty(mode)) {
            mode = LoginWrapper.instance().getLoginMode();
        }
        boolean remember = SPStaticUtils.getBoolean(SP_LOGIN_REMEMBER, false);
        String account = SPStaticUtils.getString(SP_LOGIN_ACCOUNT, "");
        String password = remember ? SPStaticUtils.getString(SP_LOGIN_PASSWORD, "") : "";
        boolean autoLogin = !fromSetting;
        LogManger.print(Log.INFO, TAG, "initDefData mode=" + mode + " account=" + account + " remember=" + remember + " autoLogin=" + autoLogin);
        mRootView.setDefData(account, password, mode, remember, autoLogin);
    }

    @Override
    public void loginWithAccount(String account, String password, boolean rememberChecked) {
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            LogManger.print(Log.INFO, TAG, "account or password empty");
            if (mRootView != null) {
                mRootView.showToastById(R.string.login_fail);
                mRootView.loginResult(false);
            }
            return;
        }
        pendingAccount = account.trim();
        pendingPassword = password;
        pendingRemember = rememberChecked;
        login("account", pendingAccount, password);
    }

    @Override
    public void imeiLogin() {
        String code = slotCode(DeviceUtils.instance().getSerialNumber(), RWWrapper.getLocalSerialId());
        if (TextUtils.isEmpty(code)) {
            LogManger.print(Log.INFO, TAG, "imei login without imei");
            if (mRootView != null) mRootView.loginResult(false);
            return;
        }
        pendingAccount = null;
        login("serial", code, null);
    }

    @Override
    public void iccidLogin() {
        String code = slotCode(DeviceUtils.instance().getIccid(), RWWrapper.getLocalSimId());
        if (TextUtils.isEmpty(code)) {
            LogManger.print(Log.INFO, TAG, "iccid login without sim card");
            if (mRootView != null) {
                mRootView.showToastById(R.string.insert_sim_card);
                mRootView.loginResult(false);
            }
            return;
        }
        pendingAccount = null;
        login("iccid", code, null);
    }

    /**
     * The code of the chosen slot; when that slot is empty, the first slot that has a code.
     */
    private String slotCode(String[] codes, int slot) {
        if (codes == null || codes.length == 0) return null;
        if (slot >= 0 && slot < codes.length && !TextUtils.isEmpty(codes[slot])) {
            return codes[slot];
        }
        for (String code : codes) {
            if (!TextUtils.isEmpty(code)) return code;
        }
        return null;
    }

    private void login(String mode, String code, String password) {
        if (AccountWrapper.instance().isLogined(false)) {
            LogManger.print(Log.INFO, TAG, "already logged in");
            finishLogin(true);
            return;
        }
        if (mRootView != null) mRootView.showLoginProgressDialog();
        loginPending = true;
        LogManger.print(Log.INFO, TAG, "login mode=" + mode + " code=" + code);
        if (!LoginWrapper.instance().login(mode, code, password)) {
            LogManger.print(Log.WARN, TAG, "login request not sent");
            finishLogin(false);
            return;
        }
        ThreadUtils.runOnUiThreadDelayed(loginTimeout, LOGIN_TIMEOUT_MS);
    }

    private void finishLogin(boolean success) {
        loginPending = false;
        ThreadUtils.getMainHandler().removeCallbacks(loginTimeout);
        if (success && pendingAccount != null) {
            SPStaticUtils.put(SP_LOGIN_ACCOUNT, pendingAccount);
            SPStaticUtils.put(SP_LOGIN_REMEMBER, pendingRemember);
            if (pendingRemember) {
                SPStaticUtils.put(SP_LOGIN_PASSWORD, pendingPassword);
            } else {
                SPStaticUtils.remove(SP_LOGIN_PASSWORD);
            }
        }
        pendingPassword = null;
        pendingAccount = null;
        if (mRootView == null) return;
        if (success) {
            mRootView.saveLoginDeviceSlot();
        }
        mRootView.loginResult(success);
    }

    @Override
    public void onAttach() {
        attaching = true;
        try {
            super.onAttach();
        } finally {
            attaching = false;
        }
    }

    /**
     * Login answer of the SDK: NOTIFY_CONNECTED (5) on success, LOGIN_FAILED (3) with the reason.
     * The event is sticky, so an answer to an earlier login is ignored unless a request waits. A
     * new NOTIFY_CONNECTED without a request is the SDK's own login (saved session) while this
     * screen shows: it goes on as after a login.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void notifyEvent(NotifyEvent event) {
        SlEvent slEvent = event.slEvent();
        if (slEvent == null) return;
        if (!loginPending) {
            if (!attaching && slEvent.id() == SlEvent.NOTIFY_CONNECTED
                    && mRootView instanceof Activity && !((Activity) mRootView).isFinishing()) {
                LogManger.print(Log.INFO, TAG, "SDK logged in by itself");
                finishLogin(true);
            }
            return;
        }
        switch (slEvent.id()) {
            case SlEvent.NOTIFY_CONNECTED:
                LogManger.print(Log.INFO, TAG, "login success NOTIFY_CONNECTED");
                finishLogin(true);
                break;
            case SlEvent.LOGIN_FAILED:
                LogManger.print(Log.INFO, TAG, "login failed: " + slEvent.content());
                if (pendingAccount != null && mRootView != null) {
                    // The account form has no status line, so the failure is told by a toast.
                    mRootView.showToastById(R.string.login_fail);
                }
                finishLogin(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityDestroy() {
        ThreadUtils.getMainHandler().removeCallbacks(loginTimeout);
        loginPending = false;
        super.onActivityDestroy();
    }
}
