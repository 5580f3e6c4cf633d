/*
 * Shows the owning DownloadController's dialog on click, then records through a static setter that
 * the dialog is shown.
 */
package com.calvira.downvideodownloaderer.view;

import android.view.View;

public class ShowDialogClickListener implements View.OnClickListener {
    public final DownloadController owner;

    public ShowDialogClickListener(DownloadController downloadController) {
        this.owner = downloadController;
    }

    @Override
    public void onClick(View view) {
        DownloadController.getDialog(owner).show();
        DownloadController.setDialogShown(owner, true);
    }
}
