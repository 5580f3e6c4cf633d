/*
 * Custom View drawing a circular progress ring. setFraction clamps and stores the value and asks
 * for a redraw, and onDraw fits a centered square into the current size on every pass. The ring is
 * inset so the stroke is never clipped, and both paints share a width of 3 dp.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Ring behind a download row's pause/resume toggle: a grey track with an accent arc of
 * fraction * 360 degrees, starting at the top.
 */
public class CircleProgressBar extends View {
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();
    public float fraction;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stroke width in pixels for 3 dp: 9 px at density 3.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#4A4A4A"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        // Round caps only on the arc, so its ends look rounded; the closed track has no ends that
        // need them.
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.parseColor("#FDC811"));
    }

    /**
     * Values outside 0 to 1 are clamped.
     */
    public void setFraction(float fraction) {
        this.fraction = Math.max(0f, Math.min(1f, fraction));
        // invalidate schedules onDraw, so the new arc appears on the next frame.
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the stroke keeps the line inside the box, plus a 4 dp margin: at density 2 that is
        // 3 + 8 = 11 px.
        float inset = trackPaint.getStrokeWidth() / 2 + 4 * getResources().getDisplayMetrics().density;
        // The smaller side sets the square, which is centered: in a 100 by 60 view the size is 60
        // and left starts at 20 plus the inset.
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + inset;
        float top = (getHeight() - size) / 2 + inset;
        bounds.set(left, top, left + size - 2 * inset, top + size - 2 * inset);
        canvas.drawOval(bounds, trackPaint);
        // The sweep goes clockwise from the start angle, so fraction 0.25 draws 90 degrees.
        canvas.drawArc(bounds, -90, 360 * fraction, false, arcPaint);
    }
}
