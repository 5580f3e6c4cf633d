/*
 * Builds a white TextView pinned to the bottom left and ties a RemainingTimeUpdater to the
 * attached AdVideoView's event bus. registerListeners and unregisterListeners run on attach and
 * detach, so the updater only hears events while a video view is present.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows the time left of the video in its bottom left corner, updated on each progress event.
 */
public class VideoControls extends VideoPluginLayout {
    public final TextView remainingTimeView;
    /**
     * One updater per layout, registered and unregistered as the same instance, so the bus's
     * removal finds it.
     */
    public final RemainingTimeUpdater updater = new RemainingTimeUpdater(this);

    public VideoControls(Context context) {
        super(context);
        remainingTimeView = new TextView(context);
        remainingTimeView.setTextColor(Color.WHITE);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(ALIGN_PARENT_LEFT);
        addView(remainingTimeView, params);
    }

    @Override
    public void registerListeners() {
        getVideoView().getEventBus().register(updater);
    }

    @Override
    public void unregisterListeners() {
        getVideoView().getEventBus().unregister(updater);
    }

    public static TextView getRemainingTimeView(VideoControls controls) {
        return controls.remainingTimeView;
    }

    /**
     * Milliseconds as m:ss, e.g. 45000 as 0:45.
     */
    public static String formatTime(VideoControls controls, long millis) {
        // Integer division drops any remainder, so 125999 ms shows 2:05. Minutes are not capped at
        // 59, so 3725000 ms shows 62:05.
        long seconds = millis / 1000;
        return String.format(Locale.getDefault(), "%d:%02d", seconds / 60, seconds % 60);
    }
}
