package com.galdetia.pocstar.common.presenter;

import com.galdetia.pocstar.base.utils.DateTimeUtil;
import com.galdetia.pocstar.common.bean.event.forward.SelfEvent;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.contract.UserInfoContract;
import com.galdetia.pocstar.common.utils.BizUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Own account screen: account, name, role and account expiry. Redrawn when the SDK reports a
 * change of the own user (e.g. after a rename).
 */
public class UserInfoPresenter extends UserInfoContract.Presenter {

    public UserInfoPresenter(UserInfoContract.View view) {
        super(view);
    }

    @Override
    public void loadUserInfo() {
        if (mRootView == null) return;
        String account = AccountWrapper.instance().getAccount();
        String name = AccountWrapper.instance().getMyselfName();
        mRootView.refreshUserInfo(account, name, BizUtil.getRole());
        mRootView.refreshAccountExpirationTime(expirationText(AccountWrapper.instance().getAccountExpiredTime()));
    }

    /**
     * Expiry as a date; empty when the account never expires (0). Seconds are scaled to
     * milliseconds like the small account list does.
     */
    private static String expirationText(long expiredTime) {
        if (expiredTime <= 0) return "";
        if (expiredTime < 9999999999L) {
            expiredTime *= 1000;
        }
        return DateTimeUtil.getTime(expiredTime, DateTimeUtil.DATE_FORMAT_YYMMDDHHMM);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelfEvent(SelfEvent event) {
        loadUserInfo();
    }
}
