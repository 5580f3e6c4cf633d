/*
 * Turns a tap on a breadcrumb into a new current path on the FolderPickerActivity, then reloads
 * that activity's folder list.
 */
package com.calvira.downvideodownloaderer.view;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvira.downvideodownloaderer.ui.activity.FolderPickerActivity;

import java.util.List;

/**
 * A tap on a breadcrumb jumps to that folder: the crumbs up to it are joined with "/". The first
 * crumb is the storage root's absolute path, or "" for "/".
 */
public class PathItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final FolderPickerActivity activity;

    public PathItemClickListener(FolderPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<String> crumbs = FolderPickerActivity.getPathAdapter(activity).getData();
        // subList takes the crumbs from 0 up to and including the tapped one, e.g. ["", "sdcard",
        // "Movies"] tapped at 1 joins to "/sdcard".
        String path = TextUtils.join("/", crumbs.subList(0, position + 1));
        // Tapping only the "" crumb joins to an empty string, which is turned back into "/".
        FolderPickerActivity.setCurrentPath(activity, path.isEmpty() ? "/" : path);
        FolderPickerActivity.callRefreshFolderList(activity);
    }
}
