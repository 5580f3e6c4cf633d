/*
 * Produces a blurred copy of a bitmap. It runs two box-blur passes, where each pass blurs rows and
 * writes them transposed, so the second pass blurs the original columns and transposes the image
 * back upright.
 */
package com.calvira.downvideodownloaderer.view;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap with a box blur, once across and once down; each pixel becomes the mean of the
 * 2 * radius + 1 pixels around it, edges repeated.
 */
public class DefaultBlurrer {

    public Bitmap blur(Bitmap source, int radius) {
        // The blur works on a mutable ARGB_8888 copy, so the source is left unchanged.
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        // A radius of 0 or less is raised to 1, a 3-pixel window.
        radius = Math.max(1, radius);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] temp = new int[w * h];
        boxBlur(pixels, temp, w, h, radius);
        // Width and height are swapped because temp holds the image transposed.
        boxBlur(temp, pixels, h, w, radius);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Blurs each row of in and writes it transposed to out, so a second call blurs the columns.
     */
    private static void boxBlur(int[] in, int[] out, int w, int h, int radius) {
        int div = 2 * radius + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                // Indices are clamped: with radius 2 at the left edge, pixel 0 counts three times,
                // for i = -2, -1 and 0.
                int p = in[row + Math.min(w - 1, Math.max(0, i))];
                // The unsigned shift keeps alpha in 0 to 255; a signed shift would make high alpha
                // values negative.
                a += p >>> 24;
                r += p >> 16 & 0xFF;
                g += p >> 8 & 0xFF;
                b += p & 0xFF;
            }
            for (int x = 0; x < w; x++) {
                // Integer division truncates, so a channel sum of 760 over 3 pixels gives 253.
                out[x * h + y] = (a / div) << 24 | (r / div) << 16 | (g / div) << 8 | b / div;
                // Slides the window one step: the pixel entering at x + radius + 1 is added and
                // the one at x - radius is dropped.
                int p1 = in[row + Math.min(w - 1, x + radius + 1)];
                int p0 = in[row + Math.max(0, x - radius)];
                a += (p1 >>> 24) - (p0 >>> 24);
                r += (p1 >> 16 & 0xFF) - (p0 >> 16 & 0xFF);
                g += (p1 >> 8 & 0xFF) - (p0 >> 8 & 0xFF);
                b += (p1 & 0xFF) - (p0 & 0xFF);
            }
        }
    }
}
