/*
 * Carries a logger, an impression id and an AdVideoView. buildEventData turns an event type and a
 * position into a fresh string map.
 */
package com.calvira.downvideodownloaderer.view;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds what an impression of an ad's video is reported with.
 */
public class VideoImpressionReporter {
    public enum EventType {
        MRC
    }

    public EventLogger eventLogger;
    public String impressionId;
    public AdVideoView videoView;

    public VideoImpressionReporter(EventLogger eventLogger, String impressionId, AdVideoView videoView) {
        this.eventLogger = eventLogger;
        this.impressionId = impressionId;
        this.videoView = videoView;
    }

    public Map<String, String> buildEventData(EventType type, int positionMs) {
        Map<String, String> data = new HashMap<>();
        data.put("type", type.name());
        // Seconds with a fraction: for example, 2500 ms becomes "2.5" and 3000 ms becomes "3.0".
        data.put("time", String.valueOf(positionMs / 1000.0));
        return data;
    }
}
