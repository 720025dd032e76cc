package com.galdetia.pocstar.common.biz.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Unread-count badge. {@link #show(int)} shows the count (over 99 as "99+") and hides the badge
 * for zero or less. Without a background or text colour from the layout it draws a red rounded
 * badge with white text.
 */
public class MsgView extends AppCompatTextView {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final int MAX_COUNT = 99;

    public MsgView(Context context) {
        super(context);
        init(null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setIncludeFontPadding(false);
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "textColor") == null) {
            setTextColor(Color.WHITE);
        }
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "textSize") == null) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        }
        if (getBackground() == null) {
            GradientDrawable badge = new GradientDrawable();
            badge.setColor(Color.parseColor("#FFE53935"));
            badge.setCornerRadius(dp(9));
            setBackground(badge);
            setMinWidth((int) dp(18));
            setMinHeight((int) dp(18));
            int pad = (int) dp(4);
            setPadding(pad, 0, pad, 0);
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Shows the unread count; zero or a negative count hides the badge.
     */
    public void show(int count) {
        if (count <= 0) {
            setText("");
            setVisibility(View.GONE);
            return;
        }
        setText(count > MAX_COUNT ? MAX_COUNT + "+" : String.valueOf(count));
        setVisibility(View.VISIBLE);
    }
}
