/*
 * Tracking URLs stored per event in an EnumMap keyed by TrackingEventType; a type with no entry
 * yields null.
 */
package com.calvira.downvideodownloaderer.view;

import java.util.EnumMap;
import java.util.Map;

public class TrackingConfig {
    public final Map<TrackingEventType, String> urls = new EnumMap<>(TrackingEventType.class);

    public String getTrackingUrl(TrackingEventType type) {
        return urls.get(type);
    }
}
