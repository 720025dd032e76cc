package com.galdetia.pocstar.common.utils;

import android.widget.Toast;

import androidx.annotation.StringRes;

import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.base.base.BaseApplication;

/**
 * Short toasts for the small screens: a new toast replaces the one still showing, and calls from
 * any thread are shown on the main thread.
 */
public class SmallToastUtil {

    private static Toast current;

    private SmallToastUtil() {
    }

    public static void showToast(@StringRes int resId) {
        showToast(BaseApplication.context().getString(resId));
    }

    public static void showToast(final String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        ThreadUtils.runOnUiThread(() -> {
            if (current != null) {
                current.cancel();
            }
            current = Toast.makeText(BaseApplication.context(), text, Toast.LENGTH_SHORT);
            current.show();
        });
    }
}
