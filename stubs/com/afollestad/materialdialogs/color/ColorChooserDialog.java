// Stand-in for material-dialogs' com.afollestad.materialdialogs.color.ColorChooserDialog (the served
// library is built on the old support library): the callback and the selected color the code reads.
package com.afollestad.materialdialogs.color;

import androidx.fragment.app.DialogFragment;

public class ColorChooserDialog extends DialogFragment {
    public ColorCallback callback;
    public int selectedColor;

    public static ColorCallback u(ColorChooserDialog dialog) {
        return dialog.callback;
    }

    public static int t(ColorChooserDialog dialog) {
        return dialog.selectedColor;
    }

    public interface ColorCallback {
        void a(ColorChooserDialog dialog, int color);
    }
}
