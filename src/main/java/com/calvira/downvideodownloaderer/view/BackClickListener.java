/*
 * Debounced click handler that finishes the WebCacheActivity it was built with, which closes that
 * screen.
 */
package com.calvira.downvideodownloaderer.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.calvira.downvideodownloaderer.ui.activity.WebCacheActivity;
import com.calvira.downvideodownloaderer.ui.activity.WebCacheActivity_ViewBinding;

/**
 * Back icon: closes the history and bookmarks screen.
 */
public class BackClickListener extends DebouncingOnClickListener {
    public final WebCacheActivity activity;

    /**
     * The binding argument is accepted but not stored; only the activity is used when a click
     * arrives.
     */
    public BackClickListener(WebCacheActivity_ViewBinding binding, WebCacheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // doClick runs only for clicks that the butterknife base lets through after filtering
        // rapid repeats.
        this.activity.finish();
    }
}
