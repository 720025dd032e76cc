package com.galdetia.pocstar.common.biz.widget.pagerecycler;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.galdetia.pocstar.common.R;

/**
 * Page dots: one dot per page, the selected page drawn in the primary colour.
 */
public class IndicatorView extends LinearLayout {

    private int selectedColor;
    private int normalColor;
    private int selectedPage = 0;

    public IndicatorView(Context context) {
        super(context);
        init(context);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        selectedColor = ContextCompat.getColor(context, R.color.pocstar_colorPrimary);
        normalColor = Color.parseColor("#4D999999");
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Rebuilds the dots for the given number of pages; the first page is selected.
     */
    public void initIndicator(int pageCount) {
        removeAllViews();
        int size = dp(6);
        int margin = dp(4);
        for (int i = 0; i < pageCount; i++) {
            View dot = new View(getContext());
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            dot.setBackground(drawable);
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = margin;
            params.rightMargin = margin;
            addView(dot, params);
        }
        selectedPage = 0;
        refreshDots();
    }

    /**
     * Highlights the dot of the given page; an index outside the dots selects none.
     */
    public void setSelectedPage(int page) {
        selectedPage = page;
        refreshDots();
    }

    private void refreshDots() {
        for (int i = 0; i < getChildCount(); i++) {
            View dot = getChildAt(i);
            if (dot.getBackground() instanceof GradientDrawable) {
                ((GradientDrawable) dot.getBackground()).setColor(i == selectedPage ? selectedColor : normalColor);
            }
            dot.setSelected(i == selectedPage);
        }
    }
}
