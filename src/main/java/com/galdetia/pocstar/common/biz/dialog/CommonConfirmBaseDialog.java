/*
 * Builds a rounded white confirm dialog in code. A title and message sit above a row holding
 * cancel and confirm, split by a divider, with a close icon laid over the top-right corner. Cancel
 * and close share one handler, so the action cannot tell them apart. Each click calls the action
 * first, if one is set, and then dismisses. Subclasses reach the protected views to change text
 * and visibility, and they call refreshButtonDivider after hiding a button.
 */
package com.galdetia.pocstar.common.biz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdetia.pocstar.common.R;

/**
 * A confirm dialog: an optional title, a message and cancel / confirm buttons, plus a close button
 * in the corner. Cancel, confirm and close reach the {@link ConfrimAction}; the dialog then closes.
 * The views are built in code.
 */
public class CommonConfirmBaseDialog extends Dialog {

    /**
     * Starts as GONE, so it takes no space until a subclass makes it visible.
     */
    protected final TextView tvTitle;
    protected final TextView tvMsg;
    protected final TextView tvCancel;
    protected final TextView tvConfirm;
    protected final ImageView ivClose;
    protected final View buttonDivider;

    /**
     * Null until a subclass sets it; clicks then only dismiss the dialog.
     */
    protected ConfrimAction action;

    public CommonConfirmBaseDialog(Context context) {
        super(context, R.style.CommDialog);
        FrameLayout root = new FrameLayout(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // 8 dp turned into pixels; at density 2.0 that is 16 px.
        background.setCornerRadius(dp(8));
        root.setBackground(background);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(0, dp(20), 0, 0);

        tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setPadding(dp(20), 0, dp(20), dp(10));
        tvTitle.setVisibility(View.GONE);
        content.addView(tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        tvMsg = new TextView(context);
        tvMsg.setGravity(Gravity.CENTER);
        tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvMsg.setTextColor(Color.DKGRAY);
        tvMsg.setPadding(dp(20), dp(10), dp(20), dp(20));
        content.addView(tvMsg, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.LTGRAY);
        // Height 1 is raw pixels, not dp, so the line is one pixel thin on every screen.
        content.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        tvCancel = button(context, context.getString(R.string.cancel), Color.DKGRAY);
        buttonDivider = new View(context);
        buttonDivider.setBackgroundColor(Color.LTGRAY);
        tvConfirm = button(context, context.getString(R.string.confirm), Color.rgb(0x1E, 0x88, 0xE5));
        // Width 0 with weight 1 splits the row evenly between the buttons; if one becomes GONE,
        // the other takes the whole row.
        buttons.addView(tvCancel, new LinearLayout.LayoutParams(0, dp(48), 1));
        buttons.addView(buttonDivider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(tvConfirm, new LinearLayout.LayoutParams(0, dp(48), 1));
        content.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ivClose = new ImageView(context);
        ivClose.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        ivClose.setPadding(dp(8), dp(8), dp(8), dp(8));
        // Added after the content, so the FrameLayout draws it on top, pinned to the top-right
        // corner.
        root.addView(ivClose, new FrameLayout.LayoutParams(dp(40), dp(40), Gravity.END | Gravity.TOP));

        // The close icon goes through the cancel path, so closing counts as cancel for the action.
        tvCancel.setOnClickListener(v -> onCancelClick());
        ivClose.setOnClickListener(v -> onCancelClick());
        tvConfirm.setOnClickListener(v -> onConfirmClick());
        setContentView(root);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // Sets the window to 80% of the screen width each time the dialog starts, with height
            // wrapping the content; e.g. a 1080 px wide screen gives 864 px.
            int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    protected void onConfirmClick() {
        if (action != null) {
            // The action runs before dismiss, so it still gets the showing dialog and can read its
            // views.
            action.confirm(this);
        }
        dismiss();
    }

    protected void onCancelClick() {
        if (action != null) {
            action.cancel(this);
        }
        dismiss();
    }

    /**
     * Hides the divider once one of the two buttons is gone.
     */
    protected void refreshButtonDivider() {
        // Only VISIBLE counts, so a button set INVISIBLE also hides the divider.
        boolean both = tvCancel.getVisibility() == View.VISIBLE && tvConfirm.getVisibility() == View.VISIBLE;
        buttonDivider.setVisibility(both ? View.VISIBLE : View.GONE);
    }

    private TextView button(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(color);
        view.setText(text);
        view.setFocusable(true);
        view.setClickable(true);
        return view;
    }

    protected int dp(float value) {
        // Rounds to the nearest pixel; 20 dp at density 1.5 gives 30 px.
        return Math.round(value * getContext().getResources().getDisplayMetrics().density);
    }

    /**
     * Both methods receive the dialog itself before it is dismissed.
     */
    public interface ConfrimAction {
        void confirm(CommonConfirmBaseDialog dialog);

        void cancel(CommonConfirmBaseDialog dialog);
    }
}
