/*
 * A subclass overrides only the button it cares about, and the other button stays empty.
 */
package com.calvira.downvideodownloaderer.view;

/**
 * Handler of a dialog's two buttons; each does nothing unless overridden.
 */
public abstract class NoOpDialogCallback {
    public void onPositive() {
    }

    public void onNegative() {
    }
}
