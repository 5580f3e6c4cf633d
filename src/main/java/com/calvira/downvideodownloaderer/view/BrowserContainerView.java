/*
 * Vertical layout stacking a title and URL toolbar, a horizontal progress bar from 0 to 100, and a
 * WebPageView that takes the remaining height. A PageLoadListener built with this container
 * receives the page's events. The static accessors give that listener the toolbar, the progress
 * bar and the loading flag, which is the only state shared between them.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small browser: a bar with the page's title and URL, a load progress bar and the page.
 */
public class BrowserContainerView extends LinearLayout {
    public final Toolbar toolbar;
    public final ProgressBar progressBar;
    public final WebPageView webPageView;
    /**
     * Changed only through setLoading; false until then.
     */
    public boolean loading;

    public BrowserContainerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        toolbar = new Toolbar(context);
        // The horizontal style attribute makes the bar linear, and a max of 100 lets progress be
        // set as a percentage.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        webPageView = new WebPageView(context);
        webPageView.setListener(new PageLoadListener(this));
        addView(toolbar);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 lets the page fill whatever height the toolbar and progress bar
        // leave.
        addView(webPageView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /**
     * Static accessors give outside code the container's parts without holding them itself.
     */
    public static boolean isLoading(BrowserContainerView view) {
        return view.loading;
    }

    public static void setLoading(BrowserContainerView view, boolean loading) {
        view.loading = loading;
    }

    public static ProgressBar getProgressBar(BrowserContainerView view) {
        return view.progressBar;
    }

    public static Toolbar getToolbar(BrowserContainerView view) {
        return view.toolbar;
    }

    public static class Toolbar extends LinearLayout {
        public final TextView titleView;
        public final TextView urlView;

        public Toolbar(Context context) {
            super(context);
            setOrientation(VERTICAL);
            titleView = new TextView(context);
            urlView = new TextView(context);
            // A single line keeps a long URL from growing the toolbar and pushing the page down.
            urlView.setSingleLine(true);
            addView(titleView);
            addView(urlView);
        }

        public void setTitle(String title) {
            titleView.setText(title);
        }

        public void setUrl(String url) {
            urlView.setText(url);
        }
    }
}
