/*
 * Base for subscribers that want StateEvent from an event bus; subclasses supply only onEvent.
 */
package com.calvira.downvideodownloaderer.view;

public abstract class CompletionEventListener extends EventSubscriber<StateEvent> {
    @Override
    public Class<StateEvent> getEventType() {
        return StateEvent.class;
    }
}
