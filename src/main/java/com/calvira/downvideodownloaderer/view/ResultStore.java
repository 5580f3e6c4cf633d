/*
 * Saves one JSON string per task type in the private task_results preferences. A later save for
 * the same type replaces the earlier one, and apply writes to disk asynchronously.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the last result of each task type.
 */
public class ResultStore {
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("task_results", Context.MODE_PRIVATE);
    }

    public static void saveResult(Context context, String type, String json) {
        getPreferences(context).edit().putString(type, json).apply();
    }
}
