/*
 * Owns a full-size VideoView and listens for its prepare callback. onPrepared keeps the
 * MediaPlayer for getMediaPlayer, which returns null before then. Position, duration, pause, seek
 * and start go straight to the VideoView, so they follow its rules for a video that is not yet
 * loaded.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.annotation.Nullable;

/**
 * Plays a video in a VideoView; the MediaPlayer is known once the video is prepared.
 */
public class VideoPlayer extends FrameLayout implements MediaPlayer.OnPreparedListener {
    public final VideoView videoView;
    @Nullable
    private MediaPlayer mediaPlayer;

    public VideoPlayer(Context context) {
        super(context);
        videoView = new VideoView(context);
        // Registered before anything loads, so the prepare callback is not missed. Subclasses that
        // override onPrepared must call super, or mediaPlayer stays null.
        videoView.setOnPreparedListener(this);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mediaPlayer = mp;
    }

    @Nullable
    public static MediaPlayer getMediaPlayer(VideoPlayer player) {
        return player.mediaPlayer;
    }

    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    public int getDuration() {
        return videoView.getDuration();
    }

    public void pause(boolean userInitiated) {
        videoView.pause();
    }

    /**
     * Takes milliseconds, as VideoView.seekTo does.
     */
    public void seekTo(int positionMs) {
        videoView.seekTo(positionMs);
    }

    public void start(PlayReason reason) {
        videoView.start();
    }
}
