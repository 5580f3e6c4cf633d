package com.calvira.downvideodownloaderer.view;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;

import com.calvira.downvideodownloaderer.ui.activity.MainActivity;
import com.calvira.downvideodownloaderer.ui.fragment.WebFragment;
import com.just.agentweb.MiddlewareWebClientBase;
import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.EventBus;

/**
 * A tab's web client: a new page resets the tab's found media and the bars, each loaded resource
 * goes to MainActivity.parseUrl, and each finished page is written to the history.
 */
public class MiddlewareWebClient extends MiddlewareWebClientBase {
    public final WebFragment fragment;
    /**
     * The last URL put in history; it stops a repeated onPageFinished for one URL from adding
     * another row, and is cleared when the home page loads.
     */
    public String lastHistoryUrl;

    public MiddlewareWebClient(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // about:blank is the tab's home, not a page, so no page state is reset for it.
        if ("about:blank".equals(url)) {
            return;
        }
        MainActivity activity = WebFragment.getMainActivity(fragment);
        if (fragment == activity.getCurrentFragment()) {
            // The current tab resets its page state and points the search text, title and
            // navigation at the new URL.
            WebFragment.resetPageState(fragment, url);
            activity.setSearchText(url);
            activity.showWebTitle(url);
            activity.updateNavigation();
        } else {
            // A background tab leaves the shared bars alone; it only cancels OkGo requests tagged
            // with this fragment and clears its WebCacheRegistry entries for the URL.
            OkGo.getInstance().cancelTag(fragment);
            WebCacheRegistry.clearTasks(fragment, url);
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        MainActivity activity = WebFragment.getMainActivity(fragment);
        // view.getUrl is the page and url is the resource, so parseUrl can tie each found resource
        // to its page.
        if (fragment == activity.getCurrentFragment() && fragment.isWebShown()) {
            activity.parseUrl(view.getUrl(), url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if ("about:blank".equals(url)) {
            WebFragment.setHomeLoaded(fragment, true);
            lastHistoryUrl = null;
            return;
        }
        // The flag marks the first real page loaded after home.
        if (WebFragment.isWebReady(fragment)) {
            // Drops the about:blank entry, so Back from the first page returns home.
            view.clearHistory();
            WebFragment.setWebReady(fragment, false);
        }
        MainActivity activity = WebFragment.getMainActivity(fragment);
        // History is written only while a page is shown.
        if (fragment.isWebShown() && !TextUtils.equals(url, lastHistoryUrl)) {
            lastHistoryUrl = url;
            activity.getBookmarkDbHelper().addHistory(fragment.getCurrentEntryWithTime());
            EventBus.getDefault().post(new EventMessage("notifyHistoryData", null));
        }
        if (fragment == activity.getCurrentFragment()) {
            activity.updateNavigation();
        }
    }
}
