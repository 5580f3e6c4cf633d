package com.calvira.downvideodownloaderer.view;

/**
 * The argument type of StringListMessage.Builder's constructor; it carries nothing.
 */
public final class Marker {
}
