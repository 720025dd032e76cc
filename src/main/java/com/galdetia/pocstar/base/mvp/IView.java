package com.galdetia.pocstar.base.mvp;

import androidx.annotation.StringRes;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Base of every contract View. The toast helpers have defaults, so a view that declares nothing
 * beyond IView still shows messages.
 */
public interface IView {

    default void showToastById(@StringRes int resId) {
        ToastUtils.showShort(resId);
    }

    default void showMessage(String msg) {
        ToastUtils.showShort(msg);
    }
}
