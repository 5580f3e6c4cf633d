/*
 * Serves as the PermissionCallback for DownloadActivity's storage request. A grant runs the
 * activity's static callSetupViewPager, and a refusal finishes the activity.
 */
package com.calvira.downvideodownloaderer.view;

import com.calvira.downvideodownloaderer.ui.activity.DownloadActivity;

/**
 * Builds the download screen's pages once storage access is granted, and closes the screen when it
 * is refused.
 */
public final class PermissionGrantCallback implements PermissionCallback {
    private final DownloadActivity activity;

    public PermissionGrantCallback(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        DownloadActivity.callSetupViewPager(activity);
    }

    @Override
    public void onDenied() {
        activity.finish();
    }
}
