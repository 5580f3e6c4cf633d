package com.calvira.downvideodownloaderer.view;

public class DelayedStopTask implements Runnable {
    public final AudioFocusChangeHandler host;
    public final int focusChange;

    public DelayedStopTask(AudioFocusChangeHandler host, int focusChange) {
        this.host = host;
        this.focusChange = focusChange;
    }

    @Override
    public void run() {
        // Pauses only when a player exists and the focus change is a loss (zero or below); a gain
        // does nothing.
        if (host.target.player != null && focusChange <= 0) {
            host.target.videoView.pause(false);
        }
    }
}
