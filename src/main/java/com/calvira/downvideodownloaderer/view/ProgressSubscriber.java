/*
 * Fixes the event type this subscriber receives to ProgressEvent; subclasses supply the handling.
 */
package com.calvira.downvideodownloaderer.view;

public abstract class ProgressSubscriber extends EventSubscriber<ProgressEvent> {
    @Override
    public Class<ProgressEvent> getEventType() {
        return ProgressEvent.class;
    }
}
