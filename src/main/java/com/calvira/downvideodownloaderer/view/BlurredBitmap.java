/*
 * Pairs a source bitmap with an output slot, null until set, and a DefaultBlurrer of its own.
 */
package com.calvira.downvideodownloaderer.view;

import android.graphics.Bitmap;

public class BlurredBitmap {
    public final Bitmap source;
    public Bitmap output;
    public final DefaultBlurrer blurrer = new DefaultBlurrer();

    public BlurredBitmap(Bitmap source) {
        this.source = source;
    }
}
