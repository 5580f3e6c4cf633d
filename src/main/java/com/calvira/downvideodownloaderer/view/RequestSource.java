/*
 * Walks a context's base-context chain to find the Activity underneath; target stays null when
 * there is none.
 */
package com.calvira.downvideodownloaderer.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * The activity behind a context, which the permission request and the settings screen start from.
 */
public final class RequestSource {
    public final Activity target;

    RequestSource(Context context) {
        // A null base context, or one that is not a wrapper, ends the loop.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        target = context instanceof Activity ? (Activity) context : null;
    }
}
