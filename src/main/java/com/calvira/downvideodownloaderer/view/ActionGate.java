/*
 * Funnels UI work onto the main thread through one shared main-looper Handler. run executes inline
 * when already on the main thread and posts otherwise. runAsync always posts, so even on the main
 * thread the action waits for the current message to finish. post clears the static pending flag
 * just before its action, so setPending(true) followed by post marks work as outstanding until it
 * runs.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Runs an action, which could first wait for an ad. No ad is shown, so each action just runs, on
 * the main thread, since every action touches views.
 */
public final class ActionGate {
    public static Context context;
    public static boolean pending;
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void init(Context app) {
        // Keeps the application context, so no activity passed in is retained by this static
        // field.
        context = app.getApplicationContext();
    }

    public static void run(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            handler.post(action);
        }
    }

    public static void runAsync(Runnable action) {
        handler.post(action);
    }

    public static void setPending(boolean pending) {
        ActionGate.pending = pending;
    }

    public static void post(Runnable action) {
        handler.post(() -> {
            pending = false;
            action.run();
        });
    }
}
