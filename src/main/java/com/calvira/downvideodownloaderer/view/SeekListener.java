/*
 * Hands every event it receives, unchanged, to the controller's onPlayerEvent.
 */
package com.calvira.downvideodownloaderer.view;

public class SeekListener extends SeekEventListener {
    public final PlayerEventController controller;

    public SeekListener(PlayerEventController controller) {
        this.controller = controller;
    }

    @Override
    public void onEvent(Event event) {
        controller.onPlayerEvent(event);
    }
}
