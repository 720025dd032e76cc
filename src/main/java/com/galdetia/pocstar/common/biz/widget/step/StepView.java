/*
 * Builds a vertical timeline of one row per adapter item. setAdapter only stores the adapter; rows
 * appear when onDataChanged runs, and it throws away and rebuilds every row each time. Each row is
 * a horizontal LinearLayout holding a 28dp StepMarker and the item's view, which takes the
 * remaining width. The markers are inner-class instances and read the outer view's colors each
 * time they draw.
 */
package com.galdetia.pocstar.common.biz.widget.step;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.galdetia.pocstar.common.biz.widget.step.adapter.StepAdapter;

/**
 * Vertical timeline: one row per adapter item, each with a dot on a line at the left and the
 * item's view beside it. {@link #onDataChanged()} rebuilds the rows from the adapter.
 */
public class StepView<T> extends LinearLayout {

    /**
     * Replacing the adapter does not change what is shown until onDataChanged is called.
     */
    private StepAdapter<T> adapter;
    /**
     * These colors are read by every StepMarker on each draw, one for the line and one for the
     * dot.
     */
    private int lineColor = Color.parseColor("#FFE5E5E5");
    private int dotColor = Color.parseColor("#FF00B4A3");

    public StepView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(StepAdapter<T> adapter) {
        this.adapter = adapter;
    }

    /**
     * Removes every row and adds one per adapter item.
     */
    public void onDataChanged() {
        // Old rows are removed first so that repeated calls do not stack duplicate rows.
        removeAllViews();
        // Without an adapter the view stays empty after the rows are cleared.
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View content = adapter.getItem(this, i, adapter.getData(i));
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            // The first and last flags drop the line above the first dot and below the last dot,
            // so the timeline starts and ends on a dot.
            StepMarker marker = new StepMarker(getContext(), i == 0, i == count - 1);
            // MATCH_PARENT height makes the marker as tall as its row, so the lines of
            // neighbouring rows meet at the row borders.
            row.addView(marker, new LayoutParams(dp(28), LayoutParams.MATCH_PARENT));
            // A null item view leaves a row that holds only the marker.
            if (content != null) {
                row.addView(content, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * The cast truncates toward zero, so on a 1.5 density screen 5dp gives 7 pixels, not 7.5.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Dot of one step with the line joining it to the steps above and below.
     */
    private class StepMarker extends View {
        private final boolean first;
        private final boolean last;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        StepMarker(Context context, boolean first, boolean last) {
            super(context);
            this.first = first;
            this.last = last;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float cx = getWidth() / 2f;
            float radius = dp(5);
            // The dot sits at the row's vertical middle but never lower than 20dp from the top. A
            // 100dp row puts it at 20dp and a 30dp row at 15dp.
            float cy = Math.min(getHeight() / 2f, dp(20));
            paint.setStrokeWidth(dp(1));
            paint.setColor(lineColor);
            // Both segments stop one radius from the centre, so neither line is drawn across the
            // dot.
            if (!first) {
                canvas.drawLine(cx, 0, cx, cy - radius, paint);
            }
            if (!last) {
                canvas.drawLine(cx, cy + radius, cx, getHeight(), paint);
            }
            // The dot is drawn last with the default fill style, on top of the line ends.
            paint.setColor(dotColor);
            canvas.drawCircle(cx, cy, radius, paint);
        }
    }
}
