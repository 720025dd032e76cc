/*
 * Shows the signed-in user's display name, account id and role, and lets the user open the name
 * editor. The presenter made in createPresenter is asked in initData to load the values, and it
 * passes them back through refreshUserInfo. The name row is the only view given this activity's
 * click listener.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.contract.UserInfoContract;
import com.galdetia.pocstar.common.presenter.UserInfoPresenter;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityUserInfoBinding;

public class UserInfoActivity extends PocBaseActivity<UserInfoPresenter, LargeActivityUserInfoBinding> implements UserInfoContract.View, View.OnClickListener {


    /**
     * Builds the intent on the application context and starts it through ActivityUtils, so a
     * caller needs no Activity of its own.
     */
    public static void start() {
        Intent intent = new Intent(BaseApplication.context(), UserInfoActivity.class);
        ActivityUtils.startActivity(intent);
    }


    @Override
    public LargeActivityUserInfoBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityUserInfoBinding.inflate(inflater);
    }

    @Override
    public void initView() {
        CommUtils.initCommTitle(this, viewBinding.rlTitle, R.string.account_manager);
        viewBinding.llEditName.setOnClickListener(this);
    }

    @Override
    public void initData() {
        mPresenter.loadUserInfo();
    }

    @Override
    public UserInfoPresenter createPresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    public void onClick(View v) {
        // Only the name row is registered with this listener, so this id check is the one path
        // that opens the name editor.
        if (v.getId() == R.id.llEditName) {
            UserInfoModifyActivity.start();
        }
    }

    @Override
    public void refreshUserInfo(String userId, String userName, String roleName) {
        viewBinding.tvName.setText(userName);
        viewBinding.rowAccount.setRightStr(userId);
        viewBinding.rowRole.setRightStr(roleName);
    }

    @Override
    public void refreshAccountExpirationTime(String validity) {

    }

}
