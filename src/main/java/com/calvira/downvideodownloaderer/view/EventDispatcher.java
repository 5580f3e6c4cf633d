/*
 * Adapts EventSubscriber so subclasses give their type through getEventClass and override
 * dispatch.
 */
package com.calvira.downvideodownloaderer.view;

/**
 * A subscriber that names its type through getEventClass and handles events in dispatch.
 */
public abstract class EventDispatcher<T extends Event> extends EventSubscriber<T> {
    public abstract Class<T> getEventClass();

    @Override
    public Class<T> getEventType() {
        return getEventClass();
    }

    @Override
    public void onEvent(Event event) {
        dispatch(event);
    }

    /**
     * Does nothing by default, so a subclass that does not override it ignores its events.
     */
    public void dispatch(Event event) {
    }
}
