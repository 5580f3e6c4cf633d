package com.calvira.downvideodownloaderer.view;

/**
 * State handed to AdEventHandler.onAdEvent; it holds nothing.
 */
public final class AdState {
}
