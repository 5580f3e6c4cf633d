/*
 * On every page change in the downloads ViewPager, looks up the fragment now shown and has
 * DownloadActivity refresh its edit buttons for that page.
 */
package com.calvira.downvideodownloaderer.view;

import androidx.viewpager.widget.ViewPager;

import com.calvira.downvideodownloaderer.ui.activity.DownloadActivity;
import com.calvira.downvideodownloaderer.ui.fragment.BaseDownloadFragment;

/**
 * Shows the edit or cancel button that fits the page just selected.
 */
public final class DownloadPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final DownloadActivity activity;

    public DownloadPageChangeListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // The cast assumes every page the adapter returns is a BaseDownloadFragment; any other
        // page type throws ClassCastException here.
        DownloadActivity.callUpdateEditButtons(activity,
                (BaseDownloadFragment) DownloadActivity.getPagerAdapter(activity).getPage(position));
    }
}
