package com.calvira.downvideodownloaderer.global;

import com.calvira.downvideodownloaderer.view.BaseAdHandler;

/**
 * Inherits all behaviour from BaseAdHandler and declares nothing of its own.
 */
public class MyGlideModule extends BaseAdHandler {
}
