/*
 * An EventLogger that writes each call to the debug log under one tag. Each method prefixes its
 * own label to the id and the parameter map.
 */
package com.calvira.downvideodownloaderer.view;

import android.util.Log;

import java.util.Map;

/**
 * Logs the ad SDK's events locally; nothing is sent over the network.
 */
public class DefaultEventLogger implements EventLogger {
    public static final String TAG = "DefaultEventLogger";

    private static void log(String event, String id, Map<String, String> params) {
        // The id and map are joined with spaces; a null id or map prints as "null".
        Log.d(TAG, event + " " + id + " " + params);
    }

    @Override
    public void send(String eventName, Map<String, String> params) {
        log("event", eventName, params);
    }

    @Override
    public void logViewability(String impressionId, Map<String, String> params) {
        log("viewability", impressionId, params);
    }

    @Override
    public void logImpression(String clientToken, Map<String, String> params) {
        log("impression", clientToken, params);
    }

    @Override
    public void logViewEvent(String trackingId, Map<String, String> params) {
        log("view", trackingId, params);
    }

    @Override
    public void logEvent(String trackingId, Map<String, String> params) {
        // logEvent calls are logged under the label "click".
        log("click", trackingId, params);
    }

    @Override
    public void logOutcome(String trackingId, Map<String, String> params) {
        log("outcome", trackingId, params);
    }
}
