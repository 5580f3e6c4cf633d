package com.calvira.downvideodownloaderer.view;

/**
 * Base type of BaseAdHandler; it declares nothing.
 */
public abstract class AdHandler {
}
