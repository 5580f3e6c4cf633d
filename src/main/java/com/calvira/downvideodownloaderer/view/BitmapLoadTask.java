/*
 * Loads one image URL off the main thread through ImageLoader, optionally blurs it, and hands the
 * result to whichever single target the constructor chose: a BlurTargetView, a ViewGroup
 * background or an ImageView. The context and each target are held only weakly, so a view
 * collected while the load runs is skipped. Set requestWidth, requestHeight, disableBlur and
 * listener before load, since the first three are read on the executor thread. The result moves
 * from doInBackground to onPostExecute as a two-slot array, raw bitmap first and blurred bitmap
 * second.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public class BitmapLoadTask extends AsyncTask<String, Void, Bitmap[]> {

    public static final String TAG = "Tl";

    public final WeakReference<Context> contextRef;
    public final int blurRadius;

    @Nullable
    public final WeakReference<BlurTargetView> hostRef;
    @Nullable
    public final WeakReference<ImageView> imageViewRef;
    @Nullable
    public final WeakReference<ViewGroup> containerRef;

    public boolean disableBlur = false;

    public LoadListener listener;

    /**
     * -1 in both means no size has been requested; resetSize restores that and returns this so
     * calls can be chained.
     */
    public int requestWidth = -1;
    public int requestHeight = -1;

    public BitmapLoadTask(final BlurTargetView host) {
        this.contextRef = new WeakReference<>(host.getContext());
        this.hostRef = new WeakReference<>(host);
        this.imageViewRef = null;
        this.containerRef = null;
        this.blurRadius = 0;
    }

    public BitmapLoadTask(final ViewGroup container, final int blurRadius) {
        this.contextRef = new WeakReference<>(container.getContext());
        this.hostRef = null;
        this.imageViewRef = null;
        this.containerRef = new WeakReference<>(container);
        this.blurRadius = blurRadius;
    }

    public BitmapLoadTask(final ImageView iv) {
        this.contextRef = new WeakReference<>(iv.getContext());
        this.hostRef = null;
        this.imageViewRef = new WeakReference<>(iv);
        this.containerRef = null;
        this.blurRadius = 0;
    }

    public BitmapLoadTask resetSize() {
        requestWidth = -1;
        requestHeight = -1;

        return this;
    }

    /**
     * An empty or null URL reports failure to the listener at once and never runs the task. As
     * with any AsyncTask, one instance can execute only once, so a second load with a URL throws.
     */
    public void load(final String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            if (listener != null) {
                listener.onLoadFinished(false);
            }
        } else {
            executeOnExecutor(ExecutorHolder.EXECUTOR, imageUrl);
        }
    }

    @Override
    public Bitmap[] doInBackground(final String... params) {
        final String imageUrl = params[0];
        final Context context = contextRef.get();
        if (context == null) {
            return new Bitmap[2];
        }

        Bitmap rawBitmap = null;
        Bitmap blurredBitmap = null;

        try {
            rawBitmap = ImageLoader.getInstance(context).loadBitmap(imageUrl, requestWidth, requestHeight);

            // Only the host and container targets are blurred; for the ImageView target, or once
            // those views are collected, the second slot stays null.
            final boolean needsBlur = (hostRef != null && hostRef.get() != null) || (containerRef != null && containerRef.get() != null);

            if (needsBlur && rawBitmap != null && !disableBlur) {
                final BlurredBitmap blur = new BlurredBitmap(rawBitmap);
                // With no explicit radius, the radius is one fortieth of the width, rounded: an
                // 800-pixel-wide bitmap gets 20.
                final int radius = blurRadius != 0 ? blurRadius : Math.round(rawBitmap.getWidth() / 40f);
                blur.output = blur.blurrer.blur(blur.source, radius);
                blurredBitmap = blur.output;
            }
        } catch (Throwable throwable) {
            ErrorLogger.log(ErrorReport.create(throwable, null));
        }

        return new Bitmap[]{rawBitmap, blurredBitmap};
    }

    @Override
    public void onPostExecute(final Bitmap[] bitmaps) {
        if (imageViewRef != null) {
            final ImageView imageView = imageViewRef.get();
            if (imageView != null) {
                imageView.setImageBitmap(bitmaps[0]);
            }
        }

        if (hostRef != null) {
            final BlurTargetView host = hostRef.get();
            if (host != null) {
                host.setImages(bitmaps[0], bitmaps[1]);
            }
        }

        // The container background changes only when a blurred bitmap exists, so a failed or
        // disabled blur leaves the old background.
        if (containerRef != null && containerRef.get() != null && bitmaps[1] != null) {
            ViewUtils.setBackground(containerRef.get(), new BitmapDrawable(contextRef.get().getResources(), bitmaps[1]));
        }

        // Success means the raw bitmap loaded, whether or not blurring worked.
        if (listener != null) {
            listener.onLoadFinished(bitmaps[0] != null);
        }
    }
}
