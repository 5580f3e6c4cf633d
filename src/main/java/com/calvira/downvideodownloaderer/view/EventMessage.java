/*
 * Immutable tag and payload pair; data may be null when the tag alone carries the meaning.
 */
package com.calvira.downvideodownloaderer.view;

/**
 * Event posted on the app's EventBus. Every subscriber receives every message and filters on the
 * tag; data is the optional payload.
 */
public class EventMessage {
    public final String tag;
    public final Object data;

    public EventMessage(String tag, Object data) {
        this.tag = tag;
        this.data = data;
    }
}
