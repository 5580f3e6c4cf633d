package com.calvira.downvideodownloaderer.view;

public class DelayedStopTask implements Runnable {
    public final AudioFocusChangeHandler host;
    public final int delay;

    public DelayedStopTask(AudioFocusChangeHandler host, int delay) {
        this.host = host;
        this.delay = delay;
    }

    @Override
    public void run() {
        // Pauses only when a player exists and no delay remains; a positive delay makes the run do
        // nothing.
        if (PlayerLayout.getPlayer(host.target) != null && delay <= 0) {
            PlayerLayout.getVideoView(host.target).pause(false);
        }
    }
}
