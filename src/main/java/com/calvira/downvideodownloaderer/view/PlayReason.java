/*
 * Records whether playback began from a user action or started automatically.
 */
package com.calvira.downvideodownloaderer.view;

public enum PlayReason {
    USER_STARTED, AUTO_STARTED
}
