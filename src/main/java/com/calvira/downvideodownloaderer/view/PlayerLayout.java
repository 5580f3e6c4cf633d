package com.calvira.downvideodownloaderer.view;

public final class PlayerLayout {
    private PlayerLayout() {
    }

    public static android.media.MediaPlayer getPlayer(AudioPlayerHost host) {
        return host.player;
    }

    public static AdVideoView getVideoView(AudioPlayerHost host) {
        return host.videoView;
    }
}
