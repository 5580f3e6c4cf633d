/*
 * On each ProgressEvent, rewrites the remaining-time label as the video's duration minus its
 * current position, formatted by VideoControls.
 */
package com.calvira.downvideodownloaderer.view;

import android.widget.TextView;

public class RemainingTimeUpdater extends EventDispatcher {

    public final VideoControls videoControls;

    public RemainingTimeUpdater(final VideoControls videoControls) {
        this.videoControls = videoControls;
    }

    @Override
    public void onEvent(final Event event) {
        final ProgressEvent progressEvent = (ProgressEvent) event;

        // Does nothing without a video view; for example, duration 90000 and position 30000 pass
        // 60000 to formatTime.
        if (videoControls.getVideoView() != null) {
            final TextView remainingTimeView = VideoControls.getRemainingTimeView(videoControls);
            remainingTimeView.setText(VideoControls.formatTime(videoControls, videoControls.getVideoView().getDuration() - videoControls.getVideoView().getCurrentPositionInMillis()));
        }
    }

    @Override
    public Class<ProgressEvent> getEventClass() {
        return ProgressEvent.class;
    }

}
