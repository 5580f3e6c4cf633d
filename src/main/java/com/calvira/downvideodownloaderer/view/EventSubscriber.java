/*
 * Declares the event type a subscriber wants and the method that receives it.
 */
package com.calvira.downvideodownloaderer.view;

public abstract class EventSubscriber<T extends Event> {
    public abstract Class<T> getEventType();

    public abstract void onEvent(Event event);
}
