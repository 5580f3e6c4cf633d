/*
 * Three outcomes: opened, could not open, and could not track.
 */
package com.calvira.downvideodownloaderer.view;

public enum TrackingOutcome {
    OPENED, CANNOT_OPEN, CANNOT_TRACK
}
