package com.galdetia.pocstar.common.biz.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Single-line text that scrolls as a marquee. A TextView only runs its marquee while it is
 * focused or selected; {@link #setAutoFocused(boolean)} makes the view report itself as focused,
 * so the marquee runs without real focus. List rows that call setSelected(true) on the focused
 * row still get their marquee from the selected state.
 */
public class AutoFocusMarqueeTextView extends AppCompatTextView {

    private boolean autoFocused = false;

    public AutoFocusMarqueeTextView(Context context) {
        super(context);
        init();
    }

    public AutoFocusMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoFocusMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setHorizontallyScrolling(true);
    }

    /**
     * With true the view counts as focused, so the marquee keeps running.
     */
    public void setAutoFocused(boolean autoFocused) {
        if (this.autoFocused == autoFocused) {
            return;
        }
        this.autoFocused = autoFocused;
        // A new layout starts the marquee again when the view counts as focused.
        requestLayout();
        invalidate();
    }

    @Override
    public boolean isFocused() {
        return autoFocused || super.isFocused();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // Losing real focus must not stop the marquee of an auto-focused view.
        if (focused || !autoFocused) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // The marquee pauses while the window has no focus; an auto-focused view keeps it.
        if (hasWindowFocus || !autoFocused) {
            super.onWindowFocusChanged(hasWindowFocus);
        }
    }
}
