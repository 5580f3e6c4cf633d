/*
 * An overlay ring for the first seconds of a video, driven by two bus subscribers: the progress
 * subscriber fills the ring from the playback position, and the completion subscriber hides it
 * when playback completes. Both are registered and unregistered together through the video view's
 * event bus. The static accessors let CountdownProgressSubscriber reach the private state of the
 * view it drives.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Context;
import android.view.View;

/**
 * A countdown ring over the video's first seconds: it fills with the playback position and hides
 * once the countdown or the video is over.
 */
public class CountdownProgressView extends VideoPluginLayout {
    public final int countdownSeconds;
    public final CircularProgressRow container;
    public final ProgressSubscriber progressSubscriber = new CountdownProgressSubscriber(this);
    /**
     * Hides the ring when playback has completed, even if the countdown window was never filled.
     */
    public final CompletionEventListener completionSubscriber = new CompletionEventListener() {
        @Override
        public void onEvent(Event event) {
            // getVideoView may be null before the plugin is attached, so it is checked on every
            // event.
            if (getVideoView() != null && getVideoView().getState() == AdVideoView.State.PLAYBACK_COMPLETED) {
                setCountdownFinished(true);
            }
        }
    };

    public CountdownProgressView(Context context, int countdownSeconds) {
        super(context);
        this.countdownSeconds = countdownSeconds;
        container = new CircularProgressRow(context);
        addView(container);
    }

    @Override
    public void registerListeners() {
        // getVideoView must be non-null here; both subscribers go on the bus in one call.
        getVideoView().getEventBus().register(progressSubscriber, completionSubscriber);
    }

    @Override
    public void unregisterListeners() {
        getVideoView().getEventBus().unregister(progressSubscriber, completionSubscriber);
    }

    /**
     * percent runs from 0 to 100.
     */
    public void setProgress(float percent) {
        container.setProgress((int) percent);
    }

    /**
     * GONE, not INVISIBLE, so the ring takes no layout space once finished.
     */
    public void setCountdownFinished(boolean finished) {
        container.setVisibility(finished ? View.GONE : View.VISIBLE);
    }

    public static int getCountdownSeconds(CountdownProgressView view) {
        return view.countdownSeconds;
    }

    public static View getContainer(CountdownProgressView view) {
        return view.container;
    }

    public static ProgressSubscriber getProgressSubscriber(CountdownProgressView view) {
        return view.progressSubscriber;
    }

    public static CompletionEventListener getCompletionSubscriber(CountdownProgressView view) {
        return view.completionSubscriber;
    }
}
