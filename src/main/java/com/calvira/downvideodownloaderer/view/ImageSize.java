/*
 * Holds an image URL with its width and height, built directly or from a JSON object.
 */
package com.calvira.downvideodownloaderer.view;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public class ImageSize {

    public final String url;
    public final int width;
    public final int height;

    public ImageSize(final String url, final int width, final int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    @Nullable
    public static ImageSize fromJson(final JSONObject json) {
        if (json == null) {
            return null;
        }

        // A null JSON object or a missing or empty url yields null; a missing width or height
        // becomes 0.
        final String url = json.optString("url");
        if (url == null || url.isEmpty()) {
            return null;
        }

        final int width = json.optInt("width", 0);
        final int height = json.optInt("height", 0);

        return new ImageSize(url, width, height);
    }

}
