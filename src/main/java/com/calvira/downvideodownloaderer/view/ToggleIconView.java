/*
 * Draws its icon in onDraw on top of whatever ToggleImageView draws, with both shapes scaled to
 * the current width and height. setChecked forces a redraw, so the icon flips as soon as the state
 * changes.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * A play icon while checked and a pause icon otherwise, white on light buttons, black otherwise.
 */
public class ToggleIconView extends ToggleImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused and reset on every draw, so onDraw allocates no Path.
     */
    private final Path path = new Path();

    public ToggleIconView(Context context, boolean light) {
        super(context);
        paint.setColor(light ? Color.WHITE : Color.BLACK);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        if (isChecked()) {
            path.reset();
            // A triangle whose left edge runs top to bottom at a quarter of the width, pointing to
            // the middle of the right edge.
            path.moveTo(w * 0.25f, 0);
            path.lineTo(w, h / 2);
            path.lineTo(w * 0.25f, h);
            path.close();
            canvas.drawPath(path, paint);
        } else {
            // Two bars, each a fifth of the width, with a gap of a fifth between them.
            canvas.drawRect(w * 0.2f, 0, w * 0.4f, h, paint);
            canvas.drawRect(w * 0.6f, 0, w * 0.8f, h, paint);
        }
    }
}
