/*
 * Static reader for the click URL override; it cannot be instantiated.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * A debug setting that sends every ad click to one URL instead of the ad's own.
 */
public final class ClickUrlSettings {
    private ClickUrlSettings() {
    }

    @Nullable
    public static String getOverrideUrl(Context context) {
        // Reads click_url from the private ad_debug preferences; returns null when no override is
        // stored.
        return context.getSharedPreferences("ad_debug", Context.MODE_PRIVATE).getString("click_url", null);
    }
}
