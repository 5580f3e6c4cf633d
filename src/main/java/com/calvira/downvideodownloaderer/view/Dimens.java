package com.calvira.downvideodownloaderer.view;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * View helpers of the rounded views, beside ViewUtils.
 */
public final class Dimens {
    public static final float density = ViewUtils.DENSITY;

    private Dimens() {
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static void applyLayer(View view, int layerType) {
        view.setLayerType(layerType, null);
    }
}
