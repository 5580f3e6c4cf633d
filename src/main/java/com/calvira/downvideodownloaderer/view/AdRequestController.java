/*
 * Tracks the current request and builds tracking parameters, which sendTracking only writes to the
 * debug log.
 */
package com.calvira.downvideodownloaderer.view;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs one ad request at a time and reports its tracking events to the log.
 */
public class AdRequestController {
    public static final String TAG = "AdRequestController";
    public AdRequest current;
    /**
     * Set once at construction, so "time" counts milliseconds since this controller was created,
     * not since a request began. Example: created at 1000, built at 4500, time is "3500".
     */
    public final long startTime = System.currentTimeMillis();

    public void cancel(AdRequest request) {
        // Identity check: cancelling a request that is no longer current leaves the current one in
        // place.
        if (current == request) {
            current = null;
        }
    }

    public void finishRequest() {
        current = null;
    }

    public static Map<String, String> buildTrackingParams(AdRequestController controller, long timeoutMs) {
        Map<String, String> params = new HashMap<>();
        params.put("timeout", Long.toString(timeoutMs));
        params.put("time", Long.toString(System.currentTimeMillis() - controller.startTime));
        return params;
    }

    public static void sendTracking(AdRequestController controller, String url, Map<String, String> params) {
        Log.d(TAG, url + " " + params);
    }
}
