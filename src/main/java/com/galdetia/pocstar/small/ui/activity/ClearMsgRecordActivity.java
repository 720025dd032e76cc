/*
 * Dialog asking whether to clear all message records. Confirm passes the clearing to the presenter
 * and then closes, while cancel just closes. The up key moves focus to confirm and the down key
 * moves it to cancel.
 */
package com.galdetia.pocstar.small.ui.activity;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.galdetia.pocstar.common.base.StdAdapterBaseActivity;
import com.galdetia.pocstar.small.databinding.SmallActivityClearMsgRecordBinding;
import com.galdetia.pocstar.small.ui.contract.ClearMsgRecordContract;
import com.galdetia.pocstar.small.ui.presenter.ClearMsgRecordPresenter;

/**
 * 是否清除消息记录弹框
 */
public class ClearMsgRecordActivity extends StdAdapterBaseActivity<ClearMsgRecordPresenter, SmallActivityClearMsgRecordBinding> implements ClearMsgRecordContract.View {

    @NonNull
    @Override
    public SmallActivityClearMsgRecordBinding initViewBinding(@NonNull LayoutInflater inflater) {
        return SmallActivityClearMsgRecordBinding.inflate(inflater);
    }

    @Override
    public ClearMsgRecordPresenter createPresenter() {
        return new ClearMsgRecordPresenter(this);
    }

    @Override
    public void initView() {
        viewBinding.tvConfirm.setOnClickListener(v -> {
            clearAllMsg();
        });
        viewBinding.tvCancel.setOnClickListener(v -> {
            finish();
        });
    }

    /**
     * The dialog closes right after handing the clearing to the presenter, without waiting for any
     * result.
     */
    private void clearAllMsg() {
        mPresenter.clearAllMsg();
        finish();
    }

    @Override
    public void initData() {
        setInterceptPad(true, false);
    }

    @Override
    protected void onStdUp(String msg) {
        // Focus is requested only when confirm lacks it, so repeated up presses do nothing once it
        // is focused.
        if (!viewBinding.tvConfirm.hasFocus()) {
            viewBinding.tvConfirm.setFocusable(true);
            viewBinding.tvConfirm.requestFocus();
        }
    }

    @Override
    protected void onStdDown(String msg) {
        // Mirrors onStdUp for the cancel button, so down presses settle on cancel.
        if (!viewBinding.tvCancel.hasFocus()) {
            viewBinding.tvCancel.setFocusable(true);
            viewBinding.tvCancel.requestFocus();
        }
    }
}
