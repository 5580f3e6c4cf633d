/*
 * Toggles the host's media controller on each finger lift over the view, hiding it when shown and
 * showing it otherwise.
 */
package com.calvira.downvideodownloaderer.view;

import android.view.MotionEvent;
import android.view.View;

public class TouchToggleListener implements View.OnTouchListener {
    public final ToggleOverlayHost owner;

    public TouchToggleListener(ToggleOverlayHost toggleOverlayHost) {
        this.owner = toggleOverlayHost;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only ACTION_UP toggles, so one tap flips visibility once; nothing happens without a
        // controller.
        if (ToggleOverlayHost.getMediaController(this.owner) != null && motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (ToggleOverlayHost.getMediaController(this.owner).isShowing()) {
                ToggleOverlayHost.getMediaController(this.owner).hide();
            } else {
                ToggleOverlayHost.getMediaController(this.owner).show();
            }
        }
        // Every event is reported as handled, so the view consumes the whole gesture.
        return true;
    }
}
