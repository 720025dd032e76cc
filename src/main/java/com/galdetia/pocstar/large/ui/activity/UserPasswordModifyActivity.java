/*
 * Provides the change-password form: old, new and confirmation fields, each with an eye icon that
 * switches the field between plain and masked text. The save row reads all three fields and passes
 * them to the presenter, which does the checking and the request and reports back through
 * submitPasswordModifyResult. After a successful change a dialog makes the user log out and go to
 * the login screen; a failure only shows a toast.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.util.Log;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.biz.dialog.CommonConfirmBaseDialog;
import com.galdetia.pocstar.common.biz.dialog.CommonConfirmTitleDialog;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.contract.UserPasswordModifyContract;
import com.galdetia.pocstar.common.presenter.UserPasswordModifyPresenter;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityUserPasswordModifyBinding;

public class UserPasswordModifyActivity extends PocBaseActivity<UserPasswordModifyPresenter, LargeActivityUserPasswordModifyBinding> implements UserPasswordModifyContract.View, View.OnClickListener {


    public static void start() {
        Intent intent = new Intent(BaseApplication.context(), UserPasswordModifyActivity.class);
        ActivityUtils.startActivity(intent);
    }


    @Override
    public LargeActivityUserPasswordModifyBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityUserPasswordModifyBinding.inflate(inflater);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        CommUtils.initCommTitle(this, viewBinding.rlTitle, R.string.setting_change_the_password);
        // The three values are read raw, with no trimming, so spaces count as part of each
        // password. The keyboard is hidden before the presenter is called.
        viewBinding.llSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "commit change pwd");
                String pwdOld = viewBinding.etPwdOld.getText().toString();
                String pwdNew = viewBinding.etPwdNew.getText().toString();
                String pwdConfirm = viewBinding.etPwdConfirm.getText().toString();
                KeyboardUtils.hideSoftInput(mActivity);
                mPresenter.submitPasswordModify(pwdOld, pwdNew, pwdConfirm);
            }
        });
        viewBinding.imgEyeOld.setOnClickListener(this);
        viewBinding.imgEyeNew.setOnClickListener(this);
        viewBinding.imgEyeConfrom.setOnClickListener(this);

    }

    @Override
    public UserPasswordModifyPresenter createPresenter() {
        return new UserPasswordModifyPresenter(this);
    }

    /**
     * The icon's selected state is the only record of whether its field is visible. An unselected
     * icon shows plain text and becomes selected; a selected icon masks the text again and clears.
     * Each icon toggles on its own, so one field can be shown while the others stay masked.
     */
    private void setEdiText(EditText etContent, ImageView imgEye) {
        if (!imgEye.isSelected()) {//未选中时显示明文
            etContent.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            imgEye.setSelected(true);
        } else {
            etContent.setTransformationMethod(PasswordTransformationMethod.getInstance());
            imgEye.setSelected(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Pairs each eye icon with its own field; ids not listed here are ignored.
        int id = v.getId();
        if (id == R.id.imgEyeOld) {
            setEdiText(viewBinding.etPwdOld, viewBinding.imgEyeOld);
        } else if (id == R.id.imgEyeNew) {
            setEdiText(viewBinding.etPwdNew, viewBinding.imgEyeNew);
        } else if (id == R.id.imgEyeConfrom) {
            setEdiText(viewBinding.etPwdConfirm, viewBinding.imgEyeConfrom);
        }
    }


    @Override
    public void submitPasswordModifyResult(boolean success) {
        if (success) {
            // Close and cancel are hidden, so the relogin confirm button is the only one the
            // dialog shows, and its cancel callback is left empty.
            CommonConfirmTitleDialog.build(UserPasswordModifyActivity.this)
                    .msg(getString(R.string.change_pwd_success))
                    .hideClose()
                    .hideCancel()
                    .confirmText(getString(R.string.relogin))
                    .action(new CommonConfirmBaseDialog.ConfrimAction() {
                        @Override
                        public void confirm(CommonConfirmBaseDialog dialog) {
                            //主动登出
                            CommUtils.loginOut();
                            // The session is ended before the login screen opens. The dialog is
                            // dismissed before finish so that it does not outlive its activity
                            // window.
                            LoginActivity.start();
                            dialog.dismiss();
                            finish();
                        }

                        @Override
                        public void cancel(CommonConfirmBaseDialog dialog) {

                        }
                    });

        } else {
            // On failure only a toast is shown, and the typed passwords stay in place for another
            // attempt.
            showToastById(R.string.account_manager_password_modify_fail);
        }
    }

}
