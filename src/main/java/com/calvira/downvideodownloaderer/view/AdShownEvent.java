/*
 * Event subtype that AdShownSubscriber listens for; it adds no data.
 */
package com.calvira.downvideodownloaderer.view;

public class AdShownEvent extends Event {
}
