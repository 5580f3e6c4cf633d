/*
 * When run, calls cancelAll on the manager's scheduler and then removes the stored task from it,
 * in that order.
 */
package com.calvira.downvideodownloaderer.view;

public final class TaskRunnable implements Runnable {

    public final DownloadTask task;
    public final TaskManager manager;

    public TaskRunnable(TaskManager manager, DownloadTask task) {
        this.manager = manager;
        this.task = task;
    }

    @Override
    public final void run() {
        TaskManager.getScheduler(manager).cancelAll();
        TaskManager.getScheduler(manager).remove(task);
    }
}
