/*
 * A no-op InputCallback: onInput leaves the dialog and the typed text untouched.
 */
package com.calvira.downvideodownloaderer.view;

/**
 * Input callback of the rename dialog. The positive button's own listener does the rename, so the
 * input itself needs no handling.
 */
public final class RenameInputCallback implements CustomDialog.InputCallback {
    @Override
    public void onInput(CustomDialog dialog, CharSequence input) {
    }
}
