package com.calvira.downvideodownloaderer.view;

import android.content.Context;

/**
 * Base of the actions that log an ad click.
 */
public abstract class BaseTracker {
    public final Context context;
    public final EventBusHolder eventBus;
    public final String trackingId;
    public final String tag = getClass().getSimpleName();

    public BaseTracker(Context context, EventBusHolder eventBus, String trackingId) {
        this.context = context;
        this.eventBus = eventBus;
        this.trackingId = trackingId;
    }

    public abstract void startTracking();
}
