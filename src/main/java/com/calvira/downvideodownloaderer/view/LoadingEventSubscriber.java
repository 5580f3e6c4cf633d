package com.calvira.downvideodownloaderer.view;

import android.view.View;

/**
 * Shows the loading indicator while the video loads.
 */
public class LoadingEventSubscriber extends EventSubscriber<VideoLoadEvent> {
    public final LoadingIndicatorView view;

    public LoadingEventSubscriber(LoadingIndicatorView view) {
        this.view = view;
    }

    @Override
    public Class<VideoLoadEvent> getEventType() {
        return VideoLoadEvent.class;
    }

    @Override
    public void onEvent(Event event) {
        // GONE rather than INVISIBLE, so the hidden indicator takes no layout space.
        view.setVisibility(((VideoLoadEvent) event).loading ? View.VISIBLE : View.GONE);
    }
}
