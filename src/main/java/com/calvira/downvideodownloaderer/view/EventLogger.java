/*
 * Methods keyed by an event name, an impression id, a client token or a tracking id, each with a
 * string map of parameters.
 */
package com.calvira.downvideodownloaderer.view;

import java.util.Map;

/**
 * The ad SDK's event logger; DefaultEventLogger is the one implementation.
 */
public interface EventLogger {
    void send(String eventName, Map<String, String> params);

    void logViewability(String impressionId, Map<String, String> params);

    void logImpression(String clientToken, Map<String, String> params);

    void logViewEvent(String trackingId, Map<String, String> params);

    void logEvent(String trackingId, Map<String, String> params);

    void logOutcome(String trackingId, Map<String, String> params);
}
