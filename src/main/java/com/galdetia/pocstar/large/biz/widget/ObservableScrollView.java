/*
 * A HorizontalScrollView that reports every scroll change to an optional listener. It also keeps
 * its horizontal scroll position across layout passes.
 */
package com.galdetia.pocstar.large.biz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class ObservableScrollView extends HorizontalScrollView {
    private ScrollViewListener scrollViewListener = null;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            // The listener runs after the superclass has handled the change and receives both the
            // new and the old offsets.
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The offset is read before layout. If layout moves it, for example from 120 back to 0,
        // scrollTo restores 120. The vertical offset is always set to 0 in that call.
        int x = getScrollX();
        super.onLayout(changed, l, t, r, b);
        if (x != getScrollX()) {
            scrollTo(x, 0);
        }
    }

    public interface ScrollViewListener {
        void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
