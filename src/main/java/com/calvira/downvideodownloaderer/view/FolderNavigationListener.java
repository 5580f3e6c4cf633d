/*
 * Routes the picker toolbar's navigation click to FolderPickerActivity.cancel, ending the picker
 * without a result.
 */
package com.calvira.downvideodownloaderer.view;

import android.view.View;

import com.calvira.downvideodownloaderer.ui.activity.FolderPickerActivity;

/**
 * The picker's toolbar up arrow: cancels the picker.
 */
public class FolderNavigationListener implements View.OnClickListener {
    public final FolderPickerActivity activity;

    public FolderNavigationListener(FolderPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.cancel();
    }
}
