package com.galdetia.pocstar.common.biz.wrapper;

import android.content.Intent;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.common.utils.DeviceUtils;
import com.ixlanex.slclient.ISLPocClient;
import com.ixlanex.slclient.SlEvent;

/**
 * Login through the SDK: mode "account" (account + password), "serial" (IMEI) or "iccid". The mode is kept in the
 * settings; the last successful session (mode, code, password) is kept so the SDK logs in again by itself when it
 * starts (event 1), unless the user logged out or turned auto-login off. After a server kick-out (event 7, then 4)
 * it brings the UI's login screen back.
 */
public class LoginWrapper {
    private static final String TAG = "LOG_TAG_LOGIN";
    public static final String MODE_ACCOUNT = "account";
    public static final String MODE_SERIAL = "serial";
    public static final String MODE_ICCID = "iccid";

    private static final String SP_MODE = "login_mode";
    private static final String SP_SDK_MODE = "sdk_login_mode";
    private static final String SP_SDK_CODE = "sdk_login_code";
    private static final String SP_SDK_PASSWORD = "sdk_login_password";
    private static final String SP_AUTO_LOGIN = "sdk_auto_login";

    private static volatile LoginWrapper sInstance;

    private String pendingMode;
    private String pendingCode;
    private String pendingPassword;
    private String lastFailReason;
    private String kickOutReason;
    /** The server forced this device offline: no login from the saved settings until a manual one succeeds. */
    private boolean kickedOut;

    public static LoginWrapper instance() {
        if (sInstance == null) {
            synchronized (LoginWrapper.class) {
                if (sInstance == null) {
                    sInstance = new LoginWrapper();
                }
            }
        }
        return sInstance;
    }

    private LoginWrapper() {
    }

    /** "account" | "serial" | "iccid"; never null (the SDK config "poc"/"login_mode" gives the default). */
    public String getLoginMode() {
        String mode = SPStaticUtils.getString(SP_MODE, "");
        if (!isMode(mode)) {
            mode = RWWrapper.getConfigString("poc", "login_mode", MODE_ACCOUNT, false, false);
        }
        return isMode(mode) ? mode : MODE_ACCOUNT;
    }

    public void setLoginMode(String mode) {
        if (isMode(mode)) {
            SPStaticUtils.put(SP_MODE, mode);
        }
    }

    private static boolean isMode(String mode) {
        return MODE_ACCOUNT.equals(mode) || MODE_SERIAL.equals(mode) || MODE_ICCID.equals(mode);
    }

