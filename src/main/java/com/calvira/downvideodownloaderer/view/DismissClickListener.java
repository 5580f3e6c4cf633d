/*
 * Dismisses the dialog passed to the constructor whenever the view it is attached to is clicked.
 */
package com.calvira.downvideodownloaderer.view;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    private final CustomDialog dialog;

    @Override
    public final void onClick(View it) {
        this.dialog.dismiss();
    }

    public DismissClickListener(CustomDialog dialog) {
        this.dialog = dialog;
    }
}
