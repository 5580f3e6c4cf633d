/*
 * Binds a PlayerEventController to one event class, so a bus can route events of that class to the
 * controller.
 */
package com.calvira.downvideodownloaderer.view;

/**
 * Hands the events of one type to a PlayerEventController.
 */
public class ControllerDispatcher<T extends Event> extends EventDispatcher<T> {
    public final PlayerEventController controller;
    public final Class<T> eventClass;

    public ControllerDispatcher(PlayerEventController controller, Class<T> eventClass) {
        this.controller = controller;
        this.eventClass = eventClass;
    }

    @Override
    public Class<T> getEventClass() {
        return eventClass;
    }

    @Override
    public void dispatch(Event event) {
        // The event is passed on uncast and unchecked against eventClass.
        controller.onPlayerEvent(event);
    }
}
