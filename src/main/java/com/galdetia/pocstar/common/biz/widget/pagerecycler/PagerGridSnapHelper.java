/*
 * Snaps a PagerGridLayoutManager page by page by handing each snap question to the layout manager.
 * findSnapView and getSnapOffset supply the view to settle on and the distance to it.
 * findTargetSnapPosition turns fling velocity into a target page and returns that page's first
 * adapter position. With any other layout manager there is no snap view, the distance is zero and
 * the target is NO_POSITION.
 */
package com.galdetia.pocstar.common.biz.widget.pagerecycler;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Snaps a {@link PagerGridLayoutManager} to whole pages: a fling moves one page in its
 * direction, a slow drag settles on the nearest page.
 */
public class PagerGridSnapHelper extends SnapHelper {

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        if (layoutManager instanceof PagerGridLayoutManager) {
            return ((PagerGridLayoutManager) layoutManager).getSnapOffset(layoutManager.getPosition(targetView));
        }
        // A zero distance on both axes leaves a layout manager that is not a pager grid wherever
        // it stopped.
        return new int[2];
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof PagerGridLayoutManager) {
            return ((PagerGridLayoutManager) layoutManager).findSnapView();
        }
        return null;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return RecyclerView.NO_POSITION;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        int pages = manager.getTotalPageCount();
        if (pages == 0) {
            return RecyclerView.NO_POSITION;
        }
        // Only the velocity along the paging axis decides the page; the other axis is ignored.
        int velocity = manager.getOrientation() == PagerGridLayoutManager.HORIZONTAL ? velocityX : velocityY;
        int floorPage = manager.getPageFloorByOffset();
        int targetPage;
        // A positive fling goes to the page after the one getPageFloorByOffset reports and a
        // negative fling stays on that page, while zero velocity uses getPageByOffset instead.
        if (velocity > 0) {
            targetPage = floorPage + 1;
        } else if (velocity < 0) {
            targetPage = floorPage;
        } else {
            targetPage = manager.getPageByOffset();
        }
        // Clamping keeps the page in 0..pages-1, so a forward fling on the last page stays there.
        // With 3 pages, a floor page of 2 and positive velocity, 3 becomes 2; with 6 items per
        // page and 14 items the result is min(12, 13) = 12.
        targetPage = Math.max(0, Math.min(targetPage, pages - 1));
        return Math.min(targetPage * manager.getOnePageSize(), manager.getItemCount() - 1);
    }
}
