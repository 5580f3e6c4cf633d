package com.calvira.downvideodownloaderer.view;

public class EventDispatchAdapter extends EventDispatcher {
    public final PlayerEventController presenter;

    public EventDispatchAdapter(PlayerEventController playerEventController) {
        this.presenter = playerEventController;
    }

    @Override
    public void dispatch(Event event) {
        // This cast holds only because getEventClass limits delivery to ScrollEvent; any other
        // event would throw ClassCastException.
        ScrollEvent scrollEvent = (ScrollEvent) event;
        this.presenter.handleScroll(scrollEvent.source, scrollEvent.getPosition());
    }

    @Override
    public Class<ScrollEvent> getEventClass() {
        return ScrollEvent.class;
    }
}
