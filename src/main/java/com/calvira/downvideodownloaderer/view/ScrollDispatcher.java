/*
 * Forwards each scroll event to PlayerEventController.handleScroll, split into the scrolled view
 * and its new offset.
 */
package com.calvira.downvideodownloaderer.view;

public class ScrollDispatcher extends EventDispatcher<ScrollEvent> {
    /**
     * Receives every dispatched scroll; it is set once at construction.
     */
    public final PlayerEventController controller;

    public ScrollDispatcher(PlayerEventController controller) {
        this.controller = controller;
    }

    @Override
    public void dispatch(Event event) {
        // This cast holds only because getEventClass limits delivery to ScrollEvent; any other
        // event would throw ClassCastException.
        ScrollEvent scrollEvent = (ScrollEvent) event;
        this.controller.handleScroll(scrollEvent.source, scrollEvent.getPosition());
    }

    @Override
    public Class<ScrollEvent> getEventClass() {
        return ScrollEvent.class;
    }
}
