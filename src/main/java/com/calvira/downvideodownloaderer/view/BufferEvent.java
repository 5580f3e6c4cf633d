/*
 * Marker subclass of Event that BufferDispatcher routes to the controller.
 */
package com.calvira.downvideodownloaderer.view;

public class BufferEvent extends Event {
}
