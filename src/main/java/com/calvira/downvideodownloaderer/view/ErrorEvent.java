/*
 * Marker subtype of Event with no fields of its own.
 */
package com.calvira.downvideodownloaderer.view;

public class ErrorEvent extends Event {
}
