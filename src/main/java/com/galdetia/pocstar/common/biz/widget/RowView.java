package com.galdetia.pocstar.common.biz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * A settings row: title on the left, a value on the right and an arrow at the end. The row
 * itself is the clickable view; the arrow shows once a click listener is set.
 * <p>
 * Configured with plain attributes: {@code android:text} is the title and {@code android:hint}
 * the right-hand text shown until {@link #setRightStr(String)} sets a value.
 */
public class RowView extends LinearLayout {

    private static final int[] ATTRS = {android.R.attr.text, android.R.attr.hint};

    private TextView tvTitle;
    private TextView tvRight;
    private TextView tvArrow;

    public RowView(Context context) {
        super(context);
        init(context, null);
    }

    public RowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        setFocusable(true);
        if (getMinimumHeight() == 0) {
            setMinimumHeight(dp(52));
        }
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(dp(16), getPaddingTop(), dp(16), getPaddingBottom());
        }

        CharSequence title = null;
        CharSequence hint = null;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            title = a.getText(0);
            hint = a.getText(1);
            a.recycle();
        }

        tvTitle = new TextView(context);
        tvTitle.setSingleLine(true);
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvTitle.setTextColor(Color.parseColor("#FF333333"));
        tvTitle.setText(title);
        addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        tvRight = new TextView(context);
        tvRight.setSingleLine(true);
        tvRight.setEllipsize(TextUtils.TruncateAt.END);
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvRight.setTextColor(Color.parseColor("#FF999999"));
        tvRight.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        tvRight.setHint(hint);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.leftMargin = dp(8);
        addView(tvRight, rightParams);

        tvArrow = new TextView(context);
        tvArrow.setText("\u203A");
        tvArrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tvArrow.setTextColor(Color.parseColor("#FF999999"));
        tvArrow.setVisibility(hasOnClickListeners() ? VISIBLE : GONE);
        LayoutParams arrowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        arrowParams.leftMargin = dp(8);
        addView(tvArrow, arrowParams);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        // Also called from the View constructor (android:onClick), before the children exist.
        if (tvArrow != null) {
            tvArrow.setVisibility(l == null ? GONE : VISIBLE);
        }
    }

    /**
     * Sets the value shown on the right; null or empty shows the hint again.
     */
    public void setRightStr(String value) {
        tvRight.setText(value);
    }

    public void setRightColor(@ColorRes int colorRes) {
        tvRight.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }
}
