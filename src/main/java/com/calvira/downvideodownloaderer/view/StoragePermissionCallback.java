/*
 * Holds MainActivity so that a granted storage permission can call showDownloadDialog directly;
 * onDenied has an empty body.
 */
package com.calvira.downvideodownloaderer.view;

import com.calvira.downvideodownloaderer.ui.activity.MainActivity;

/**
 * Storage permission for the download button: once granted the download dialog opens. A denial
 * does nothing here; the settings route comes back through MainActivity.onActivityResult.
 */
public class StoragePermissionCallback implements PermissionCallback {
    /**
     * Strongly referenced for the lifetime of this callback, so the activity stays reachable while
     * a request is pending.
     */
    public final MainActivity activity;

    public StoragePermissionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        activity.showDownloadDialog();
    }

    @Override
    public void onDenied() {
    }
}
