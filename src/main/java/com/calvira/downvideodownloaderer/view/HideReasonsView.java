/*
 * Builds an ad icon-and-text view for one hide reason by passing the reason's description and the
 * icon to AdIconText's set method, then attaches the click listener, which may be null. The reason
 * and event logger stay in public final fields, and a null reason fails when its description is
 * read.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Shows the reason an ad is hidden or reported.
 */
public class HideReasonsView extends AdIconText {
    public final HideReason reason;
    public final EventLogger eventLogger;

    public HideReasonsView(Context context, HideReason reason, EventLogger eventLogger, @Nullable View.OnClickListener listener, AdIconType icon) {
        super(context);
        this.reason = reason;
        this.eventLogger = eventLogger;
        set(reason.description, icon);
        setOnClickListener(listener);
    }
}
