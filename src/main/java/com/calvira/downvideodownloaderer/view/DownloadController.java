/*
 * Bundles a dialog, its listener and a shown flag; the static accessors take the controller as an
 * argument, so callers without an instance method can still reach its fields.
 */
package com.calvira.downvideodownloaderer.view;

import android.app.Dialog;

/**
 * The dialog of an ad's activity and its listener.
 */
public class DownloadController {
    public final Dialog dialog;
    public final AdActivityContainer.Listener listener;
    /**
     * Starts false; only setDialogShown changes it, and nothing in this class reads it.
     */
    public boolean dialogShown;

    public DownloadController(Dialog dialog, AdActivityContainer.Listener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    public static Dialog getDialog(DownloadController controller) {
        return controller.dialog;
    }

    public static void setDialogShown(DownloadController controller, boolean shown) {
        controller.dialogShown = shown;
    }

    public static AdActivityContainer.Listener getListener(DownloadController controller) {
        return controller.listener;
    }
}
