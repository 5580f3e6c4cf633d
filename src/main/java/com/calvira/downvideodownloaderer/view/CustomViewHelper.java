/*
 * Swaps a web view for the full-screen view a WebChromeClient hands over and swaps back on hide.
 * The callback is kept with the view so hide can tell the page that full screen has ended, and
 * both are cleared together.
 */
package com.calvira.downvideodownloaderer.view;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows a page's full-screen (HTML5 video) view in place of the web view and restores the web
 * view when it ends. customView is non-null while full screen is shown.
 */
public class CustomViewHelper {
    public final WebView webView;
    public final ViewGroup container;
    public View customView;
    public WebChromeClient.CustomViewCallback callback;

    public CustomViewHelper(WebView webView, ViewGroup container) {
        this.webView = webView;
        this.container = container;
    }

    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // Only one full-screen view is kept at a time: a second request is refused by telling its
        // callback straight away that it is hidden.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        webView.setVisibility(View.GONE);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        customView = view;
        this.callback = callback;
    }

    public void onHideCustomView() {
        // Hiding with nothing shown is a no-op, so repeated hide calls are harmless.
        if (customView == null) {
            return;
        }
        container.removeView(customView);
        webView.setVisibility(View.VISIBLE);
        // The stored callback is told before the fields are cleared, because after that it is
        // gone.
        callback.onCustomViewHidden();
        customView = null;
        callback = null;
    }
}
