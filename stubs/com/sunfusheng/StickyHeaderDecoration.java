// Stand-in for the sunfusheng group adapter (not served): draws the header of the topmost visible group pinned over the list, pushed up by the next header.
package com.sunfusheng;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    private GroupViewHolder header;
    private int headerLayoutId;

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!(parent.getAdapter() instanceof HeaderGroupRecyclerViewAdapter) || parent.getChildCount() == 0) {
            return;
        }
        HeaderGroupRecyclerViewAdapter<?> adapter = (HeaderGroupRecyclerViewAdapter<?>) parent.getAdapter();
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        if (first == RecyclerView.NO_POSITION || first >= adapter.getItemCount()) {
            return;
        }
        int layoutId = adapter.headerLayoutOf(first);
        if (header == null || headerLayoutId != layoutId) {
            header = new GroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
            headerLayoutId = layoutId;
        }
        adapter.bindGroupHeader(header, first);
        View view = header.itemView;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        // The next group's header pushes the pinned one up as it arrives.
        int offset = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && adapter.isHeader(position)) {
                offset = Math.min(0, child.getTop() - view.getMeasuredHeight());
                break;
            }
        }
        canvas.save();
        canvas.translate(parent.getPaddingLeft(), parent.getPaddingTop() + offset);
        view.draw(canvas);
        canvas.restore();
    }
}
