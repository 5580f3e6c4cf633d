/*
 * Forwards each received event to the controller's onControlEvent after casting it to
 * ControlEvent, so any other event type throws ClassCastException.
 */
package com.calvira.downvideodownloaderer.view;

public class ControlEventHandler extends BaseEventListener {

    public final PlayerEventController controller;

    public ControlEventHandler(final PlayerEventController controller) {
        this.controller = controller;
    }

    @Override
    public void onEvent(final Event event) {
        final ControlEvent de = (ControlEvent) event;
        controller.onControlEvent();
    }

}
