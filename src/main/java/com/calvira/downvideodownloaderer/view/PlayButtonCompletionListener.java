/*
 * On every completion event it reads the video view's state again, so the toggle is checked in
 * every state except STARTED, including after playback ends.
 */
package com.calvira.downvideodownloaderer.view;

/**
 * Shows play on the button unless the video is playing.
 */
public class PlayButtonCompletionListener extends CompletionEventListener {
    public final CircleVideoButton button;

    public PlayButtonCompletionListener(CircleVideoButton button) {
        this.button = button;
    }

    @Override
    public void onEvent(Event event) {
        CircleVideoButton.getToggleIcon(button).setChecked(button.getVideoView().getState() != AdVideoView.State.STARTED);
    }
}
