/*
 * Pairs a login view with a presenter that offers three login paths, one taking credentials and
 * two taking none, plus setup of default values from an Intent. Every outcome reaches the view as
 * one boolean through loginResult.
 */
package com.galdetia.pocstar.common.contract;

import android.content.Intent;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;

/**
 * Login screen contract: account, IMEI and ICCID login, with the result reported back to the view.
 */
public interface LoginContract {
    interface View extends IView {
        void loginResult(boolean result);

        /**
         * Carries the values to prefill: account, password, mode as plain text, and the two
         * checkbox states.
         */
        void setDefData(String defAccount, String defPassword, String defMode, boolean rememberChecked, boolean autoLogin);

        void showLoginProgressDialog();

        void saveLoginDeviceSlot();
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        public abstract void initDefData(Intent intent);

        public abstract void imeiLogin();

        public abstract void iccidLogin();

        /**
         * Unlike the IMEI and ICCID paths, this one takes explicit credentials together with the
         * user's remember choice.
         */
        public abstract void loginWithAccount(String account, String password, boolean rememberChecked);
    }
}
