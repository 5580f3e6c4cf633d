package com.calvira.downvideodownloaderer.view;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

/**
 * Loads bitmaps through Glide.
 */
public final class ImageLoader {
    private final Context context;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader getInstance(Context context) {
        // With the application context no Activity is held, and the Glide request follows the
        // application's lifetime rather than a screen's.
        return new ImageLoader(context.getApplicationContext());
    }

    /**
     * Blocks until the bitmap is loaded, so it must run off the main thread. A size of 0 or less
     * keeps the original size.
     */
    public Bitmap loadBitmap(String url, int width, int height) throws Exception {
        // submit starts the load and get waits on its future, rethrowing a failed load as an
        // exception.
        return Glide.with(context).asBitmap().load(url)
                .submit(width > 0 ? width : Target.SIZE_ORIGINAL, height > 0 ? height : Target.SIZE_ORIGINAL).get();
    }
}
