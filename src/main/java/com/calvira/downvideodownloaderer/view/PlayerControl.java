/*
 * Exposes ToggleOverlayHost to a MediaController as a MediaPlayerControl. Pause, seek and start
 * commands are forwarded to the host. The state queries read the host's current playback through
 * the static getPlayback and return false or 0 when there is none. Pausing, seeking and starting
 * are always reported as allowed.
 */
package com.calvira.downvideodownloaderer.view;

import android.widget.MediaController;

public class PlayerControl implements MediaController.MediaPlayerControl {

    public final ToggleOverlayHost service;

    public PlayerControl(ToggleOverlayHost service) {
        this.service = service;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getCurrentPosition() {
        return service.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return service.getDuration();
    }

    @Override
    public void pause() {
        // Passes true to the host's pause; the host decides what that flag means.
        service.pause(true);
    }

    @Override
    public void seekTo(int i) {
        service.seekTo(i);
    }

    @Override
    public void start() {
        // Starts from the controller are tagged USER_STARTED, as opposed to other start reasons.
        service.start(PlayReason.USER_STARTED);
    }

    @Override
    public boolean isPlaying() {
        // getPlayback is called twice, so the null check and the read can see different playbacks
        // if it changes in between.
        return ToggleOverlayHost.getPlayback(service) != null && ToggleOverlayHost.getPlayback(service).player.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        return ToggleOverlayHost.getPlayback(service) != null ? ToggleOverlayHost.getPlayback(service).player.getBufferPercentage() : 0;
    }

    @Override
    public int getAudioSessionId() {
        return ToggleOverlayHost.getPlayback(service) != null ? ToggleOverlayHost.getPlayback(service).audioSessionId : 0;
    }
}
