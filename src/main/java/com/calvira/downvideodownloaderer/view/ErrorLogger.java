/*
 * Logs a report at error level with its stack trace; a null context prints as "null".
 */
package com.calvira.downvideodownloaderer.view;

import android.util.Log;

public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void log(ErrorReport report) {
        Log.e("ErrorLogger", String.valueOf(report.context), report.error);
    }
}
