/*
 * One shared instance through Holder. send stores the last config it is given and writes its key
 * and channel to the debug log.
 */
package com.calvira.downvideodownloaderer.view;

import android.util.Log;

/**
 * Stand-in for the analytics service: it keeps the config and logs it, and sends nothing.
 */
public class AnalyticsManager {
    public AnalyticsConfig config;

    public static final class Holder {
        public static final AnalyticsManager instance = new AnalyticsManager();
    }

    public void send(AnalyticsConfig config) {
        this.config = config;
        // A null config throws on the field access.
        Log.d("Analytics", "config " + config.appKey + " / " + config.channel + " (not sent)");
    }
}
