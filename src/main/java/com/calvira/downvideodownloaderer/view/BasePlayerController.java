/*
 * Records the latest player event and scroll position of one ad video session and writes debug log
 * lines tagged with its session id. onPlayerEvent must run before updateState for that method to
 * report a state; before any event it logs none. The context, container, items, settings and
 * extras are only stored here.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

/**
 * Follows the events of an ad's video and logs them.
 */
public class BasePlayerController {
    public static final String TAG = "BasePlayerController";
    public final Context context;
    public final EventLogger eventLogger;
    public final CustomLayout container;
    public final List<PlaybackItem> playbackItems;
    public final String sessionId;
    @Nullable
    public final Bundle startUpSettings;
    @Nullable
    public final Map<String, String> extras;
    /**
     * The last event passed to onPlayerEvent; null until the first one arrives.
     */
    public Event lastEvent;
    /**
     * Written only by handleScroll; the source view passed there is not used.
     */
    public int scrollPosition;

    public BasePlayerController(Context context, EventLogger eventLogger, CustomLayout container, List<PlaybackItem> playbackItems, String sessionId, @Nullable Bundle startUpSettings, @Nullable Map<String, String> extras) {
        this.context = context;
        this.eventLogger = eventLogger;
        this.container = container;
        this.playbackItems = playbackItems;
        this.sessionId = sessionId;
        this.startUpSettings = startUpSettings;
        this.extras = extras;
    }

    public void onPlayerEvent(Event event) {
        lastEvent = event;
        Log.d(TAG, sessionId + ": " + event.getClass().getSimpleName());
    }

    public void onControlEvent() {
        Log.d(TAG, sessionId + ": control used");
    }

    public void handleScroll(View source, int position) {
        scrollPosition = position;
    }

    public void updateState() {
        // Uses the simple class name of the last event, so two events of the same class log the
        // same state.
        Log.d(TAG, sessionId + ": state " + (lastEvent == null ? "none" : lastEvent.getClass().getSimpleName()));
    }
}
