/*
 * Exposes AsyncTask's shared thread pool as a single constant that callers submit background work
 * to.
 */
package com.calvira.downvideodownloaderer.view;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

public final class ExecutorHolder {
    public static final Executor EXECUTOR = AsyncTask.THREAD_POOL_EXECUTOR;

    private ExecutorHolder() {
    }
}
