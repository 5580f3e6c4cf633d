/*
 * Handles the storage permission result for the picker. Granted builds the folder lists; denied
 * finishes the activity.
 */
package com.calvira.downvideodownloaderer.view;

import com.calvira.downvideodownloaderer.ui.activity.FolderPickerActivity;

/**
 * Storage permission outcome for the picker: granted lists the folders, denied closes the picker.
 */
public class FolderPermissionCallback implements PermissionCallback {
    public final FolderPickerActivity activity;

    public FolderPermissionCallback(FolderPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        FolderPickerActivity.callSetupLists(activity);
    }

    @Override
    public void onDenied() {
        activity.finish();
    }
}
