package com.calvira.downvideodownloaderer.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an app's store page.
 */
public final class MarketUtils {
    private MarketUtils() {
    }

    /**
     * The argument is the package id, optionally followed by query parameters. Without a store
     * app the page opens in a browser.
     */
    public static void openMarket(Context context, String idAndQuery) {
        try {
            start(context, "market://details?id=" + idAndQuery);
        } catch (ActivityNotFoundException e) {
            start(context, "https://play.google.com/store/apps/details?id=" + idAndQuery);
        }
    }

    private static void start(Context context, String uri) {
        // NEW_TASK is needed because the context may not be an Activity; starting an activity from
        // any other context without it throws.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
