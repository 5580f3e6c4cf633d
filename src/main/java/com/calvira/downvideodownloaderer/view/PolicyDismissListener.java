/*
 * Works with PolicyShowListener on the same web view. On dismiss it stops loading first and then
 * destroys the view, which cannot be used after that.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.DialogInterface;
import android.webkit.WebView;

/**
 * Releases the policy dialog's web view when the dialog closes.
 */
public class PolicyDismissListener implements DialogInterface.OnDismissListener {
    public final WebView webView;

    public PolicyDismissListener(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        webView.stopLoading();
        webView.destroy();
    }
}
