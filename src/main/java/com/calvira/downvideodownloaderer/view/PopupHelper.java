/*
 * Meant to be called in the order create, setContentView, setFocusAndOutsideEnable, apply, then
 * showAtAnchorView. apply builds the PopupWindow from the saved settings, so setters called after
 * apply do not affect it, and showing before apply throws NullPointerException.
 */
package com.calvira.downvideodownloaderer.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup placed beside an anchor view. Vertical gravity: 0 centre, 1 above, 2 below, 3 top
 * edges aligned, 4 bottom edges aligned. Horizontal gravity: 0 centre, 1 left of the anchor,
 * 2 right of it, 3 left edges aligned, 4 right edges aligned.
 */
public class PopupHelper {
    public PopupWindow popupWindow;
    private View contentView;
    private boolean focusable;

    public static PopupHelper create() {
        return new PopupHelper();
    }

    public PopupHelper setContentView(View view) {
        contentView = view;
        return this;
    }

    /**
     * A focusable popup also closes on a touch outside it.
     */
    public PopupHelper setFocusAndOutsideEnable(boolean focusable) {
        this.focusable = focusable;
        return this;
    }

    public PopupHelper apply() {
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, focusable);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return this;
    }

    public void showAtAnchorView(View anchor, int yGravity, int xGravity, int x, int y) {
        // Measuring with UNSPECIFIED gives the content's natural size before the popup has been
        // laid out.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        // showAsDropDown places the popup's top left corner at the anchor's bottom left corner.
        int[] yOffsets = {-(anchor.getHeight() + height) / 2, -(anchor.getHeight() + height), 0, -anchor.getHeight(), -height};
        // E.g. anchor width 200 and popup width 80: centring gives 60, and aligning right edges
        // gives 120.
        int[] xOffsets = {(anchor.getWidth() - width) / 2, -width, anchor.getWidth(), 0, anchor.getWidth() - width};
        // A gravity outside 0 to 4 throws ArrayIndexOutOfBoundsException; x and y are added on top
        // of the gravity offset.
        popupWindow.showAsDropDown(anchor, xOffsets[xGravity] + x, yOffsets[yGravity] + y);
    }
}
