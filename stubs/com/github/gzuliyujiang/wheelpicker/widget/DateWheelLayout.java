// Stand-in for AndroidPicker (not served): three linked NumberPicker wheels (year, month, day) built in code, kept inside a date range.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

import java.util.Calendar;

public class DateWheelLayout extends LinearLayout {
    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    private DateEntity start;
    private DateEntity end;
    private boolean resetWhenLinkage = true;

    public DateWheelLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearWheel = addWheel(context);
        monthWheel = addWheel(context);
        dayWheel = addWheel(context);
        yearWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (resetWhenLinkage) {
                monthWheel.setValue(monthWheel.getMinValue());
            }
            linkMonths();
        });
        monthWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (resetWhenLinkage) {
                dayWheel.setValue(dayWheel.getMinValue());
            }
            linkDays();
        });
        setRange(DateEntity.yearOnFuture(-10), DateEntity.yearOnFuture(10), DateEntity.today());
    }

    private NumberPicker addWheel(Context context) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setWrapSelectorWheel(false);
        wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /** Limits the wheels to start..end and selects the default date. */
    public void setRange(DateEntity start, DateEntity end, DateEntity defaultValue) {
        this.start = start;
        this.end = end;
        yearWheel.setMinValue(start.getYear());
        yearWheel.setMaxValue(end.getYear());
        yearWheel.setValue(defaultValue.getYear());
        linkMonths();
        monthWheel.setValue(defaultValue.getMonth());
        linkDays();
        dayWheel.setValue(defaultValue.getDay());
    }

    /** Whether changing the year (month) jumps month (day) back to its first allowed value. */
    public void setResetWhenLinkage(boolean reset) {
        this.resetWhenLinkage = reset;
    }

    /** Applies android:textSize and android:textColor of the style to the wheels. */
    public void setStyle(int styleRes) {
        TypedArray a = getContext().obtainStyledAttributes(styleRes, new int[]{android.R.attr.textSize, android.R.attr.textColor});
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                for (NumberPicker wheel : new NumberPicker[]{yearWheel, monthWheel, dayWheel}) {
                    if (a.hasValue(0)) {
                        wheel.setTextSize(a.getDimension(0, wheel.getTextSize()));
                    }
                    if (a.hasValue(1)) {
                        wheel.setTextColor(a.getColor(1, wheel.getTextColor()));
                    }
                }
            }
        } finally {
            a.recycle();
        }
    }

    public int getSelectedYear() {
        return yearWheel.getValue();
    }

    public int getSelectedMonth() {
        return monthWheel.getValue();
    }

    public int getSelectedDay() {
        return dayWheel.getValue();
    }

    private void linkMonths() {
        int year = yearWheel.getValue();
        int min = year == start.getYear() ? start.getMonth() : 1;
        int max = year == end.getYear() ? end.getMonth() : 12;
        monthWheel.setMinValue(min);
        monthWheel.setMaxValue(max);
        linkDays();
    }

    private void linkDays() {
        int year = yearWheel.getValue();
        int month = monthWheel.getValue();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int min = year == start.getYear() && month == start.getMonth() ? start.getDay() : 1;
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == end.getYear() && month == end.getMonth()) {
            max = Math.min(max, end.getDay());
        }
        dayWheel.setMinValue(min);
        dayWheel.setMaxValue(max);
    }
}
