/*
 * Frame holding two full-size ImageViews: a center-cropped background under a fit-centered
 * foreground image.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

/**
 * Shows an image over a blurred copy of itself that fills the view.
 */
public class BlurTargetView extends FrameLayout {
    public final ImageView background;
    public final ImageView image;

    public BlurTargetView(Context context) {
        super(context);
        background = new ImageView(context);
        background.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The background is added first, so the image is drawn on top of it.
        addView(background, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Both bitmaps come from the caller and nothing is blurred here; a null blurred bitmap leaves
     * the background empty.
     */
    public void setImages(Bitmap raw, @Nullable Bitmap blurred) {
        image.setImageBitmap(raw);
        background.setImageBitmap(blurred);
    }
}
