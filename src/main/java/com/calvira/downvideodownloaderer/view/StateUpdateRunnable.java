/*
 * A Runnable that calls the controller's updateState, so the update can be posted and run later.
 */
package com.calvira.downvideodownloaderer.view;

public class StateUpdateRunnable implements Runnable {
    public final PlayerEventController controller;

    public StateUpdateRunnable(PlayerEventController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.updateState();
    }
}
