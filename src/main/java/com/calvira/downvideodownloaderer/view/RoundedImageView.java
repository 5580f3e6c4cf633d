/*
 * ImageView that clips its drawing to a rounded rectangle, or uses half its shorter side as the
 * corner radius when fullCircle is set. onDraw rebuilds the clip path from the current size and
 * radii on every draw, before the image itself is drawn.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.widget.ImageView;

public class RoundedImageView extends ImageView {
    /**
     * Computed as 8 times ViewUtils.DENSITY, truncated to int; a DENSITY of 1.5 gives 12.
     */
    public static final int CORNER_RADIUS = (int) (8 * ViewUtils.DENSITY);
    /**
     * Path.addRoundRect reads eight values here, an x and a y radius for each of the four corners.
     */
    public static final float[] DEFAULT_RADII = new float[] {
            CORNER_RADIUS, CORNER_RADIUS, CORNER_RADIUS, CORNER_RADIUS,
            CORNER_RADIUS, CORNER_RADIUS, CORNER_RADIUS, CORNER_RADIUS};
    /**
     * Starts as the shared static array; both setRadius overloads replace the reference rather
     * than writing into the array.
     */
    public float[] radii = DEFAULT_RADII;

    public boolean fullCircle = false;
    public final Path clipPath = new Path();
    public final RectF bounds = new RectF();

    public RoundedImageView(Context context) {
        super(context);
        int sdkInt = Build.VERSION.SDK_INT;
    }

    private float[] getRadiiForCircularImage() {
        int minDimension = Math.min(getWidth(), getHeight());
        // Integer halving of the shorter side: 100 by 60 gives 30, so only a square view becomes a
        // full circle.
        int radius = minDimension / 2;
        return new float[] { radius, radius, radius, radius, radius, radius, radius, radius };
    }

    @Override
    public void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        // The path object is reused, so it is reset on every draw to drop the previous shape.
        clipPath.reset();

        float[] rads = fullCircle ? getRadiiForCircularImage() : radii;
        clipPath.addRoundRect(bounds, rads, Path.Direction.CW);
        // Clipping before super.onDraw keeps the image inside the rounded shape.
        canvas.clipPath(clipPath);

        super.onDraw(canvas);
    }

    public void setFullCircleCorners(boolean fullCircle) {
        this.fullCircle = fullCircle;
    }

    public void setRadius(int radius) {
        // Uses the same scaling as CORNER_RADIUS: 5 with DENSITY 1.5 gives 7.
        int _radius = (int) (radius * ViewUtils.DENSITY);
        this.radii = new float[] { _radius, _radius, _radius, _radius, _radius, _radius, _radius, _radius };
    }

    public void setRadius(float[] radii) {
        this.radii = radii;
    }
}