    /**
     * Asks the SDK to log in; the answer comes as NotifyEvent 5 (ok) or 3 (failed, {@link #getLastFailReason()}).
     * Returns false if the request could not be sent. If the SDK is logged in already (e.g. by its own auto-login) the
     * request counts as sent: its NotifyEvent 5 is on the way or was posted sticky.
     */
    public boolean login(String mode, String code, String password) {
        ISLPocClient c = SLPocWrapper.instance().client();
        if (c == null || !isMode(mode) || TextUtils.isEmpty(code)) {
            return false;
        }
        setLoginMode(mode);
        try {
            if (c.isLogined()) {
                LogManger.print(Log.INFO, TAG, "SDK already logged in, login request joins it");
                return true;
            }
            pendingMode = mode;
            pendingCode = code;
            pendingPassword = password;
            lastFailReason = null;
            return c.login(mode, code, password);
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, TAG, "login failed: " + e.getMessage());
            return false;
        }
    }

    /** Logs out by the user's wish: the SDK will not log in again by itself until the next manual login. */
    public void logout() {
        SPStaticUtils.put(SP_AUTO_LOGIN, false);
        ISLPocClient c = SLPocWrapper.instance().client();
        if (c == null) {
            return;
        }
        try {
            c.logout();
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, TAG, "logout failed: " + e.getMessage());
        }
    }

    public boolean isAutoLogin() {
        return SPStaticUtils.getBoolean(SP_AUTO_LOGIN, true);
    }

    /** Reason of the last refused login (e.g. "wrong password"), null if none. */
    public String getLastFailReason() {
        return lastFailReason;
    }

    /** A remembered session keeps working after the user changed the password. */
    void onPasswordChanged(String newPassword) {
        if (MODE_ACCOUNT.equals(SPStaticUtils.getString(SP_SDK_MODE, ""))) {
            SPStaticUtils.put(SP_SDK_PASSWORD, newPassword);
        }
    }

    /**
     * The SDK's own login at start (unless the user logged out): see {@link #loginWithSaved()}.
     * Returns true if a login request was sent.
     */
    public boolean autoLogin() {
        if (!isAutoLogin()) {
            return false;
        }
        return loginWithSaved();
    }

    /**
     * Logs in with the saved session, or for "serial"/"iccid" with this device's code (the slot saved at the last
     * multi-slot login, else the chosen slot). Returns true if a login request was sent.
     */
    public boolean loginWithSaved() {
        if (kickedOut) {
            LogManger.print(Log.INFO, TAG, "kicked out: no login from the saved settings");
            return false;
        }
        String mode = getLoginMode();
        String code = null;
        String password = null;
        if (MODE_SERIAL.equals(mode) || MODE_ICCID.equals(mode)) {
            String[] codes = MODE_SERIAL.equals(mode) ? DeviceUtils.instance().getSerialNumber() : DeviceUtils.instance().getIccid();
            int slot = MODE_SERIAL.equals(mode) ? RWWrapper.getLocalSerialId() : RWWrapper.getLocalSimId();
            code = pick(codes, slot);
        }
        if (TextUtils.isEmpty(code) && mode.equals(SPStaticUtils.getString(SP_SDK_MODE, ""))) {
            code = SPStaticUtils.getString(SP_SDK_CODE, "");
            password = SPStaticUtils.getString(SP_SDK_PASSWORD, "");
        }
        if (TextUtils.isEmpty(code)) {
            LogManger.print(Log.INFO, TAG, "no saved session for auto-login, mode=" + mode);
            return false;
        }
        LogManger.print(Log.INFO, TAG, "SDK auto-login mode=" + mode);
        return login(mode, code, password);
    }

    private static String pick(String[] codes, int slot) {
        if (codes == null) {
            return null;
        }
        String saved = SPStaticUtils.getString("deviceSlot", "");
        for (String c : codes) {
            if (!TextUtils.isEmpty(saved) && saved.equals(c)) {
                return c;
            }
        }
        if (slot >= 0 && slot < codes.length && !TextUtils.isEmpty(codes[slot])) {
            return codes[slot];
        }
        for (String c : codes) {
            if (!TextUtils.isEmpty(c)) {
                return c;
            }
        }
        return null;
    }

    /**
     * After the server forced this device offline the UI's login screen comes back: the small one shows the reason
     * ("states"/"reason") and stays; the large one opens in the current mode without logging in by itself.
     */
    private void showLoginAfterKickOut(String reason) {
        if (ConfigWrapper.instance().isScreenNone()) {
            return;
        }
        if (ConfigWrapper.instance().isScreenSmall()) {
            Intent intent = new Intent(BaseApplication.context(), com.galdetia.pocstar.small.ui.activity.LoginActivity.class);
            intent.putExtra("states", true);
            intent.putExtra("reason", reason);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            ActivityUtils.startActivity(intent);
        } else {
            com.galdetia.pocstar.large.ui.activity.LoginActivity.start(getLoginMode());
        }
    }

    void onSdkEvent(SlEvent e) {
        switch (e.id()) {
            case SlEvent.INIT_OK:
                try {
                    ISLPocClient c = SLPocWrapper.instance().client();
                    if (c != null && !c.isLogined()) {
                        autoLogin();
                    }
                } catch (RemoteException ex) {
                    LogManger.print(Log.ERROR, TAG, "auto-login check failed: " + ex.getMessage());
                }
                break;
            case SlEvent.NOTIFY_CONNECTED:
                if (pendingMode != null) {
                    SPStaticUtils.put(SP_SDK_MODE, pendingMode);
                    SPStaticUtils.put(SP_SDK_CODE, pendingCode);
                    if (MODE_ACCOUNT.equals(pendingMode)) {
                        SPStaticUtils.put(SP_SDK_PASSWORD, pendingPassword == null ? "" : pendingPassword);
                    } else {
                        SPStaticUtils.remove(SP_SDK_PASSWORD);
                    }
                    SPStaticUtils.put(SP_AUTO_LOGIN, true);
                }
                pendingMode = pendingCode = pendingPassword = null;
                kickedOut = false;
                // a new session: closing its home screen is no longer a logout by the user
                CommUtils.isLoginOutByUser = false;
                break;
            case SlEvent.KICK_OUT:
                kickedOut = true;
                kickOutReason = TextUtils.isEmpty(e.content())
                        ? BaseApplication.context().getString(R.string.please_login_again) : e.content();
                LogManger.print(Log.INFO, TAG, "kicked out: " + kickOutReason);
                break;
            case SlEvent.LOGOUT:
                if (kickOutReason != null) {
                    showLoginAfterKickOut(kickOutReason);
                    kickOutReason = null;
                }
                break;
            case SlEvent.LOGIN_FAILED:
                lastFailReason = e.content();
                pendingMode = pendingCode = pendingPassword = null;
                LogManger.print(Log.INFO, TAG, "login refused: " + lastFailReason);
                break;
            default:
                break;
        }
    }
}
