/*
 * Folder list taps: the tapped row's name is joined to the picker's current path, and the list is
 * then rebuilt for that subfolder.
 */
package com.calvira.downvideodownloaderer.view;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvira.downvideodownloaderer.ui.activity.FolderPickerActivity;

import java.io.File;

/**
 * A tap on a subfolder enters it.
 */
public class FolderItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final FolderPickerActivity activity;

    public FolderItemClickListener(FolderPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter data holds bare folder names, so the child path is built from the current
        // path plus that name.
        String name = (String) adapter.getData().get(position);
        FolderPickerActivity.setCurrentPath(activity, new File(FolderPickerActivity.getCurrentPath(activity), name).getPath());
        FolderPickerActivity.callRefreshFolderList(activity);
    }
}
