/*
 * An event with no fields; its class is what VisibilityDispatcher matches on.
 */
package com.calvira.downvideodownloaderer.view;

public class VisibilityEvent extends Event {
}
