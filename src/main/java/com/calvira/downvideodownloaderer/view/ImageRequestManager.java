package com.calvira.downvideodownloaderer.view;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestManager;

public class ImageRequestManager extends RequestManagerBase {
    public ImageRequestManager(RequestManager requestManager) {
        super(requestManager);
    }

    public ImageRequestBuilder<Drawable> asDrawable() {
        return builder();
    }
}
