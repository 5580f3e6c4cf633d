/*
 * Adds controls to VideoPlayer. The constructor wires a MediaController to this view through
 * PlayerControl and installs TouchToggleListener. onPrepared records the VideoView and its audio
 * session id in a Playback. Callers reach both through static getters, and getPlayback returns
 * null until the first prepare.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.annotation.Nullable;

/**
 * A VideoPlayer with a MediaController that a tap shows or hides.
 */
public class ToggleOverlayHost extends VideoPlayer {
    public static class Playback {
        public final VideoView player;
        public int audioSessionId;

        public Playback(VideoView player, int audioSessionId) {
            this.player = player;
            this.audioSessionId = audioSessionId;
        }
    }

    @Nullable
    private Playback playback;
    private final MediaController mediaController;

    public ToggleOverlayHost(Context context) {
        super(context);
        mediaController = new MediaController(context);
        mediaController.setMediaPlayer(new PlayerControl(this));
        // Anchors the controller to this view, so the controller is positioned over the video.
        mediaController.setAnchorView(this);
        setOnTouchListener(new TouchToggleListener(this));
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Calls VideoPlayer first, so its MediaPlayer is stored before the Playback is built.
        super.onPrepared(mp);
        playback = new Playback(videoView, mp.getAudioSessionId());
    }

    @Nullable
    public static Playback getPlayback(ToggleOverlayHost host) {
        return host.playback;
    }

    @Nullable
    public static MediaController getMediaController(ToggleOverlayHost host) {
        return host.mediaController;
    }
}
