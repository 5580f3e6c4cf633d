/*
 * Base for click trackers that holds the context, logger and tracking id; subclasses begin their
 * work in startTracking.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Context;

/**
 * Base of the actions that log an ad click.
 */
public abstract class BaseTracker {
    public final Context context;
    public final EventLogger eventLogger;
    public final String trackingId;
    /**
     * getClass runs on the actual instance, so this is the simple name of the concrete subclass.
     */
    public final String tag = getClass().getSimpleName();

    public BaseTracker(Context context, EventLogger eventLogger, String trackingId) {
        this.context = context;
        this.eventLogger = eventLogger;
        this.trackingId = trackingId;
    }

    public abstract void startTracking();
}
