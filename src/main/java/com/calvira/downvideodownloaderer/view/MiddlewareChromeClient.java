package com.calvira.downvideodownloaderer.view;

import android.webkit.WebView;

import com.calvira.downvideodownloaderer.ui.activity.MainActivity;
import com.calvira.downvideodownloaderer.ui.fragment.WebFragment;
import com.just.agentweb.MiddlewareWebChromeBase;

/**
 * Shows the page title in the title bar while the tab is current and shows a page.
 */
public class MiddlewareChromeClient extends MiddlewareWebChromeBase {
    public final WebFragment fragment;

    public MiddlewareChromeClient(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // super runs first, so the title still goes through the chain whatever the check below
        // decides.
        super.onReceivedTitle(view, title);
        MainActivity activity = WebFragment.getMainActivity(fragment);
        // A background tab, or one not showing its web view, still receives titles; dropping them
        // keeps the bar on the page the user sees.
        if (fragment == activity.getCurrentFragment() && fragment.isWebShown()) {
            activity.showWebTitle(title);
        }
    }
}
