/*
 * Marker subclass of Event that ClickDispatcher routes to the controller.
 */
package com.calvira.downvideodownloaderer.view;

public class ClickEvent extends Event {
}
