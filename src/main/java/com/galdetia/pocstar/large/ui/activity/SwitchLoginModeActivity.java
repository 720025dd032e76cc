/*
 * Lets the user pick one of three login modes. Tapping a row sends its mode string to the
 * presenter. initData asks the presenter to load the current mode. refreshSwitchLoginMode and
 * startLoginActivity form the view side of the contract: the first highlights the row for a mode,
 * and the second opens the login screen for a chosen mode.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.util.Log;
import android.view.LayoutInflater;

import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.contract.SwitchLoginModeContract;
import com.galdetia.pocstar.common.presenter.SwitchLoginModePresenter;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivitySwitchLoginModeBinding;

public class SwitchLoginModeActivity extends PocBaseActivity<SwitchLoginModePresenter, LargeActivitySwitchLoginModeBinding> implements SwitchLoginModeContract.View{

    @Override
    public LargeActivitySwitchLoginModeBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivitySwitchLoginModeBinding.inflate(inflater);
    }

    @Override
    public SwitchLoginModePresenter createPresenter() {
        return new SwitchLoginModePresenter(this);
    }

    @Override
    public void initView() {
        CommUtils.initCommTitle(this, viewBinding.rlTitle, R.string.change_login_way);
        viewBinding.tvIccid.setOnClickListener(view -> mPresenter.switchLoginMode("iccid"));
        // The IMEI row sends "serial", matching the case label used in refreshSwitchLoginMode.
        viewBinding.tvImei.setOnClickListener(view -> mPresenter.switchLoginMode("serial"));
        viewBinding.tvAccount.setOnClickListener(view -> mPresenter.switchLoginMode("account"));

    }

    @Override
    public void initData() {
        mPresenter.loadSwitchLoginMode();
    }

    @Override
    public void refreshSwitchLoginMode(String loginMode) {
        // A switch on a String throws on null. Any value other than "iccid" or "serial", including
        // "account", selects the account row. Rows are only ever set selected here, never cleared.
        switch (loginMode) {
            case "iccid":
                viewBinding.tvIccid.setSelected(true);
                break;
            case "serial":
                viewBinding.tvImei.setSelected(true);
                break;
            default:
                viewBinding.tvAccount.setSelected(true);
                break;
        }
    }

    @Override
    public void startLoginActivity(String loginMode) {
        // Logs the mode before handing it to LoginActivity.start.
        LogManger.print(Log.DEBUG, "LOG_TAG_LOGIN", "用户从设置切换登录方式,进入到登录UI loginMode=" + loginMode);
        LoginActivity.start(loginMode);
    }

}
