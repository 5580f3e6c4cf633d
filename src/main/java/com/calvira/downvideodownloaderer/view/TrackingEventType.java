/*
 * The three kinds of event for which a tracking URL can be stored.
 */
package com.calvira.downvideodownloaderer.view;

public enum TrackingEventType {
    REQUEST, IMPRESSION, CLICK
}
