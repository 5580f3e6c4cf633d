/*
 * open builds an ACTION_VIEW intent for the URI, attaches the referrer when one is given, and
 * starts the intent. When no installed app accepts the intent, it only logs a warning.
 */
package com.calvira.downvideodownloaderer.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * Opens a URL in the app that handles it.
 */
public class UrlOpener {
    public static void open(UrlOpener opener, Context context, Uri uri, String referrer) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (referrer != null) {
            intent.putExtra(Intent.EXTRA_REFERRER, Uri.parse(referrer));
        }
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity needs a new task, or the
            // platform throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The exception is swallowed here, so callers get no signal that nothing opened.
            Log.w("UrlOpener", "No app opens " + uri);
        }
    }
}
