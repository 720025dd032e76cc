// Stand-in for RangeSeekBar (not served): a single-thumb seek bar drawn in code that keeps range and value and calls the listener; min/max come from the XML attributes rsb_min/rsb_max when present.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;

public class RangeSeekBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float min = 0f;
    private float max = 100f;
    private float value;
    private DecimalFormat indicatorFormat = new DecimalFormat("0");
    private OnRangeChangedListener listener;
    private boolean tracking;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("rsb_min".equals(attrs.getAttributeName(i))) {
                    min = attrs.getAttributeFloatValue(i, min);
                } else if ("rsb_max".equals(attrs.getAttributeName(i))) {
                    max = attrs.getAttributeFloatValue(i, max);
                }
            }
        }
        value = min;
        float density = context.getResources().getDisplayMetrics().density;
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(4 * density);
        progressPaint.setColor(Color.rgb(0, 180, 163));
        progressPaint.setStrokeWidth(4 * density);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12 * density);
    }

    public void setRange(float min, float max) {
        if (max < min) {
            throw new IllegalArgumentException("max must be at least min: " + min + " " + max);
        }
        this.min = min;
        this.max = max;
        setValue(value, false);
    }

    public void setProgress(float value) {
        setValue(value, false);
    }

    public void setIndicatorTextDecimalFormat(String pattern) {
        indicatorFormat = new DecimalFormat(pattern);
        invalidate();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    private void setValue(float v, boolean fromUser) {
        value = Math.max(min, Math.min(max, v));
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, value, value, fromUser);
        }
    }

    /** Position of the value along the bar, 0..1. */
    private float fraction() {
        return max > min ? (value - min) / (max - min) : 0f;
    }

    /** Value for a touch at the given position along the bar, 0..1. */
    private float valueAt(float fraction) {
        return min + Math.max(0f, Math.min(1f, fraction)) * (max - min);
    }

    /** Whether the bar runs bottom to top instead of left to right. */
    boolean isVertical() {
        return false;
    }

    /** Fraction along the bar under the touch. */
    private float touchFraction(MotionEvent event) {
        if (isVertical()) {
            int length = getHeight() - getPaddingTop() - getPaddingBottom();
            return length <= 0 ? 0f : (getHeight() - getPaddingBottom() - event.getY()) / length;
        }
        int length = getWidth() - getPaddingLeft() - getPaddingRight();
        return length <= 0 ? 0f : (event.getX() - getPaddingLeft()) / length;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tracking = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this, true);
                }
                setValue(valueAt(touchFraction(event)), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                setValue(valueAt(touchFraction(event)), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (tracking) {
                    tracking = false;
                    setValue(valueAt(touchFraction(event)), true);
                    if (listener != null) {
                        listener.onStopTrackingTouch(this, true);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float thumb = progressPaint.getStrokeWidth() * 2;
        float x0, y0, x1, y1;
        if (isVertical()) {
            x0 = x1 = getWidth() / 2f;
            y0 = getHeight() - getPaddingBottom();
            y1 = getPaddingTop();
        } else {
            y0 = y1 = getHeight() / 2f;
            x0 = getPaddingLeft();
            x1 = getWidth() - getPaddingRight();
        }
        float x = x0 + (x1 - x0) * fraction();
        float y = y0 + (y1 - y0) * fraction();
        canvas.drawLine(x0, y0, x1, y1, trackPaint);
        canvas.drawLine(x0, y0, x, y, progressPaint);
        canvas.drawCircle(x, y, thumb, progressPaint);
        if (tracking) {
            canvas.drawText(indicatorFormat.format(value), x + thumb, y - thumb, textPaint);
        }
    }
}
