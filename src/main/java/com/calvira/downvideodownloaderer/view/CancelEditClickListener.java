/*
 * Debounced listener that takes DownloadActivity out of its edit mode when clicked.
 */
package com.calvira.downvideodownloaderer.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.calvira.downvideodownloaderer.ui.activity.DownloadActivity;
import com.calvira.downvideodownloaderer.ui.activity.DownloadActivity_ViewBinding;

/**
 * Forwards debounced clicks to DownloadActivity.cancelEditStatus. The binding argument is not kept.
 */
public class CancelEditClickListener extends DebouncingOnClickListener {
    /**
     * Set once in the constructor; every click that passes the debounce calls into this same
     * activity.
     */
    public final DownloadActivity target;

    public CancelEditClickListener(DownloadActivity_ViewBinding binding, DownloadActivity activity) {
        this.target = activity;
    }

    @Override
    public void doClick(View view) {
        this.target.cancelEditStatus();
    }
}
