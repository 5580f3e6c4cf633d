/*
 * Immutable analytics settings: app key, channel, and the application context taken from the given
 * context, so no activity is retained.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Context;

/**
 * The analytics app key and channel, handed to AnalyticsManager.
 */
public class AnalyticsConfig {
    public final Context context;
    public final String appKey;
    public final String channel;

    public AnalyticsConfig(Context context, String appKey, String channel) {
        this.context = context.getApplicationContext();
        this.appKey = appKey;
        this.channel = channel;
    }
}
