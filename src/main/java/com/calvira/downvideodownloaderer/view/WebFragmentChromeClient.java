/*
 * Holds the tab's WebFragment and forwards both full-screen callbacks to its CustomViewHelper. The
 * helper is looked up on every call rather than cached.
 */
package com.calvira.downvideodownloaderer.view;

import android.view.View;
import android.webkit.WebChromeClient;

import com.calvira.downvideodownloaderer.ui.fragment.WebFragment;

/**
 * End of a tab's chrome client chain: full-screen video goes to the tab's CustomViewHelper.
 */
public class WebFragmentChromeClient extends WebChromeClient {
    public final WebFragment fragment;

    public WebFragmentChromeClient(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // The WebView's full-screen view and its exit callback are passed on unchanged.
        WebFragment.getCustomViewHelper(fragment).onShowCustomView(view, callback);
    }

    @Override
    public void onHideCustomView() {
        WebFragment.getCustomViewHelper(fragment).onHideCustomView();
    }
}
