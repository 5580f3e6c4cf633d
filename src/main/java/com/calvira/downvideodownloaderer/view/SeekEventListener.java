/*
 * Subscriber base fixed to StateEvent; subclasses supply only the handling.
 */
package com.calvira.downvideodownloaderer.view;

public abstract class SeekEventListener extends EventSubscriber<StateEvent> {
    @Override
    public Class<StateEvent> getEventType() {
        return StateEvent.class;
    }
}
