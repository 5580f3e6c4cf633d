/*
 * attach stores the AdVideoView before calling registerListeners, and detach calls
 * unregisterListeners before clearing it, so both hooks can use getVideoView. getVideoView returns
 * null before the first attach and after each detach.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A view laid over an AdVideoView; it registers its listeners while attached to one.
 */
public abstract class VideoPluginLayout extends RelativeLayout {
    private AdVideoView videoView;

    public VideoPluginLayout(Context context) {
        super(context);
    }

    public VideoPluginLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AdVideoView getVideoView() {
        return videoView;
    }

    public void attach(AdVideoView videoView) {
        this.videoView = videoView;
        registerListeners();
    }

    public void detach() {
        unregisterListeners();
        this.videoView = null;
    }

    public abstract void registerListeners();

    public abstract void unregisterListeners();
}
