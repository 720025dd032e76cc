/*
 * Builds a dark, translucent rounded box in code with a ProgressBar above a white message. The
 * static show creates the dialog, sets its message, cancel behaviour and listener, shows it and
 * returns it. The caller can then change the text with setMessage or dismiss it. Outside taps
 * never close it, and the back key closes it only when cancelable is true.
 */
package com.galdetia.pocstar.common.biz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galdetia.pocstar.common.R;

/**
 * The "logging in" dialog: a spinning indicator above a message.
 */
public class LoginAnimationDialog extends Dialog {

    /**
     * Kept as a field so setMessage can change the text while the dialog shows.
     */
    private final TextView tvMsg;

    public LoginAnimationDialog(Context context) {
        super(context, R.style.CommDialog);
        float density = context.getResources().getDisplayMetrics().density;
        // 24 dp on every side; at density 2.0 that is 48 px.
        int padding = Math.round(24 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.argb(0xCC, 0x33, 0x33, 0x33));
        background.setCornerRadius(8 * density);
        root.setBackground(background);
        root.addView(new ProgressBar(context), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvMsg = new TextView(context);
        tvMsg.setTextColor(Color.WHITE);
        tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvMsg.setGravity(Gravity.CENTER);
        // A 12 dp top gap between the indicator and the text.
        tvMsg.setPadding(0, Math.round(12 * density), 0, 0);
        root.addView(tvMsg, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    public void setMessage(String msg) {
        tvMsg.setText(msg);
    }

    /**
     * Creates and shows the dialog with the message; cancelListener may be null.
     */
    public static LoginAnimationDialog show(Context context, String msg, boolean cancelable,
                                            DialogInterface.OnCancelListener cancelListener) {
        LoginAnimationDialog dialog = new LoginAnimationDialog(context);
        dialog.setMessage(msg);
        // When false, the back key cannot close the dialog and cancelListener never fires.
        dialog.setCancelable(cancelable);
        // Outside taps stay off even when cancelable is true.
        dialog.setCanceledOnTouchOutside(false);
        // A null listener just means nothing is called on cancel.
        dialog.setOnCancelListener(cancelListener);
        // Shows the dialog at once; the caller holds the returned dialog and is the one to dismiss
        // it.
        dialog.show();
        return dialog;
    }
}
