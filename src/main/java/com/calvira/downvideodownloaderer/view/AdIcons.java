/*
 * Renders one text glyph per AdIconType into a square 24 dp bitmap, drawn once and then served
 * from the cache.
 */
package com.calvira.downvideodownloaderer.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.EnumMap;
import java.util.Map;

/**
 * Small grey glyphs of the ad hiding views, drawn once per type.
 */
public final class AdIcons {
    private static final Map<AdIconType, Bitmap> CACHE = new EnumMap<>(AdIconType.class);
    /**
     * Indexed by AdIconType.ordinal(), so entries must stay in enum order and match its length.
     */
    private static final String[] GLYPHS = {"!", "\u2298", "\u2190", "\u00d7", "i"};

    private AdIcons() {
    }

    /**
     * synchronized makes the check-then-put atomic, so two threads asking for the same type share
     * one bitmap.
     */
    public static synchronized Bitmap getBitmap(AdIconType type) {
        Bitmap bitmap = CACHE.get(type);
        if (bitmap == null) {
            // At DENSITY 3.0, size is 72 px, the text size is 57.6 px, and the glyph is centred at
            // x 36 on a baseline at y 57.6.
            int size = (int) (24 * ViewUtils.DENSITY);
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(0xff606770);
            paint.setTextSize(size * 0.8f);
            paint.setTextAlign(Paint.Align.CENTER);
            new Canvas(bitmap).drawText(GLYPHS[type.ordinal()], size / 2f, size * 0.8f, paint);
            CACHE.put(type, bitmap);
        }
        return bitmap;
    }
}
