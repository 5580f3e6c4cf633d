/*
 * Writes each ad lifecycle notification to the debug log under one tag. requestLoad fetches
 * nothing: it goes straight to notifyError with a fixed error value, so every request ends as a
 * logged error.
 */
package com.calvira.downvideodownloaderer.view;

import android.util.Log;

/**
 * Reports what happens to the ads of a presenter. No ad is served, so a load request fails.
 */
public class AdController {
    public static final String TAG = "AdController";

    public void notifyLoaded(String adId) {
        Log.d(TAG, "loaded " + adId);
    }

    public void notifyError(String adId, com.facebook.ads.i error) {
        // The error is dereferenced directly, so a null error throws here.
        Log.d(TAG, "error " + adId + ": " + error.getErrorMessage());
    }

    public void notifyClicked(String adId) {
        Log.d(TAG, "clicked " + adId);
    }

    public void notifyShown(String adId) {
        Log.d(TAG, "shown " + adId);
    }

    public void notifyClosed(String adId) {
        Log.d(TAG, "closed " + adId);
    }

    public void requestLoad(String adId) {
        notifyError(adId, com.facebook.ads.i.b);
    }

    public void destroy() {
        Log.d(TAG, "destroyed");
    }
}
