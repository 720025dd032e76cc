// Stand-in for pathselector (not served usably): the open selector, closed through close().
package com.molihuan.pathselector.fragment;

import android.app.Dialog;

public class BasePathSelectFragment {
    private final Dialog dialog;

    public BasePathSelectFragment(Dialog dialog) {
        this.dialog = dialog;
    }

    public void close() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
