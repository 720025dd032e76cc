package com.galdetia.pocstar.common.biz.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Single-line text whose marquee always runs: the view always counts as focused.
 */
public class MarqueeTextView extends AutoFocusMarqueeTextView {

    public MarqueeTextView(Context context) {
        super(context);
        setAutoFocused(true);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAutoFocused(true);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAutoFocused(true);
    }
}
