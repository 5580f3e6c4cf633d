/*
 * Item decoration that computes each child's offsets from its adapter position. The position gives
 * its column and line; the line decides the main-axis edges and the column decides how
 * crossSpacing is split. The orientation then maps those values onto the sides of outRect.
 */
package com.calvira.downvideodownloaderer.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for a list or grid, in px. Along the orientation the first line gets startEdge before
 * it, the last line endEdge after it, and lines are mainSpacing apart. Across it the items of a
 * line share crossSpacing, with a crossSpacing edge at both sides when includeEdge is set.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int orientation;
    private final int startEdge;
    private final int crossSpacing;
    private final int endEdge;
    private final int mainSpacing;
    private final boolean includeEdge;

    public GridDividerItemDecoration(int spanCount, int orientation, int startEdge, int crossSpacing, int endEdge, int mainSpacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.orientation = orientation;
        this.startEdge = startEdge;
        this.crossSpacing = crossSpacing;
        this.endEdge = endEdge;
        this.mainSpacing = mainSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views without an adapter position, such as ones being removed, keep the offsets they
        // were given.
        if (position == RecyclerView.NO_POSITION) return;
        int column = position % spanCount;
        int line = position / spanCount;
        // With 7 items and 3 spans, the last line is 6 / 3 = 2, so only position 6 gets endEdge
        // below or after it.
        int lastLine = (state.getItemCount() - 1) / spanCount;
        int mainBefore = line == 0 ? startEdge : mainSpacing;
        // Lines other than the last get nothing after them, because the next line's mainSpacing
        // before it makes the gap.
        int mainAfter = line == lastLine ? endEdge : 0;
        int s = crossSpacing;
        // With 3 spans and spacing 30 and the edge included, columns get before/after 30/10, 20/20
        // and 10/30; without the edge they get 0/20, 10/10 and 20/0. In both cases neighbouring
        // items end up 30 apart.
        int crossBefore = includeEdge ? s - column * s / spanCount : column * s / spanCount;
        int crossAfter = includeEdge ? (column + 1) * s / spanCount : s - (column + 1) * s / spanCount;
        // In a vertical list, the cross values go to left and right and the main values to top and
        // bottom; horizontal swaps them.
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(crossBefore, mainBefore, crossAfter, mainAfter);
        } else {
            outRect.set(mainBefore, crossBefore, mainAfter, crossAfter);
        }
    }
}
