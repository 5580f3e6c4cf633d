/*
 * Click handler for the folder picker's plus icon that hands the click to the activity's
 * createNewFolder.
 */
package com.calvira.downvideodownloaderer.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.calvira.downvideodownloaderer.ui.activity.FolderPickerActivity;
import com.calvira.downvideodownloaderer.ui.activity.FolderPickerActivity_ViewBinding;

/**
 * Plus icon: opens the create-folder dialog.
 */
public class CreateFolderClickListener extends DebouncingOnClickListener {
    public final FolderPickerActivity activity;

    public CreateFolderClickListener(FolderPickerActivity_ViewBinding binding, FolderPickerActivity activity) {
        this.activity = activity;
    }

    /**
     * DebouncingOnClickListener calls doClick for only the first of several clicks that arrive
     * together.
     */
    @Override
    public void doClick(View view) {
        activity.createNewFolder();
    }
}
