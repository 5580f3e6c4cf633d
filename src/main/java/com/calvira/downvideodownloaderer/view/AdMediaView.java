/*
 * Holds an optional listener; getAdListener returns it typed as Object, possibly null.
 */
package com.calvira.downvideodownloaderer.view;

import androidx.annotation.Nullable;

public class AdMediaView {
    @Nullable
    public com.facebook.ads.C adListener;

    @Nullable
    public static Object getAdListener(AdMediaView view) {
        return view.adListener;
    }
}
