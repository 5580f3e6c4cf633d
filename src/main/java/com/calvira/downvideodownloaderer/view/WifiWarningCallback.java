/*
 * Overrides only onConfirm of a no-op dialog callback, so cancelling does nothing. Confirming
 * calls DownloadClickListener.submit on the owner.
 */
package com.calvira.downvideodownloaderer.view;

/**
 * Wifi-only reminder of the single download dialog: confirming downloads anyway.
 */
public class WifiWarningCallback extends AppDialog.NoOpDialogCallback {
    public final DownloadClickListener owner;

    public WifiWarningCallback(DownloadClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        DownloadClickListener.submit(owner);
    }
}
