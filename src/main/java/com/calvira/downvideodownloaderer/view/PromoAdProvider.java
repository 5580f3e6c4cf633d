/*
 * pick always logs a debug line and returns null, whatever the activity, index or callback;
 * callers must handle null, and the callback is never called.
 */
package com.calvira.downvideodownloaderer.view;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the promotion source of the ad service, which is not rebuilt: no promotion is
 * configured, so there is never one to show.
 */
public final class PromoAdProvider {

    public static PromoAd pick(Activity activity, int index, PromoAdCallback callback) {
        Log.d("PromoAdProvider", "interstitial asked for: no promotion configured");
        return null;
    }
}
