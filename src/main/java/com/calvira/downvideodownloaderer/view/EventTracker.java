/*
 * Per-ad state for tracking: whether it is open or closed, which event ids were already sent, and
 * an optional parameter collector. Static getters read each field from a tracker passed as an
 * argument.
 */
package com.calvira.downvideodownloaderer.view;

import android.util.SparseBooleanArray;

import androidx.annotation.Nullable;

/**
 * Remembers which tracking events of an ad were sent.
 */
public class EventTracker {
    public enum State {
        OPEN, CLOSED;

        public boolean isClosed() {
            return this == CLOSED;
        }
    }

    /**
     * Starts OPEN; nothing in this class closes it.
     */
    public State state = State.OPEN;
    /**
     * Keyed by integer event id; an id that is missing reads as false, meaning not sent.
     */
    public final SparseBooleanArray sentEvents = new SparseBooleanArray();
    @Nullable
    public AdHost.ParamsCollector paramsProvider;

    public static State getState(EventTracker tracker) {
        return tracker.state;
    }

    public static SparseBooleanArray getSentEvents(EventTracker tracker) {
        return tracker.sentEvents;
    }

    @Nullable
    public static AdHost.ParamsCollector getParamsProvider(EventTracker tracker) {
        return tracker.paramsProvider;
    }
}
