package com.galdetia.pocstar.common.biz.widget.pagerecycler;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged grid: every page holds {@code rows x columns} cells that share the page evenly, and the
 * pages follow each other horizontally ({@link #HORIZONTAL}) or vertically ({@link #VERTICAL}).
 * Items fill a page row by row. Pair it with {@link PagerGridSnapHelper} so scrolling stops on
 * page borders. The {@link PageListener} hears about the page count and the page shown.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    public interface PageListener {
        /**
         * The number of pages changed (also reported for the first layout).
         */
        void onPageSizeChanged(int pageSize);

        /**
         * The page shown after scrolling settled, from 0.
         */
        void onPageSelect(int pageIndex);
    }

    private final int rows;
    private final int columns;
    private final int orientation;
    private final int onePageSize;

    private int offsetX;
    private int offsetY;
    private int itemWidth;
    private int itemHeight;
    private int pageCount = -1;
    private int currentPage = -1;
    private int pendingPage = -1;
    private int lastExtent;
    private boolean scrollEnabled = true;
    private PageListener pageListener;
    private RecyclerView recyclerView;
    private final Rect decorInsets = new Rect();

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
        this.orientation = orientation == VERTICAL ? VERTICAL : HORIZONTAL;
        this.onePageSize = this.rows * this.columns;
    }

    /**
     * Same as {@link #PagerGridLayoutManager(int, int, int)}; the context is not needed for the
     * layout.
     */
    public PagerGridLayoutManager(Context context, int rows, int columns, int orientation) {
        this(rows, columns, orientation);
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
        // A listener set after the first layout still learns the current state.
        if (pageListener != null && pageCount >= 0) {
            pageListener.onPageSizeChanged(pageCount);
            if (currentPage >= 0) {
                pageListener.onPageSelect(currentPage);
            }
        }
    }

    /**
     * With false the pages cannot be scrolled by touch or smooth scrolling.
     */
    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getOnePageSize() {
        return onePageSize;
    }

    public int getTotalPageCount() {
        int count = getItemCount();
        return count <= 0 ? 0 : (count + onePageSize - 1) / onePageSize;
    }

    // ----- layout -----

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        recyclerView = null;
    }

    private int usableWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int usableHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * Length of one page along the scroll direction.
     */
    private int pageExtent() {
        return orientation == HORIZONTAL ? usableWidth() : usableHeight();
    }

    private int maxOffset() {
        int pages = getTotalPageCount();
        return pages <= 1 ? 0 : (pages - 1) * Math.max(0, pageExtent());
    }

    private int scrollOffset() {
        return orientation == HORIZONTAL ? offsetX : offsetY;
    }

    private void setScrollOffset(int offset) {
        if (orientation == HORIZONTAL) {
            offsetX = offset;
            offsetY = 0;
        } else {
            offsetY = offset;
            offsetX = 0;
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.isPreLayout()) {
            return;
        }
        int count = getItemCount();
        if (count == 0) {
            removeAndRecycleAllViews(recycler);
            setScrollOffset(0);
            updatePageCount(0);
            return;
        }
        if (usableWidth() <= 0 || usableHeight() <= 0) {
            detachAndScrapAttachedViews(recycler);
            return;
        }
        itemWidth = usableWidth() / columns;
        itemHeight = usableHeight() / rows;

        if (pendingPage < 0 && lastExtent > 0 && lastExtent != pageExtent()) {
            pendingPage = Math.round(scrollOffset() / (float) lastExtent);
        }
        lastExtent = pageExtent();
        if (pendingPage >= 0) {
            setScrollOffset(pendingPage * pageExtent());
            pendingPage = -1;
        }
        setScrollOffset(Math.max(0, Math.min(scrollOffset(), maxOffset())));
        fill(recycler);
        updatePageCount(getTotalPageCount());
        if (state.getItemCount() > 0 && (recyclerView == null
                || recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE)) {
            updateCurrentPage(getPageByOffset());
        }
    }

    private Rect itemRect(int position) {
        int page = position / onePageSize;
        int index = position % onePageSize;
        int row = index / columns;
        int col = index % columns;
        int left;
        int top;
        if (orientation == HORIZONTAL) {
            left = page * usableWidth() + col * itemWidth;
            top = row * itemHeight;
        } else {
            left = col * itemWidth;
            top = page * usableHeight() + row * itemHeight;
        }
        return new Rect(left, top, left + itemWidth, top + itemHeight);
    }

    /**
     * Lays out the items that intersect the visible window and recycles the rest.
     */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        int extent = pageExtent();
        if (count == 0 || extent <= 0 || itemWidth <= 0 || itemHeight <= 0) {
            recycleScrap(recycler);
            return;
        }
        Rect visible = new Rect(offsetX, offsetY, offsetX + usableWidth(), offsetY + usableHeight());
        int firstPage = scrollOffset() / extent;
        int lastPage = Math.min(getTotalPageCount() - 1, firstPage + 1);
        for (int page = firstPage; page <= lastPage; page++) {
            int start = page * onePageSize;
            int end = Math.min(count, start + onePageSize);
            for (int position = start; position < end; position++) {
                Rect rect = itemRect(position);
                if (!Rect.intersects(rect, visible)) {
                    continue;
                }
                View child = recycler.getViewForPosition(position);
                addView(child);
                measureCell(child);
                int left = rect.left - offsetX + getPaddingLeft();
                int top = rect.top - offsetY + getPaddingTop();
                layoutDecoratedWithMargins(child, left, top, left + itemWidth, top + itemHeight);
            }
        }
        recycleScrap(recycler);
    }

    private void recycleScrap(RecyclerView.Recycler recycler) {
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            recycler.recycleView(holder.itemView);
        }
    }

    private void measureCell(View child) {
        calculateItemDecorationsForChild(child, decorInsets);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        int width = Math.max(0, itemWidth - decorInsets.left - decorInsets.right - lp.leftMargin - lp.rightMargin);
        int height = Math.max(0, itemHeight - decorInsets.top - decorInsets.bottom - lp.topMargin - lp.bottomMargin);
        child.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }

    // ----- scrolling -----

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && orientation == VERTICAL;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        int current = scrollOffset();
        int target = Math.max(0, Math.min(current + delta, maxOffset()));
        int consumed = target - current;
        if (consumed == 0) {
            return 0;
        }
        setScrollOffset(target);
        fill(recycler);
        return consumed;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            updateCurrentPage(getPageByOffset());
        }
    }

    @Override
    public void scrollToPosition(int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        scrollToPage(position / onePageSize);
    }

    /**
     * Jumps to a page without animation.
     */
    public void scrollToPage(int page) {
        int pages = getTotalPageCount();
        if (pages == 0) {
            return;
        }
        page = Math.max(0, Math.min(page, pages - 1));
        if (pageExtent() > 0) {
            setScrollOffset(page * pageExtent());
        } else {
            pendingPage = page;
        }
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (!scrollEnabled || position < 0 || position >= getItemCount()) {
            return;
        }
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
                int[] snap = getSnapOffset(getPosition(targetView));
                int distance = Math.max(Math.abs(snap[0]), Math.abs(snap[1]));
                int time = calculateTimeForDeceleration(distance);
                if (time > 0) {
                    action.update(snap[0], snap[1], time, mDecelerateInterpolator);
                }
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Nullable
    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        if (getItemCount() == 0 || pageExtent() <= 0) {
            return null;
        }
        int targetOffset = (targetPosition / onePageSize) * pageExtent();
        float direction = targetOffset < scrollOffset() ? -1f : 1f;
        return orientation == HORIZONTAL ? new PointF(direction, 0f) : new PointF(0f, direction);
    }

    /**
     * Distance {x, y} from the current scroll position to the start of the page holding the
     * given position.
     */
    int[] getSnapOffset(int position) {
        int[] out = new int[2];
        if (position < 0 || pageExtent() <= 0) {
            return out;
        }
        int target = Math.min((position / onePageSize) * pageExtent(), maxOffset());
        if (orientation == HORIZONTAL) {
            out[0] = target - offsetX;
        } else {
            out[1] = target - offsetY;
        }
        return out;
    }

    /**
     * Page nearest to the current scroll position.
     */
    int getPageByOffset() {
        int extent = pageExtent();
        if (extent <= 0) {
            return 0;
        }
        int page = Math.round(scrollOffset() / (float) extent);
        return Math.max(0, Math.min(page, Math.max(0, getTotalPageCount() - 1)));
    }

    /**
     * Page whose start lies at or before the current scroll position.
     */
    int getPageFloorByOffset() {
        int extent = pageExtent();
        if (extent <= 0) {
            return 0;
        }
        return Math.max(0, Math.min(scrollOffset() / extent, Math.max(0, getTotalPageCount() - 1)));
    }

    /**
     * An attached view of the page nearest to the current scroll position, or null.
     */
    View findSnapView() {
        int page = getPageByOffset();
        View fallback = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == null) {
                continue;
            }
            int position = getPosition(child);
            if (position / onePageSize == page) {
                if (position % onePageSize == 0) {
                    return child;
                }
                if (fallback == null) {
                    fallback = child;
                }
            }
        }
        return fallback;
    }

    private void updatePageCount(int pages) {
        if (pages != pageCount) {
            pageCount = pages;
            if (pageListener != null) {
                pageListener.onPageSizeChanged(pages);
            }
        }
    }

    private void updateCurrentPage(int page) {
        if (page != currentPage) {
            currentPage = page;
            if (pageListener != null) {
                pageListener.onPageSelect(page);
            }
        }
    }

    // ----- scroll bars -----

    @Override
    public int computeHorizontalScrollOffset(@NonNull RecyclerView.State state) {
        return offsetX;
    }

    @Override
    public int computeHorizontalScrollExtent(@NonNull RecyclerView.State state) {
        return orientation == HORIZONTAL ? usableWidth() : 0;
    }

    @Override
    public int computeHorizontalScrollRange(@NonNull RecyclerView.State state) {
        return orientation == HORIZONTAL ? Math.max(0, getTotalPageCount()) * usableWidth() : 0;
    }

    @Override
    public int computeVerticalScrollOffset(@NonNull RecyclerView.State state) {
        return offsetY;
    }

    @Override
    public int computeVerticalScrollExtent(@NonNull RecyclerView.State state) {
        return orientation == VERTICAL ? usableHeight() : 0;
    }

    @Override
    public int computeVerticalScrollRange(@NonNull RecyclerView.State state) {
        return orientation == VERTICAL ? Math.max(0, getTotalPageCount()) * usableHeight() : 0;
    }
}
