/*
 * Immutable pairing of an error with an optional description of the work in progress.
 */
package com.calvira.downvideodownloaderer.view;

import androidx.annotation.Nullable;

/**
 * An error and what was being done when it happened.
 */
public class ErrorReport {
    public final Throwable error;
    @Nullable
    public final String context;

    private ErrorReport(Throwable error, @Nullable String context) {
        this.error = error;
        this.context = context;
    }

    /**
     * The only way to build a report, since the constructor is private; both arguments are stored
     * as given.
     */
    public static ErrorReport create(Throwable error, @Nullable String context) {
        return new ErrorReport(error, context);
    }
}
