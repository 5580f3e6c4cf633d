/*
 * Holds an optional MediaPlayer and an optional AdVideoView, both null at first.
 */
package com.calvira.downvideodownloaderer.view;

import android.media.MediaPlayer;

import androidx.annotation.Nullable;

public class AudioPlayerHost {
    @Nullable
    public MediaPlayer player;
    @Nullable
    public AdVideoView videoView;
}
