/*
 * On a plain Task, onAction does nothing.
 */
package com.calvira.downvideodownloaderer.view;

/**
 * A callback whose action a subclass supplies.
 */
public class Task {
    public void onAction() {
    }
}
