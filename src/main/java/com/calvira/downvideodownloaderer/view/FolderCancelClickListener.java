/*
 * Sends debounced clicks on the folder picker's cancel button to FolderPickerActivity.cancel,
 * which closes the picker without choosing a folder.
 */
package com.calvira.downvideodownloaderer.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.calvira.downvideodownloaderer.ui.activity.FolderPickerActivity;
import com.calvira.downvideodownloaderer.ui.activity.FolderPickerActivity_ViewBinding;

/**
 * Cancel button: closes the picker with no folder.
 */
public class FolderCancelClickListener extends DebouncingOnClickListener {
    public final FolderPickerActivity activity;

    public FolderCancelClickListener(FolderPickerActivity_ViewBinding binding, FolderPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.cancel();
    }
}
