package com.galdetia.pocstar.common.presenter;

import android.util.Log;

import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.contract.JoinGroupPreferenceContract;

/**
 * Group-on-login preference: join the default group after login, or stay out of any group and
 * pick one from the group list. The SDK applies it at login.
 */
public class JoinGroupPreferencePresenter extends JoinGroupPreferenceContract.Presenter {

    public JoinGroupPreferencePresenter(JoinGroupPreferenceContract.View view) {
        super(view);
    }

    @Override
    public void setAutoJoinDefaultGroup(boolean autoJoin) {
        LogManger.print(Log.INFO, "LOG_TAG_GROUP", "auto join default group: " + autoJoin);
        RWWrapper.setAutoJoinDefaultGroup(autoJoin);
    }

    @Override
    public boolean isDefaultEnterDefaultGroup() {
        return RWWrapper.autoJoinDefaultGroup();
    }
}
