/*
 * Adds only an abstract base and a constructor that passes the context, logger, tracking id and
 * optional SessionTracker to BaseTrackedAction.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * A tracked action whose clicks are logged as view events.
 */
public abstract class ViewTrackedAction extends BaseTrackedAction {
    public ViewTrackedAction(Context context, EventLogger holder, String trackingId, @Nullable SessionTracker tracker) {
        super(context, holder, trackingId, tracker);
    }
}
