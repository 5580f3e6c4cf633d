/*
 * A centred white spinner that overlays a video view and listens to that view's load events. It
 * becomes visible on attach and registers its one subscriber instance on the video's event bus. On
 * detach it unregisters the same instance and hides, so each attach is paired with its detach.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class LoadingIndicatorView extends VideoOverlayView {
    /**
     * One subscriber instance is kept for the view's lifetime so that unregister removes exactly
     * what register added.
     */
    public final EventSubscriber<VideoLoadEvent> listener = new LoadingEventSubscriber(this);

    public LoadingIndicatorView(Context context) {
        super(context, null, 0);

        // Convert 40dp size to a number of pixels, based on the device's screen DPI
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());

        ProgressBar progressBar = new ProgressBar(getContext());
        progressBar.setIndeterminate(true);
        // SRC_IN keeps the spinner's shape and paints it plain white.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        RelativeLayout.LayoutParams progressBarLayoutParams = new RelativeLayout.LayoutParams(size, size);
        progressBarLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(progressBar, progressBarLayoutParams);
    }

    @Override
    public void onAttach() {
        setVisibility(View.VISIBLE);
        // With no video view attached there is no bus to register on; only the visibility changes.
        if (getVideoView() != null) {
            getVideoView().getEventBus().register(listener);
        }
    }

    @Override
    public void onDetach() {
        if (getVideoView() != null) {
            getVideoView().getEventBus().unregister(listener);
        }
        setVisibility(View.GONE);
    }
}
