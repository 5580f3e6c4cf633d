/*
 * RelativeLayout that clips its drawing to a rounded rectangle the size of the view, with the
 * radius given in dp and scaled by ViewUtils.DENSITY.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.widget.RelativeLayout;

public class RoundedRelativeLayout extends RelativeLayout {

    public int cornerRadius = (int) (4 * ViewUtils.DENSITY);

    public final Path clipPath = new Path();
    public final RectF bounds = new RectF();

    {
        ViewUtils.applyLayer(this, LAYER_TYPE_NONE);
        // A layout skips onDraw unless told otherwise, and onDraw sets the clip.
        setWillNotDraw(false);
        int sdkInt = Build.VERSION.SDK_INT;
    }

    public RoundedRelativeLayout(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The path is rebuilt from the current size on every draw, so a resize needs no extra
        // step.
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }

    public void setCornerRadius(int radius) {
        // Takes dp; for example 8 at a density of 2 gives 16 px. Nothing is invalidated here, so
        // the new radius appears on the next draw.
        cornerRadius = (int) (radius * ViewUtils.DENSITY);
    }

}
