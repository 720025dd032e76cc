/*
 * Edits the saved server addresses. init and restore each get an option set, either the saved one
 * or the defaults, and give it to the view to draw. commit trims every address field, saves the
 * set, logs it as read back and closes the screen. If the view has detached, saving still happens
 * and only the drawing and closing are skipped.
 */
package com.galdetia.pocstar.common.presenter;

import android.util.Log;

import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.contract.LoginConfigContract;
import com.galdetia.pocstar.network.ServerOption;

/**
 * Server address screen: shows the saved addresses, saves edited ones and restores the defaults.
 */
public class LoginConfigPresenter extends LoginConfigContract.Presenter {

    private static final String TAG = "LOG_TAG_CONFIG";

    public LoginConfigPresenter(LoginConfigContract.View view) {
        super(view);
    }

    @Override
    public void init() {
        ServerOption option = ServerOption.load();
        LogManger.print(Log.DEBUG, TAG, "load " + option);
        if (mRootView != null) {
            mRootView.refreshConfig(option);
        }
    }

    /**
     * Saves the addresses as typed, without surrounding blanks; an empty field falls back to its
     * default address when read again.
     */
    @Override
    public void commit(ServerOption option) {
        // A null option saves nothing and leaves the screen open.
        if (option == null) return;
        option.brand = trim(option.brand);
        option.dns = trim(option.dns);
        option.upgrade = trim(option.upgrade);
        option.media = trim(option.media);
        option.video = trim(option.video);
        option.session = trim(option.session);
        option.gps = trim(option.gps);
        ServerOption.save(option);
        // The log shows what load returns after the save, which is the stored form and not the
        // object passed in.
        LogManger.print(Log.INFO, TAG, "commit " + ServerOption.load());
        if (mRootView != null) {
            mRootView.finishActivity();
        }
    }

    @Override
    public void restore() {
        ServerOption option = ServerOption.restore();
        LogManger.print(Log.INFO, TAG, "restore " + option);
        if (mRootView != null) {
            mRootView.refreshConfig(option);
        }
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }
}
