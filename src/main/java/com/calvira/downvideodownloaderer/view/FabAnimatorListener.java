/*
 * Handles the end of the overlay button's snap animation: it stores the button's final window
 * coordinates in shared preferences under two keys, then asks the OverlayFabView to schedule
 * hiding itself.
 */
package com.calvira.downvideodownloaderer.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the floating button's snap to the side ends, remembers its position for the next start
 * and schedules the auto-hide.
 */
public class FabAnimatorListener extends AnimatorListenerAdapter {
    public final OverlayFabView owner;

    public FabAnimatorListener(OverlayFabView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // apply writes asynchronously, so the animation callback does not wait on disk.
        DownloadUtils.prefs.edit()
                .putInt("OVERLAY_FAB_POS_X", owner.layoutParams.x)
                .putInt("OVERLAY_FAB_POS_Y", owner.layoutParams.y)
                .apply();
        owner.scheduleAutoHide();
    }
}
