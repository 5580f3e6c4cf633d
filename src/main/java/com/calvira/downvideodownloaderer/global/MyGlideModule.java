package com.calvira.downvideodownloaderer.global;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Inherits all behaviour from AppGlideModule and declares nothing of its own.
 */
public class MyGlideModule extends AppGlideModule {
}
