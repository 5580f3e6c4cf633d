/*
 * Lays out a horizontal, vertically centered row holding a circular progress indicator followed by
 * a text label, both styled white by default. Each setter forwards straight to one of those two
 * children.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.facebook.ads.internal.view.component.CircularProgressView;

public class CircularProgressRow extends LinearLayout {
    /**
     * Pixel sizes are computed once at class load from ViewUtils.DENSITY. A later density change
     * is not reflected.
     */
    public static final int PADDING = (int) (16 * ViewUtils.DENSITY);
    public static final int TEXT_SIZE = (int) (14 * ViewUtils.DENSITY);
    /**
     * White at alpha 77 of 255, roughly 30 percent opacity; it is the default frame color.
     */
    public static final int TRANSLUCENT_WHITE = ColorUtils.setAlphaComponent(Color.WHITE, 77);

    public final CircularProgressView progressView;
    public final TextView textView;

    public CircularProgressRow(final Context context) {
        super(context);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        progressView = new CircularProgressView(context);
        progressView.setPadding(PADDING, PADDING, PADDING, PADDING);
        // Progress starts at zero; later values set through setProgress are animated.
        progressView.setProgress(0f);
        // The default frame is translucent white and the indicator is solid white.
        setCircleColors(TRANSLUCENT_WHITE, Color.WHITE);

        textView = new TextView(context);
        setTextStyle(false, Color.WHITE, TEXT_SIZE);

        addView(progressView);
        addView(textView);
    }

    public void setCircleColors(
        final int frameColor,
        final int indicatorColor
    ) {
        // Passes the frame color and then the indicator color, in that order, to the progress
        // view's a method.
        progressView.a(frameColor, indicatorColor);
    }

    public void setTextStyle(
        final boolean bold,
        final int color,
        final int size
    ) {
        // The bold flag and size go through ViewUtils, and the color is set on the label
        // separately.
        ViewUtils.applyTextStyle(textView, bold, size);
        textView.setTextColor(color);
    }

    public void setProgress(final int progress) {
        progressView.setProgressWithAnimation(progress);
    }

    public void setText(final String text) {
        textView.setText(text);
    }
}
