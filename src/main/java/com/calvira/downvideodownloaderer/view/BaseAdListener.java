/*
 * Callback base for ad lifecycle events; subclasses override only the ones they need.
 */
package com.calvira.downvideodownloaderer.view;

import android.view.View;

/**
 * Told what happens to an ad; every method does nothing unless overridden.
 */
public abstract class BaseAdListener {
    public void onViewAttached(View view) {
    }

    public void onLoaded(LoadedAd loadedAd) {
    }

    public void onError(ErrorInfo error) {
    }

    public void onClicked() {
    }

    public void onShown() {
    }

    public void onClosed() {
    }

    public void onDestroyed() {
    }

    public void startLoading() {
    }
}
