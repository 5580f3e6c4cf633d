package com.calvira.downvideodownloaderer.view;

import android.view.View;

/**
 * OK of the "sorry" report dialog. The dialog is not cancelable, so cancel() here is what runs
 * its cancel listener.
 */
public class ReportOkListener implements View.OnClickListener {
    public final CustomDialog dialog;

    public ReportOkListener(CustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
