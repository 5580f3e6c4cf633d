/*
 * Three constants naming which button of a dialog is meant.
 */
package com.calvira.downvideodownloaderer.view;

/**
 * The three buttons of a CustomDialog.
 */
public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
