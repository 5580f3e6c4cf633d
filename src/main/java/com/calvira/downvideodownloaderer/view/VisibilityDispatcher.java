/*
 * A ControllerDispatcher bound to VisibilityEvent; it passes the controller and the event class to
 * its superclass.
 */
package com.calvira.downvideodownloaderer.view;

public class VisibilityDispatcher extends ControllerDispatcher<VisibilityEvent> {
    public VisibilityDispatcher(PlayerEventController controller) {
        super(controller, VisibilityEvent.class);
    }
}
