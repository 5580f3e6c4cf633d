/*
 * Subscriber for ErrorEvent that hands the controller and event type to ControllerDispatcher.
 */
package com.calvira.downvideodownloaderer.view;

public class ErrorDispatcher extends ControllerDispatcher<ErrorEvent> {
    public ErrorDispatcher(PlayerEventController controller) {
        super(controller, ErrorEvent.class);
    }
}
