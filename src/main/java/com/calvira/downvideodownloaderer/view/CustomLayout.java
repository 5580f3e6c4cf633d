/*
 * A RelativeLayout that owns an event bus and a main-thread Handler, handed out to the parts and
 * plugins it hosts.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A layout with its own event bus, on which its parts and plugins talk.
 */
public class CustomLayout extends RelativeLayout {
    private final VideoEventBus eventBus = new VideoEventBus();
    /**
     * Bound to the main looper, so posted work runs on the UI thread whatever thread posts it.
     */
    private final Handler stateHandler = new Handler(Looper.getMainLooper());

    public CustomLayout(Context context) {
        super(context);
    }

    public CustomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoEventBus getEventBus() {
        return eventBus;
    }

    public Handler getStateHandler() {
        return stateHandler;
    }
}
