/*
 * Updates a CountdownProgressView on each ProgressEvent and ends the countdown once the playback
 * position reaches the countdown window.
 */
package com.calvira.downvideodownloaderer.view;

/**
 * Sets the countdown progress from the player position, but only while the container is shown.
 */
public class CountdownProgressSubscriber extends ProgressSubscriber {
    public final CountdownProgressView controller;

    public CountdownProgressSubscriber(CountdownProgressView controller) {
        this.controller = controller;
    }

    @Override
    public void onEvent(Event event) {
        ProgressEvent progressEvent = (ProgressEvent) event;
        // A zero countdown is skipped, so the zero-length window of a zero countdown is never
        // divided by.
        if (this.controller.getVideoView() != null &&
                CountdownProgressView.getCountdownSeconds(this.controller) != 0 &&
                CountdownProgressView.getContainer(this.controller).isShown()) {
            // The window is the shorter of the countdown and the video. A 5 s countdown on a 3000
            // ms video gives 3000, so at 1500 ms progress is 50.
            float duration = Math.min(CountdownProgressView.getCountdownSeconds(this.controller) * 1000.0F,
                    this.controller.getVideoView().getDuration());
            float progress = this.controller.getVideoView().getCurrentPositionInMillis() / duration;
            // setProgress truncates to an int, so 49.9 shows as 49.
            this.controller.setProgress(progress * 100f);
            // Once full, both subscribers are unregistered, so no further progress or completion
            // events update this view.
            if (progress >= 1f) {
                this.controller.setCountdownFinished(true);
                this.controller.getVideoView().getEventBus().unregister(
                        CountdownProgressView.getProgressSubscriber(this.controller),
                        CountdownProgressView.getCompletionSubscriber(this.controller));
            }
        }
    }
}
