/*
 * Two events, each with a fixed integer key: 0 for impressions and 1 for clicks.
 */
package com.calvira.downvideodownloaderer.view;

public enum TrackingEvent {
    IMPRESSION(0), CLICK(1);

    public final int key;

    TrackingEvent(int key) {
        this.key = key;
    }
}
