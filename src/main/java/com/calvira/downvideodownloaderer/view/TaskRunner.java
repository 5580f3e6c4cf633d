/*
 * Bundles the context and TaskListener of a sequential run, exposed through static getters. It
 * also defines the nested types a run uses: Task for each step, Callback for a step's result and
 * Action for work handed to an executor.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Context;

/**
 * Runs tasks one after the other: each finished task tells the listener to start the next one or
 * that all are done.
 */
public class TaskRunner {
    public final Context context;
    public final TaskListener taskListener;

    public TaskRunner(Context context, TaskListener taskListener) {
        this.context = context;
        this.taskListener = taskListener;
    }

    public static Context getContext(TaskRunner runner) {
        return runner.context;
    }

    public static TaskListener getTaskListener(TaskRunner runner) {
        return runner.taskListener;
    }

    public interface TaskListener {
        void onNextTask();

        void onAllTasksFinished();
    }

    /**
     * One task of the run; its type names the result it fetches.
     */
    public static class Task {
        /**
         * Untyped; whoever reads it must know which object the creator stored.
         */
        public final Object type;
        public final boolean last;

        public Task(Object type, boolean last) {
            this.type = type;
            this.last = last;
        }

        public boolean isLast() {
            return last;
        }
    }

    /**
     * The result of a task: its data on success, or a status code and message.
     */
    public abstract static class Callback {
        public abstract void onSuccess(Object retData);

        public abstract void onFailure(int statusCode, String msg);
    }

    /**
     * Work handed to an executor; run calls perform.
     */
    public abstract static class Action implements Runnable {
        public abstract void perform();

        /**
         * final, so a subclass cannot bypass perform by overriding run; an executor always reaches
         * the work through perform.
         */
        @Override
        public final void run() {
            perform();
        }
    }
}
