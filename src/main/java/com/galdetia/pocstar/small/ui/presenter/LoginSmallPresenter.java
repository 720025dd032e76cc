/*
 * Drives the login screen. It loads app and server configuration when it is built, tells the view
 * when a session event reports initialisation, and moves to MainActivity when EventBus
 * notifications report a connection. goToMain navigates only when AccountWrapper reports a
 * logged-in account: it copies the caller's extras into the main intent and then finishes
 * LoginActivity.
 */
package com.galdetia.pocstar.small.ui.presenter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.AppConfig;
import com.galdetia.pocstar.common.bean.event.forward.NotifyEvent;
import com.galdetia.pocstar.common.bean.event.forward.SessionEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.small.ui.activity.LoginActivity;
import com.galdetia.pocstar.small.ui.activity.MainActivity;
import com.galdetia.pocstar.small.ui.contract.LoginSmallContract;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginSmallPresenter extends LoginSmallContract.Presenter {
    public LoginSmallPresenter(LoginSmallContract.View rootView) {
        super(rootView);
        // init() runs in the constructor, so the configuration is loaded before the view can call
        // into this presenter.
        init();
    }

    private void init() {
        AppConfig.lazyInitConfig(BaseApplication.context());
        AppConfig.lazyInitServerConfig();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sessionEvent(SessionEvent event) {
        // Only id 1 is handled, by calling initSuccess on the view; any other session id is
        // ignored.
        switch (event.slEvent().id()) {
            case 1:
                mRootView.initSuccess();
                break;
        }
    }

    /**
     * 通过判断notifySession情况来跳转首页
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void notifyEvent(NotifyEvent event) {
        // Because the subscription is sticky, the last NotifyEvent is delivered again as soon as
        // the presenter registers. In case 5 the slot is saved before navigating, with the view's
        // extra intent. In case 22 navigation is skipped when MainActivity is already on top, so
        // no second copy is started. In both cases goToMain does nothing when the account is not
        // logged in.
        switch (event.slEvent().id()) {
            case 5:
                LogManger.print(Log.DEBUG, "LOG_TAG_LOGIN", "登录成功 " + "NOTIFY_CONNECTED");
                mRootView.saveLoginDeviceSlot(); // 保存当前是几槽位
                goToMain(mRootView.getExtraIntent());
                break;

            case 22:
                Activity activity = ActivityUtils.getTopActivity();
                if (!(activity instanceof MainActivity)) {
                    goToMain(null);
                }
                LogManger.print(Log.DEBUG, "LOG_TAG_LOGIN", "登录成功 " + "SESSION_CONNECTED");
                break;
        }
    }

    /**
     * 跳转首页 返回是否已登录
     */
    @Override
    public boolean goToMain(Intent intent) {
        // Returns false without starting anything when isLogined(false) is false. With a null
        // intent, MainActivity starts with no extras; otherwise every extra of the given intent is
        // copied into mainIntent.
        if (AccountWrapper.instance().isLogined(false)) {
            Intent mainIntent = new Intent(BaseApplication.context(), MainActivity.class);
            if (intent != null) {
                mainIntent.putExtras(intent);
            }
            ActivityUtils.startActivity(mainIntent);
            // LoginActivity is finished after MainActivity is started, so it is no longer in the
            // activity stack behind the main screen.
            ActivityUtils.finishActivity(LoginActivity.class);
            return true;
        }
        return false;
    }

}
