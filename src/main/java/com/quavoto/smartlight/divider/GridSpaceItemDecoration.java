/*
 * Sets grid cell offsets so that every gap between columns is the same width, computed from the
 * column index and the span count of the GridLayoutManager. Items before noShowStart and within
 * the last noShowEnd positions get zero offsets, and columns are counted from the first spaced
 * item.
 */
package com.quavoto.smartlight.divider;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing between the cells of a grid. With includeEdge the outer edges get the spacing too.
 * setNoShowSpace(start, end) leaves the first start and the last end items without spacing.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final boolean includeEdge;
    private int noShowStart;
    private int noShowEnd;

    public GridSpaceItemDecoration(int spacing, boolean includeEdge) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    public GridSpaceItemDecoration setNoShowSpace(int start, int end) {
        this.noShowStart = start;
        this.noShowEnd = end;
        return this;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // For example, with 10 items and end set to 2, positions 8 and 9 get no offsets. A view
        // without an adapter position (-1) also gets none when start is 0.
        if (position < noShowStart || position >= count - noShowEnd) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // A layout manager other than a grid is treated as a single column.
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int index = position - noShowStart;
        int column = index % spanCount;
        if (includeEdge) {
            // With spacing 30 and 3 columns, the left/right offsets are 30/10, 20/20 and 10/30, so
            // every gap and both outer edges come to 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            // Only the first row gets a top offset; each row's bottom offset already spaces it
            // from the row below.
            if (index < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // With spacing 30 and 3 columns, the left/right offsets are 0/20, 10/10 and 20/0,
            // which leaves the outer edges flush.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (index >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
