/*
 * Reads KEY_CACHE_ENABLED from the same task_results preferences that ResultStore writes into; a
 * missing key reads as true.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Context;

/**
 * Whether task results are kept in the ResultStore (on unless turned off).
 */
public class TaskSettings {
    public static final String KEY_CACHE_ENABLED = "cache_enabled";

    public static boolean isCacheEnabled(Context context) {
        return ResultStore.getPreferences(context).getBoolean(KEY_CACHE_ENABLED, true);
    }
}
