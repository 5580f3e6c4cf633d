/*
 * Two outcomes: onLoaded with no data, or onError with an error object.
 */
package com.calvira.downvideodownloaderer.view;

/**
 * Hears whether TimeoutWebViewClient's page loaded or failed.
 */
public interface WebViewLoadListener {
    void onLoaded();

    void onError(com.facebook.ads.i error);
}
