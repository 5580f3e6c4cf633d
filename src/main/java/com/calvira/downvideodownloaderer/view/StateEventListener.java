/*
 * Subscriber base fixed to StateEvent, leaving only onEvent to subclasses.
 */
package com.calvira.downvideodownloaderer.view;

public abstract class StateEventListener extends EventSubscriber<StateEvent> {
    @Override
    public Class<StateEvent> getEventType() {
        return StateEvent.class;
    }
}
