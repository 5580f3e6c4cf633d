/*
 * Subscriber base that fixes its event type to AdShownEvent; subclasses supply the rest.
 */
package com.calvira.downvideodownloaderer.view;

public abstract class AdShownSubscriber extends EventSubscriber<AdShownEvent> {
    @Override
    public Class<AdShownEvent> getEventType() {
        return AdShownEvent.class;
    }
}
