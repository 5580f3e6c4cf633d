/*
 * Click handler bound to one CustomDialog; every click cancels it, whichever view was clicked.
 */
package com.calvira.downvideodownloaderer.view;

import android.view.View;

/**
 * OK of the "sorry, YouTube" and the report dialogs. The dialogs are not cancelable, so cancel()
 * here is what runs their cancel listeners.
 */
public class CancelDialogClickListener implements View.OnClickListener {
    public final CustomDialog dialog;

    public CancelDialogClickListener(CustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
