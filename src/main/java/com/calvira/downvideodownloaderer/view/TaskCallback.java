/*
 * Task whose onAction forwards to ProgressHost.onTaskAction for the host it was built with.
 */
package com.calvira.downvideodownloaderer.view;

public class TaskCallback extends Task {
    public final ProgressHost owner;

    public TaskCallback(ProgressHost progressHost) {
        super();
        this.owner = progressHost;
    }

    @Override
    public void onAction() {
        ProgressHost.onTaskAction(owner);
    }
}
