/*
 * The constructor installs its own WebViewClient and WebChromeClient, and each of their callbacks
 * reads the listener field at call time. So setListener may come after construction, or be reset
 * to null to stop reports. Calling setWebViewClient or setWebChromeClient again replaces these
 * clients and ends the matching reports.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView that reports a page's start, progress, title and finish to its listener.
 */
public class WebPageView extends WebView {
    /**
     * Null until setListener is called; while it is null, callbacks are dropped.
     */
    private Listener listener;

    public WebPageView(Context context) {
        super(context);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Checked on every callback, because callbacks can arrive before any listener is
                // set.
                if (listener != null) {
                    listener.onStart(url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null) {
                    listener.onFinish(url);
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100, as the WebView reports it.
                if (listener != null) {
                    listener.onProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (listener != null) {
                    listener.onTitle(title);
                }
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onProgress(int progress);

        void onStart(String url);

        void onFinish(String url);

        void onTitle(String title);
    }
}
