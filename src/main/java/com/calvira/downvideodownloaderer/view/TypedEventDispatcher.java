/*
 * An abstract subscriber fixed to VideoStateEvent; subclasses give only the handling.
 */
package com.calvira.downvideodownloaderer.view;

public abstract class TypedEventDispatcher extends EventSubscriber<VideoStateEvent> {

    @Override
    public Class<VideoStateEvent> getEventType() {
        return VideoStateEvent.class;
    }
}
