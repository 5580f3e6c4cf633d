/*
 * Adapts a dialog button callback to a folder chooser: a click calls FolderChooserDialog.c on the
 * chooser stored at construction.
 */
package com.calvira.downvideodownloaderer.view;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.folderselector.FolderChooserDialog;

public class FolderChooserClickListener implements CustomDialog.SingleButtonCallback {
    public final FolderChooserDialog dialog;
    public FolderChooserClickListener(FolderChooserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(@NonNull CustomDialog dialog, @NonNull DialogAction which) {
        // The clicked dialog and action arguments are ignored; only the stored chooser is used.
        FolderChooserDialog.c(this.dialog);
    }
}
