/*
 * Loads a GIF resource fully into memory, decodes it with Glide's StandardGifDecoder and draws the
 * current frame scaled to the drawable's bounds. start rewinds and calls run. Each run advances
 * one frame, invalidates, and reposts itself on the main handler after that frame's delay, until
 * the last frame, when it stops and notifies the callback. The constructor already decodes frame
 * 0, so the drawable draws something before start is called.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A GIF resource as a drawable that plays once from its first frame per start() and then tells its
 * AnimationCallback. Frames come from Glide's GIF decoder.
 */
public class AnimatedGif extends Drawable implements Animatable, Runnable {
    public final GifDecoder decoder = new StandardGifDecoder(new GifBitmapProvider(new BitmapPoolAdapter()));
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public Bitmap frame;
    public boolean running;
    public AnimationCallback animationCallback;

    public AnimatedGif(Resources resources, int drawableResId) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = resources.openRawResource(drawableResId)) {
            // Reads in 4 KB chunks until end of stream; try-with-resources closes the stream even
            // if reading fails.
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        // A bad status or zero frames becomes an IOException naming the resource, so callers
        // handle a single failure type.
        if (decoder.read(out.toByteArray()) != GifDecoder.STATUS_OK || decoder.getFrameCount() == 0) {
            throw new IOException("Not a GIF: " + resources.getResourceName(drawableResId));
        }
        // After read the decoder sits before the first frame; advance moves it to frame 0, so
        // getNextFrame returns the first frame.
        decoder.advance();
        frame = decoder.getNextFrame();
    }

    public void setAnimationCallback(AnimationCallback animationCallback) {
        this.animationCallback = animationCallback;
    }

    @Override
    public void start() {
        // Dropping pending callbacks first means a restart in mid-play does not leave two run
        // chains.
        handler.removeCallbacks(this);
        // Puts the index back before the first frame, so the following run advances to frame 0.
        decoder.resetFrameIndex();
        running = true;
        // Called directly rather than posted, so the first frame appears at once.
        run();
    }

    @Override
    public void stop() {
        running = false;
        handler.removeCallbacks(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    /**
     * Shows the next frame for its delay; after the last frame's delay the play-through ends.
     */
    @Override
    public void run() {
        // stop only clears running; a run that was already dequeued returns here without drawing.
        if (!running) return;
        // Example with 3 frames: runs advance to frames 0, 1 and 2, each posted after the previous
        // frame's delay; the next run finds index 2 equal to 3 - 1 and ends, so the last frame
        // stays on screen for its own delay.
        if (decoder.getCurrentFrameIndex() == decoder.getFrameCount() - 1) {
            running = false;
            if (animationCallback != null) {
                animationCallback.onAnimationEnd(this);
            }
            return;
        }
        decoder.advance();
        frame = decoder.getNextFrame();
        invalidateSelf();
        // getNextDelay gives the delay of the frame just advanced to.
        handler.postDelayed(this, decoder.getNextDelay());
    }

    @Override
    public void draw(Canvas canvas) {
        if (frame != null) {
            // A null source rect scales the whole frame into the bounds.
            canvas.drawBitmap(frame, null, getBounds(), paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return decoder.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return decoder.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT, since GIF frames can contain transparent pixels.
        return PixelFormat.TRANSLUCENT;
    }
}
