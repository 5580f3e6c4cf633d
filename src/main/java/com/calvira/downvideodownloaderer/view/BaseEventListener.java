/*
 * Event subscriber base fixed to ControlEvent, so subclasses only handle the events.
 */
package com.calvira.downvideodownloaderer.view;

public abstract class BaseEventListener extends EventSubscriber<ControlEvent> {
    @Override
    public Class<ControlEvent> getEventType() {
        return ControlEvent.class;
    }
}
