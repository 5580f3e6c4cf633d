/*
 * FileFilter used for its side effect: while File.listFiles tests each entry, it adds the name of
 * every non-hidden directory to the shared list in the order the entries are visited. The list is
 * not cleared here, so the caller must empty it between listings.
 */
package com.calvira.downvideodownloaderer.view;

import com.calvira.downvideodownloaderer.ui.activity.FolderPickerActivity;

import java.io.File;
import java.io.FileFilter;
import java.util.List;

/**
 * Collects the names of the visible subfolders into the given list while the folder is listed.
 */
public class FolderFileFilter implements FileFilter {
    public final FolderPickerActivity activity;
    public final List<String> names;

    public FolderFileFilter(FolderPickerActivity activity, List<String> names) {
        this.activity = activity;
        this.names = names;
    }

    @Override
    public boolean accept(File file) {
        boolean folder = file.isDirectory() && !file.isHidden();
        if (folder) {
            names.add(file.getName());
        }
        return folder;
    }
}
