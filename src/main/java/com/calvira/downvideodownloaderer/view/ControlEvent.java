/*
 * An Event type with no fields of its own, told apart by its class.
 */
package com.calvira.downvideodownloaderer.view;

public class ControlEvent extends Event {
}
