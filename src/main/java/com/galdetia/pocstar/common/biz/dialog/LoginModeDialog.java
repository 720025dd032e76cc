/*
 * Builds a rounded white panel in code with three radio-button rows, one per login way, and shows
 * it at 80% of the screen width. A click on a row first dismisses the dialog and then calls the
 * matching listener method. The three buttons are not in a RadioGroup. refreshModel sets all three
 * checked states from the mode string held by LoginWrapper.
 */
package com.galdetia.pocstar.common.biz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.biz.wrapper.LoginWrapper;

/**
 * Choice of the login way: account, IMEI or ICCID. The current way is marked (see
 * {@link #refreshModel()}); picking one tells the listener and closes the dialog.
 */
public class LoginModeDialog extends Dialog {

    private final RadioButton rbAccount;
    private final RadioButton rbImei;
    private final RadioButton rbIccid;

    public LoginModeDialog(Context context, OnCheckListener listener) {
        super(context, R.style.CommDialog);
        // Sizes below are dp turned into pixels. At density 2.0 the padding is 24 px, the corner
        // radius 16 px and each row 96 px tall.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(12 * density);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        root.setBackground(background);

        rbAccount = option(context, R.string.id_login);
        rbImei = option(context, R.string.imei_login);
        rbIccid = option(context, R.string.iccid_login);
        // Each row gets its own copy of the params, because a view keeps the LayoutParams object
        // it is added with.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, Math.round(48 * density));
        root.addView(rbAccount, params);
        root.addView(rbImei, new LinearLayout.LayoutParams(params));
        root.addView(rbIccid, new LinearLayout.LayoutParams(params));

        rbAccount.setOnClickListener(v -> {
            dismiss();
            // A null listener is allowed; the click then only closes the dialog.
            if (listener != null) {
                listener.account();
            }
        });
        rbImei.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.imei();
            }
        });
        rbIccid.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.iccid();
            }
        });
        setContentView(root);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // Runs on every show. The width is 80% of the screen width with the fraction dropped
            // by the cast, e.g. 576 px on a 720 px wide screen; the height follows the content.
            int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Marks the login way currently in use ("account", "serial" = IMEI, "iccid").
     */
    public void refreshModel() {
        String mode = LoginWrapper.instance().getLoginMode();
        // A null or unknown mode leaves all three unchecked. Calling equals on the literal keeps a
        // null mode from throwing.
        rbAccount.setChecked("account".equals(mode));
        rbImei.setChecked("serial".equals(mode));
        rbIccid.setChecked("iccid".equals(mode));
    }

    /**
     * Builds one row: its text comes from the string resource, shown as dark gray 16sp text,
     * vertically centered.
     */
    private RadioButton option(Context context, int textRes) {
        RadioButton button = new RadioButton(context);
        button.setText(textRes);
        button.setTextColor(Color.DKGRAY);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER_VERTICAL);
        return button;
    }

    public interface OnCheckListener {
        void account();

        void imei();

        void iccid();
    }
}
