/*
 * Routes SizeEvent instances to the controller through ControllerDispatcher's shared handling.
 */
package com.calvira.downvideodownloaderer.view;

public class SizeDispatcher extends ControllerDispatcher<SizeEvent> {
    public SizeDispatcher(PlayerEventController controller) {
        super(controller, SizeEvent.class);
    }
}
