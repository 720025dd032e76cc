/*
 * Shows a spinning ProgressBar in a dark, translucent rounded box. Neither the back key nor
 * outside taps can close it, so the caller must dismiss it. showDialog shows it only when it is
 * not already showing.
 */
package com.galdetia.pocstar.common.biz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.galdetia.pocstar.common.R;

/**
 * A busy indicator over the screen. It cannot be cancelled by the user; the owner dismisses it.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.CommDialog);
        FrameLayout root = new FrameLayout(context);
        // 20 dp of padding, with the corner radius half of it; e.g. 40 px of padding at density
        // 2.0 gives 20 px corners.
        int padding = Math.round(20 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // Alpha 0xCC is about 80% opaque.
        background.setColor(Color.argb(0xCC, 0x33, 0x33, 0x33));
        background.setCornerRadius(padding / 2f);
        root.setBackground(background);
        root.addView(new ProgressBar(context));
        setContentView(root);
        // With both flags off, setCancelable blocks the back key and the other blocks outside
        // taps.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void showDialog() {
        if (!isShowing()) {
            show();
        }
    }
}
