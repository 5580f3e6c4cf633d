package com.calvira.downvideodownloaderer.view;

import android.util.Log;

import java.util.Map;

/**
 * Logs the ad SDK's events locally; nothing is sent over the network.
 */
public class DefaultEventBus implements EventBusHolder, EventBusImpl, AnalyticsSender, DefaultEventLogger {
    public static final String TAG = "DefaultEventBus";

    private static void log(String event, String id, Map<String, String> params) {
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

    public void logViewEvent(String trackingId, Map<String, String> params) {
        log("view", trackingId, params);
    }

    public void logEvent(String trackingId, Map<String, String> params) {
        log("click", trackingId, params);
    }

    public void logOutcome(String trackingId, Map<String, String> params) {
        log("outcome", trackingId, params);
    }
}
