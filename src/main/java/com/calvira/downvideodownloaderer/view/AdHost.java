/*
 * Groups everything an interstitial impression is logged with: an ImpressionTracker, a
 * ParamsCollector, an extras map, an EventNotifier built from the context, and the listener, token
 * and logger given at construction. The static getters take the host as an argument.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.HashMap;
import java.util.Map;

/**
 * An interstitial ad and what its impression is logged with.
 */
public class AdHost {
    public final ImpressionTracker impressionTracker = new ImpressionTracker();
    public final ParamsCollector paramsCollector = new ParamsCollector();
    public final Map<String, String> extraParams = new HashMap<>();
    public final EventNotifier eventNotifier;
    public final Object listener;
    public final String clientToken;
    public final EventLogger eventLogger;

    public AdHost(Context context, Object listener, String clientToken, EventLogger eventLogger) {
        this.eventNotifier = new EventNotifier(context);
        this.listener = listener;
        this.clientToken = clientToken;
        this.eventLogger = eventLogger;
    }

    public static ImpressionTracker getImpressionTracker(AdHost host) {
        return host.impressionTracker;
    }

    public static Object getListener(AdHost host) {
        return host.listener;
    }

    public static EventNotifier getEventNotifier(AdHost host) {
        return host.eventNotifier;
    }

    public static String getClientToken(AdHost host) {
        return host.clientToken;
    }

    public static ParamsCollector getParamsCollector(AdHost host) {
        return host.paramsCollector;
    }

    public static void putExtraParams(AdHost host, Map<String, String> params) {
        // Copies into the caller's map, not out of it; on any key present in both, the host's
        // value replaces the caller's.
        params.putAll(host.extraParams);
    }

    public static EventLogger getEventLogger(AdHost host) {
        return host.eventLogger;
    }

    /**
     * Logs an impression once and keeps the touches on the ad.
     */
    public static class ImpressionTracker implements TouchInfoProvider {
        /**
         * getTouchData returns this map itself, so callers read and write it directly.
         */
        public final Map<String, String> touchData = new HashMap<>();
        /**
         * Starts false and has no reset, so once markLogged runs the tracker reports logged for
         * the rest of its life.
         */
        private boolean logged;

        public boolean isLogged() {
            return logged;
        }

        public void markLogged() {
            logged = true;
        }

        @Override
        public Map<String, String> getTouchData() {
            return touchData;
        }
    }

    public static class EventNotifier {
        private final Context context;

        public EventNotifier(Context context) {
            // Keeps the application context, so the notifier holds no activity.
            this.context = context.getApplicationContext();
        }

        public void notifyEvent(String action) {
            // Sent through LocalBroadcastManager, so only receivers registered with it in this
            // process get it; the Intent carries only the action.
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(action));
        }
    }

    /**
     * Parameters added to every event of an ad.
     */
    public static class ParamsCollector {
        public final Map<String, String> params = new HashMap<>();

        public void collect(Map<String, String> into) {
            // putAll overwrites keys already present in the target map.
            into.putAll(params);
        }
    }
}
