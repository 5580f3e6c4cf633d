/*
 * Dialog button callback that passes the color chooser dialog and ColorChooserDialog.t(dialog) to
 * the object from ColorChooserDialog.u(dialog), then dismisses the dialog.
 */
package com.calvira.downvideodownloaderer.view;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.color.ColorChooserDialog;

public class ColorChooserCallback implements CustomDialog.SingleButtonCallback {
    public final ColorChooserDialog dialog;

    public ColorChooserCallback(ColorChooserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(@NonNull CustomDialog source, @NonNull DialogAction action) {
        ColorChooserDialog.u(dialog).a(dialog, ColorChooserDialog.t(dialog));
        dialog.dismiss();
    }
}
