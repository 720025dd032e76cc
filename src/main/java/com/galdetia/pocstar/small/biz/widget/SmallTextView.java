package com.galdetia.pocstar.small.biz.widget;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text for small screens: long text scrolls inside the view, so the up and down keys can move
 * through it when the view has focus.
 */
public class SmallTextView extends AppCompatTextView {

    public SmallTextView(Context context) {
        super(context);
        init();
    }

    public SmallTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SmallTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setMovementMethod(ScrollingMovementMethod.getInstance());
        setVerticalScrollBarEnabled(true);
    }
}
