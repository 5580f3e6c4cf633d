// Stand-in for material-dialogs' com.afollestad.materialdialogs.folderselector.FolderChooserDialog (the
// served library is built on the old support library): its "new folder" action makes a folder in the
// shown one.
package com.afollestad.materialdialogs.folderselector;

import androidx.fragment.app.DialogFragment;

import java.io.File;

public class FolderChooserDialog extends DialogFragment {
    public File parentFolder;
    public String newFolderName = "New folder";

    public static void c(FolderChooserDialog dialog) {
        if (dialog.parentFolder != null) {
            new File(dialog.parentFolder, dialog.newFolderName).mkdirs();
        }
    }
}
