/*
 * Loads the page every time the dialog is shown, so showing it again reloads the page.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.DialogInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Loads the privacy policy page shipped in the assets into the dialog's web view; links open in
 * the same view.
 */
public class PolicyShowListener implements DialogInterface.OnShowListener {
    public final WebView webView;

    public PolicyShowListener(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The client is set before loadUrl, so the first page and every link followed from it both
        // go through this client.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("file:///android_asset/privacy_policy.html");
    }
}
