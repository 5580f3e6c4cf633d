/*
 * Sends a click straight to the download activity's onBackPressed, so the toolbar arrow follows
 * whatever back handling that activity defines.
 */
package com.calvira.downvideodownloaderer.view;

import android.view.View;

import com.calvira.downvideodownloaderer.ui.activity.DownloadActivity;

/**
 * The download screen's toolbar arrow: acts as the back key, so it leaves edit mode first.
 */
public final class NavigationClickListener implements View.OnClickListener {
    private final DownloadActivity activity;

    public NavigationClickListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
