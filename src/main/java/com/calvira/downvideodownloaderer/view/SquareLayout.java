/*
 * Measures as a square by giving both axes whichever measure spec is exact, with width checked
 * first.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Context;

public class SquareLayout extends CustomLayout {

    public SquareLayout(final Context context) {
        super(context);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int newWidthSpec = widthMeasureSpec;
        int newHeightSpec = heightMeasureSpec;

        // With width EXACTLY 300 the height also becomes EXACTLY 300; if neither axis is exact,
        // both specs pass through unchanged.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            newHeightSpec = widthMeasureSpec;
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            newWidthSpec = heightMeasureSpec;
        }

        super.onMeasure(newWidthSpec, newHeightSpec);
    }

}
