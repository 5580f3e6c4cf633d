package com.calvira.downvideodownloaderer.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Shows the reason an ad is hidden or reported.
 */
public class HideReasonsView extends AdIconText {
    public final HideReason reason;
    public final EventBusHolder eventBusHolder;

    public HideReasonsView(Context context, HideReason reason, EventBusHolder eventBusHolder, @Nullable View.OnClickListener listener, AdIconType icon) {
        super(context);
        this.reason = reason;
        this.eventBusHolder = eventBusHolder;
        set(reason.description, icon);
        setOnClickListener(listener);
    }
}
