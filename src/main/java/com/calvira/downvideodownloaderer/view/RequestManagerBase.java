package com.calvira.downvideodownloaderer.view;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestManager;

/**
 * Starts image requests for one Glide RequestManager.
 */
public class RequestManagerBase {
    protected final RequestManager requestManager;

    public RequestManagerBase(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    public ImageRequestBuilder<Drawable> builder() {
        return new ImageRequestBuilder<>(requestManager.asDrawable());
    }
}
