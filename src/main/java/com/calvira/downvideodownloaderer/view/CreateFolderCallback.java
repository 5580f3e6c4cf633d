/*
 * Dialog callback that turns a typed name into a new folder under the folder picker's current
 * path. It checks the name and the target, creates the folder and its missing parents, then asks
 * the activity to reload its list. onConfirm and onCancel do nothing.
 */
package com.calvira.downvideodownloaderer.view;

import android.text.TextUtils;
import android.widget.Toast;

import com.calvira.downvideodownloaderer.R;
import com.calvira.downvideodownloaderer.ui.activity.FolderPickerActivity;

import java.io.File;

/**
 * Creates the named subfolder in the picker's current folder and lists it. An empty name or one
 * that already exists is refused with a toast.
 */
public class CreateFolderCallback implements AppDialog.DialogCallback {
    public final FolderPickerActivity activity;

    public CreateFolderCallback(FolderPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onConfirmValue(Object o) {
        // Trimming means "  clips " creates "clips", and a name of only spaces counts as empty.
        String name = String.valueOf(o).trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(activity, R.string.cannot_empty_file_name, Toast.LENGTH_SHORT).show();
            return;
        }
        File folder = new File(FolderPickerActivity.getCurrentPath(activity), name);
        if (folder.exists()) {
            Toast.makeText(activity, R.string.exist_file_name, Toast.LENGTH_SHORT).show();
            return;
        }
        // mkdirs also creates any missing parent folders; the list is refreshed whatever it
        // returns.
        folder.mkdirs();
        FolderPickerActivity.callRefreshFolderList(activity);
    }

    @Override
    public void onCancel() {
    }
}
