/*
 * onTaskAction is static and runs the host's action synchronously on the caller's thread.
 */
package com.calvira.downvideodownloaderer.view;

/**
 * Runs its action each time one of its tasks reports one.
 */
public class ProgressHost {
    public final Runnable action;

    public ProgressHost(Runnable action) {
        this.action = action;
    }

    public static void onTaskAction(ProgressHost host) {
        host.action.run();
    }
}
