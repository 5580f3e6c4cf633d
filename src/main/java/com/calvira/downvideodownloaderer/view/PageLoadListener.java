/*
 * Feeds WebPageView load events into a BrowserContainerView through that class's static accessors.
 * Start raises the loading flag and shows the URL, progress moves the bar, finish fills the bar,
 * and titles go to the toolbar.
 */
package com.calvira.downvideodownloaderer.view;

public class PageLoadListener implements WebPageView.Listener {
    public final BrowserContainerView view;

    public PageLoadListener(BrowserContainerView view) {
        this.view = view;
    }

    @Override
    public void onProgress(int progress) {
        // Progress shows only while a load is in flight. Updates after onFinish are ignored.
        if (BrowserContainerView.isLoading(view)) {
            BrowserContainerView.getProgressBar(view).setProgress(progress);
        }
    }

    @Override
    public void onStart(String url) {
        // The flag is raised before anything else, so progress reports from this load pass the
        // guard in onProgress.
        BrowserContainerView.setLoading(view, true);
        BrowserContainerView.getToolbar(view).setUrl(url);
    }

    @Override
    public void onFinish(String url) {
        // The bar is set to 100 before loading is cleared, because the guard in onProgress drops
        // later updates.
        BrowserContainerView.getProgressBar(view).setProgress(100);
        BrowserContainerView.setLoading(view, false);
    }

    @Override
    public void onTitle(String title) {
        BrowserContainerView.getToolbar(view).setTitle(title);
    }
}
