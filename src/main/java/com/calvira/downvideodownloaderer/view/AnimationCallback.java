/*
 * Single callback; AnimatedGif passes itself as the drawable whose play-through ended.
 */
package com.calvira.downvideodownloaderer.view;

import android.graphics.drawable.Drawable;

/**
 * Told when an AnimatedGif has played through once.
 */
public interface AnimationCallback {
    void onAnimationEnd(Drawable animation);
}
