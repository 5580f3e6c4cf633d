/*
 * Forwards VideoPluginLayout's registration hooks to onAttach and onDetach. Subclasses therefore
 * run onAttach after the video view is set and onDetach before it is cleared.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A plugin whose hooks are named onAttach and onDetach.
 */
public abstract class VideoOverlayView extends VideoPluginLayout {
    public VideoOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void onAttach();

    public abstract void onDetach();

    @Override
    public void registerListeners() {
        onAttach();
    }

    @Override
    public void unregisterListeners() {
        onDetach();
    }
}
