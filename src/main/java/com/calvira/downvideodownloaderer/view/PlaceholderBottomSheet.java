/*
 * Subclass of Event that adds no fields or behaviour of its own.
 */
package com.calvira.downvideodownloaderer.view;

public class PlaceholderBottomSheet extends Event {}
