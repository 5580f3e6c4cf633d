/*
 * Owns one Scheduler, reachable through getScheduler, that holds the task list and a main-thread
 * Handler for scheduled runs.
 */
package com.calvira.downvideodownloaderer.view;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the download tasks and their scheduled runs.
 */
public class TaskManager {
    public final Scheduler scheduler = new Scheduler();

    public static Scheduler getScheduler(TaskManager manager) {
        return manager.scheduler;
    }

    public static class Scheduler {
        public final List<DownloadTask> tasks = new ArrayList<>();
        /**
         * Bound to the main looper, so posted runs execute on the UI thread whichever thread posts
         * them.
         */
        public final Handler handler = new Handler(Looper.getMainLooper());

        /**
         * Drops every run still waiting on the handler.
         */
        public void cancelAll() {
            handler.removeCallbacksAndMessages(null);
        }

        public void remove(DownloadTask task) {
            // Removes only the first equal entry; a task added twice remains in the list once.
            tasks.remove(task);
        }
    }
}
