/*
 * A WebView subclass for browser tabs that adds no behaviour beyond WebView's own.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Context;
import android.webkit.WebView;

/**
 * The web view of a browser tab.
 */
public class CustomWebView extends WebView {

    public CustomWebView(Context context) {
        super(context);
    }
}
