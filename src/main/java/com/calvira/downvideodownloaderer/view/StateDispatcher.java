/*
 * Routes StateEvent instances to the controller, as SizeDispatcher does for SizeEvent.
 */
package com.calvira.downvideodownloaderer.view;

public class StateDispatcher extends ControllerDispatcher<StateEvent> {
    public StateDispatcher(PlayerEventController controller) {
        super(controller, StateEvent.class);
    }
}
