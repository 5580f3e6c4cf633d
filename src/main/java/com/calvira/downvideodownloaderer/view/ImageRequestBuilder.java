package com.calvira.downvideodownloaderer.view;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.ViewTarget;

/**
 * One image request: what to load, how to show it and where.
 */
public class ImageRequestBuilder<T> {
    private RequestBuilder<T> request;

    public ImageRequestBuilder(RequestBuilder<T> request) {
        this.request = request;
    }

    public ImageRequestBuilder<T> load(Object model) {
        request = request.load(model);
        return this;
    }

    public ImageRequestBuilder<T> centerCrop() {
        request = request.centerCrop();
        return this;
    }

    public ImageRequestBuilder<T> placeholder(@DrawableRes int resId) {
        request = request.placeholder(resId);
        return this;
    }

    public ViewTarget<ImageView, T> into(ImageView view) {
        return request.into(view);
    }
}
