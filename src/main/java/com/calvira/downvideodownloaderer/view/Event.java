/*
 * Root type of the events that EventSubscriber and its subclasses receive.
 */
package com.calvira.downvideodownloaderer.view;

public class Event {
}
