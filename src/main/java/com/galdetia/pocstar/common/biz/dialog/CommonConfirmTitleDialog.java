/*
 * Adds fluent setters to the confirm dialog. build creates the dialog and shows it, and each
 * setter then changes a view of the dialog that is already showing and returns it for chaining.
 * The title stays hidden until title is called. Hiding either button also updates the divider. A
 * click before action is called only dismisses the dialog.
 */
package com.galdetia.pocstar.common.biz.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * The confirm dialog with a fluent setup: {@code build(context)} shows it at once and each setter
 * changes the showing dialog, e.g. {@code build(this).msg(text).action(action)}.
 */
public class CommonConfirmTitleDialog extends CommonConfirmBaseDialog {

    public CommonConfirmTitleDialog(Context context) {
        super(context);
    }

    /**
     * Creates the dialog and shows it (unless its activity is finishing).
     */
    public static CommonConfirmTitleDialog build(Context context) {
        CommonConfirmTitleDialog dialog = new CommonConfirmTitleDialog(context);
        // Skips show only when the context is an Activity that is finishing; any other context is
        // shown. The dialog is returned either way, unshown in the skipped case.
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    public CommonConfirmTitleDialog title(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public CommonConfirmTitleDialog msg(String msg) {
        tvMsg.setText(msg);
        return this;
    }

    public CommonConfirmTitleDialog msgColor(@ColorRes int colorRes) {
        // Takes a color resource id, not a color value; ContextCompat resolves it against the
        // dialog's context.
        tvMsg.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        return this;
    }

    public CommonConfirmTitleDialog cancelText(String text) {
        tvCancel.setText(text);
        return this;
    }

    public CommonConfirmTitleDialog confirmText(String text) {
        tvConfirm.setText(text);
        return this;
    }

    public CommonConfirmTitleDialog hideClose() {
        ivClose.setVisibility(View.GONE);
        return this;
    }

    public CommonConfirmTitleDialog hideCancel() {
        tvCancel.setVisibility(View.GONE);
        // Keeps the divider from standing alone beside the one remaining button.
        refreshButtonDivider();
        return this;
    }

    public CommonConfirmTitleDialog hideConfirm() {
        tvConfirm.setVisibility(View.GONE);
        refreshButtonDivider();
        return this;
    }

    public CommonConfirmTitleDialog action(ConfrimAction action) {
        this.action = action;
        return this;
    }
}
