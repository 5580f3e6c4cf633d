/*
 * Wraps the activity that ActivityCompat needs for the rationale check; with a null activity,
 * shouldShowRationale returns false without calling the platform.
 */
package com.calvira.downvideodownloaderer.view;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Tells whether Android wants an explanation before asking again for a permission.
 */
public final class RationaleChecker {
    private final Activity activity;

    RationaleChecker(Activity activity) {
        this.activity = activity;
    }

    public boolean shouldShowRationale(String permission) {
        return activity != null && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
