/*
 * Dispatcher that routes ClickEvent instances to the given PlayerEventController.
 */
package com.calvira.downvideodownloaderer.view;

public class ClickDispatcher extends ControllerDispatcher<ClickEvent> {
    public ClickDispatcher(PlayerEventController controller) {
        super(controller, ClickEvent.class);
    }
}
