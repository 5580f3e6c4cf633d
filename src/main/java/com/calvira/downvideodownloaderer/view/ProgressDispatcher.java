/*
 * Ties the controller to ProgressEvent by passing that class to ControllerDispatcher.
 */
package com.calvira.downvideodownloaderer.view;

public class ProgressDispatcher extends ControllerDispatcher<ProgressEvent> {
    public ProgressDispatcher(PlayerEventController controller) {
        super(controller, ProgressEvent.class);
    }
}
