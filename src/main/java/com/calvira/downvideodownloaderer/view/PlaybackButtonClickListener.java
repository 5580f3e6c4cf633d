/*
 * Play and pause toggle for the video view held by a CircleVideoButton.
 */
package com.calvira.downvideodownloaderer.view;

import android.view.View;

public class PlaybackButtonClickListener implements View.OnClickListener {
    public final CircleVideoButton owner;

    public PlaybackButtonClickListener(CircleVideoButton circleVideoButton) {
        this.owner = circleVideoButton;
    }

    @Override
    public void onClick(View view) {
        // If no video view is attached yet, the click does nothing.
        if (owner.getVideoView() == null) {
            return;
        }
        // IDLE, PREPARED, PAUSED and PLAYBACK_COMPLETED start playback as a user start; STARTED
        // pauses; any other state is ignored.
        switch (owner.getVideoView().getState()) {
            case IDLE:
            case PREPARED:
            case PAUSED:
            case PLAYBACK_COMPLETED:
                owner.getVideoView().start(PlayReason.USER_STARTED);
                break;
            case STARTED:
                owner.getVideoView().pause(true);
                break;
            default:
                break;
        }
    }
}
