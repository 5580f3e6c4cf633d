/*
 * RecyclerView that measures every row at full height and leaves scrolling to an enclosing parent.
 * A linear layout manager set through setLinearLayoutManager also turns off nested scrolling.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that does not scroll itself but shows all its rows, for use inside a scrolling parent.
 */
public class FixedRecyclerView extends RecyclerView {
    public FixedRecyclerView(@NonNull Context context) {
        super(context);
    }

    public FixedRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLinearLayoutManager(LinearLayoutManager layoutManager) {
        setLayoutManager(layoutManager);
        // With nested scrolling off, this list does not take part in scrolling the parent.
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // An AT_MOST spec this large lets the height grow to fit every row; shifting right by 2
        // keeps the size within the 30 bits that MeasureSpec leaves beside the mode bits.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
