/*
 * Builds RecyclerView item decorations that reserve a band of space under each row and fill it
 * with a solid colour. The public factories get colour and thickness through
 * BaseApplication.context(), so the application context must exist before they are called, and
 * then pass the values to LineDecoration. Inside it, getItemOffsets and onDraw both ask hasLine,
 * so the space set aside and the line painted into it agree row by row.
 */
package com.galdetia.pocstar.common.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetia.pocstar.base.base.BaseApplication;

/**
 * Divider lines for vertical lists.
 */
public class RecyclerUtil {

    /**
     * Opaque light grey used by getDefaultLine; parsed once when the class loads.
     */
    private static final int DEFAULT_COLOR = Color.parseColor("#FFE5E5E5");

    private RecyclerUtil() {
    }

    private static int onePixelLine() {
        // Half a density-independent pixel, rounded, and never under 1 px. Density 3.0 gives 1.5,
        // rounded to 2; density 0.75 gives 0.375, rounded to 0 and then raised to 1.
        return Math.max(1, Math.round(BaseApplication.context().getResources().getDisplayMetrics().density * 0.5f));
    }

    /**
     * Thin light-grey line under every row, the last row included.
     */
    public static RecyclerView.ItemDecoration getDefaultLine() {
        return new LineDecoration(DEFAULT_COLOR, onePixelLine(), 0, true);
    }

    /**
     * Thin line in the given colour under every row, the last row included.
     */
    public static RecyclerView.ItemDecoration getColorLine(@ColorRes int colorRes) {
        return getColorLine(colorRes, true);
    }

    /**
     * @param drawLast whether the last row gets a line too
     */
    public static RecyclerView.ItemDecoration getColorLine(@ColorRes int colorRes, boolean drawLast) {
        return new LineDecoration(ContextCompat.getColor(BaseApplication.context(), colorRes), onePixelLine(), 0, drawLast);
    }

    /**
     * @param heightRes line thickness
     * @param padding   space left free at both ends of the line, in pixels
     * @param drawLast  whether the last row gets a line too
     */
    public static RecyclerView.ItemDecoration getDefaultPaddingLine(@ColorRes int colorRes, @DimenRes int heightRes,
                                                                    int padding, boolean drawLast) {
        // A dimension that resolves to 0 px is raised to 1 px so the line stays visible.
        int height = Math.max(1, BaseApplication.context().getResources().getDimensionPixelSize(heightRes));
        return new LineDecoration(ContextCompat.getColor(BaseApplication.context(), colorRes), height, padding, drawLast);
    }

    private static class LineDecoration extends RecyclerView.ItemDecoration {
        private final Paint paint = new Paint();
        private final int height;
        private final int padding;
        private final boolean drawLast;

        LineDecoration(int color, int height, int padding, boolean drawLast) {
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
            this.height = height;
            this.padding = padding;
            this.drawLast = drawLast;
        }

        /**
         * A view with no adapter position gets no line. Otherwise the last position is left out
         * only when drawLast is false: with 5 items, positions 0 to 3 get a line and 4 does not.
         * With no adapter the count is 0, so drawLast alone decides.
         */
        private boolean hasLine(View view, RecyclerView parent) {
            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION) {
                return false;
            }
            RecyclerView.Adapter<?> adapter = parent.getAdapter();
            int count = adapter == null ? 0 : adapter.getItemCount();
            return drawLast || position < count - 1;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            // Only the bottom inset is set; the line is painted inside this band under the row.
            outRect.set(0, 0, 0, hasLine(view, parent) ? height : 0);
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Both ends come from the list's own padding plus the extra inset, so every line spans
            // the same horizontal range.
            int left = parent.getPaddingLeft() + padding;
            int right = parent.getWidth() - parent.getPaddingRight() - padding;
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (!hasLine(child, parent)) {
                    continue;
                }
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Starts below the row's bottom margin and follows its translationY, so the line
                // moves with the row during item animations.
                int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
                // Drawn in onDraw, so it lies beneath the item views.
                c.drawRect(left, top, right, top + height, paint);
            }
        }
    }
}
