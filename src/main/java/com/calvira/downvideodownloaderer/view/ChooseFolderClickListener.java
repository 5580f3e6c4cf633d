/*
 * Debounced OK handler for FolderPickerActivity that calls chooseFolder.
 */
package com.calvira.downvideodownloaderer.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.calvira.downvideodownloaderer.ui.activity.FolderPickerActivity;
import com.calvira.downvideodownloaderer.ui.activity.FolderPickerActivity_ViewBinding;

/**
 * OK button: returns the current folder.
 */
public class ChooseFolderClickListener extends DebouncingOnClickListener {
    public final FolderPickerActivity activity;

    /**
     * The binding is ignored; only the activity is kept, and rapid repeated taps are filtered by
     * the base class before doClick runs.
     */
    public ChooseFolderClickListener(FolderPickerActivity_ViewBinding binding, FolderPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.chooseFolder();
    }
}
