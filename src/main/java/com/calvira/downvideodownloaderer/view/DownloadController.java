package com.calvira.downvideodownloaderer.view;

import android.app.Dialog;

/**
 * The dialog of an ad's activity and its listener.
 */
public class DownloadController {
    public final Dialog dialog;
    public final AdContainer2.Listener listener;
    public boolean dialogShown;

    public DownloadController(Dialog dialog, AdContainer2.Listener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    public static Dialog getDialog(DownloadController controller) {
        return controller.dialog;
    }

    public static void setDialogShown(DownloadController controller, boolean shown) {
        controller.dialogShown = shown;
    }

    public static AdContainer2.Listener getListener(DownloadController controller) {
        return controller.listener;
    }
}
