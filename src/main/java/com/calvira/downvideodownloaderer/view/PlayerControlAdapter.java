/*
 * Exposes a VideoPlayer to MediaController through the MediaPlayerControl interface, passing
 * position, duration, seeking, pausing and starting on to the player.
 */
package com.calvira.downvideodownloaderer.view;

import android.widget.MediaController;

public class PlayerControlAdapter implements MediaController.MediaPlayerControl {

    public final VideoPlayer player;

    public PlayerControlAdapter(final VideoPlayer player) {
        this.player = player;
    }

    /**
     * Pausing and seeking in both directions are always reported as available.
     */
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
    public int getAudioSessionId() {
        // Returns 0 while the player has no underlying MediaPlayer.
        return VideoPlayer.getMediaPlayer(player) != null ? VideoPlayer.getMediaPlayer(player).getAudioSessionId() : 0;
    }

    @Override
    public int getBufferPercentage() {
        // Buffering progress is always reported as 0 percent.
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return player.getDuration();
    }

    @Override
    public boolean isPlaying() {
        return VideoPlayer.getMediaPlayer(player) != null && VideoPlayer.getMediaPlayer(player).isPlaying();
    }

    @Override
    public void pause() {
        player.pause(true);
    }

    @Override
    public void seekTo(final int pos) {
        player.seekTo(pos);
    }

    @Override
    public void start() {
        // Starts requested by the controller are passed on as user-initiated starts.
        player.start(PlayReason.USER_STARTED);
    }

}
