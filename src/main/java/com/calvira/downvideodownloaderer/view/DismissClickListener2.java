package com.calvira.downvideodownloaderer.view;

import android.view.View;

/**
 * Dismisses the given dialog on any click.
 */
public final class DismissClickListener2 implements View.OnClickListener {
    private final CustomDialog dialog;

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

    public DismissClickListener2(CustomDialog dialog) {
        this.dialog = dialog;
    }
}
