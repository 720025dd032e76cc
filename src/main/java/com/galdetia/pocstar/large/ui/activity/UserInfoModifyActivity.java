/*
 * Lets the user change their display name. initData asks the presenter for the current name, which
 * comes back through refreshUsername and fills the input. As the user types, the listener checks
 * only the newly added text and rolls back any input that holds emoji or special characters. The
 * save row sends the trimmed name to the presenter, and the outcome arrives in
 * submitUserNameModifyResult.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.content.Intent;
import android.text.Selection;
import android.text.Spannable;
import android.view.LayoutInflater;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.contract.UserInfoModifyContract;
import com.galdetia.pocstar.common.presenter.UserInfoModifyPresenter;
import com.galdetia.pocstar.common.utils.BizUtil;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.common.utils.EtRegexUtils;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityUserInfoModifyBinding;

public class UserInfoModifyActivity extends PocBaseActivity<UserInfoModifyPresenter, LargeActivityUserInfoModifyBinding> implements UserInfoModifyContract.View {


    public static void start() {
        Intent intent = new Intent(BaseApplication.context(), UserInfoModifyActivity.class);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public LargeActivityUserInfoModifyBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityUserInfoModifyBinding.inflate(inflater);
    }

    @Override
    public void initView() {
        CommUtils.initCommTitle(this, viewBinding.rlTitle, R.string.account_manager_name_modify);

        // The keyboard is hidden before submitting, and leading and trailing spaces are trimmed,
        // so "  Amy " is sent as "Amy".
        viewBinding.llEditName.setOnClickListener(view -> {
            KeyboardUtils.hideSoftInput(mActivity);
            mPresenter.submitUserNameModify(viewBinding.vgUsername.getText().trim());
        });

        initInput();
    }


    private void initInput() {

        // The code treats after as the offset where the new input begins: for all = "ab#" and
        // after = 2, after_ is "ab" and only "#" is checked.
        viewBinding.vgUsername.setTextChangedListener((text, all, after, start, before) -> {

            String before_ = all.toString();
            String after_ = all.subSequence(0, after).toString();

            LogManger.print("LOG_TAG_ACCOUNT", "all=" + before_ + "/after=" + after_ + "/all.substring(start)=" + before_.substring(after));

            //判断表情和特殊符号只针对输入框新增的部分，不检查已经输入的部分
            if (EtRegexUtils.containsEmoJi(before_.substring(after)) || EtRegexUtils.containCharacter(before_.substring(after))) {

                // Rolls back to the text before the new part, so the whole pasted or typed chunk
                // is dropped even if only one of its characters is disallowed.
                viewBinding.vgUsername.setText(after_);
                // The null check covers an input that has no editable text, in which case the
                // cursor is left where setText put it.
                Spannable spanText = viewBinding.vgUsername.etContent.getText();
                if (spanText != null) {
                    Selection.setSelection(spanText, spanText.length());//设置光标在文字末尾
                }
            }

        });

    }

    @Override
    public void initData() {
        mPresenter.loadUsername();
    }

    @Override
    public UserInfoModifyPresenter createPresenter() {
        return new UserInfoModifyPresenter(this);
    }

    @Override
    public void submitUserNameModifyResult(boolean success) {
        // On success the toast shows and the screen closes. On failure it stays open with the
        // typed name, so the user can try again.
        if (success) {
            ToastUtils.showLong(R.string.name_change_success);
            ActivityUtils.finishActivity(this);
        } else {
            ToastUtils.showLong(R.string.name_change_fail);
        }
    }

    @Override
    public void refreshUsername(String userName) {
        // BizUtil fills the input and sets the selection in one step, so the loaded name is in
        // place before the user starts editing.
        BizUtil.setEditTextValueAndSelection(viewBinding.vgUsername.etContent, userName);
    }

}
