/*
 * Runnable that hands one finished task to its owner's listener when run, doing nothing if no
 * listener is set.
 */
package com.calvira.downvideodownloaderer.view;

/**
 * Delivers a completed task to the listener of a CompletionListener, unless it was removed.
 */
public class CompleteRunnable<TResult> implements Runnable {
    public final CompletionListener<TResult> owner;
    public final CompletedTask<TResult> task;

    public CompleteRunnable(CompletionListener<TResult> owner, CompletedTask<TResult> task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void run() {
        // Checking and calling under owner.lock means the listener cannot be cleared between the
        // null check and the call, as long as clearing takes the same lock.
        synchronized (owner.lock) {
            if (owner.listener != null) {
                owner.listener.onComplete(task);
            }
        }
    }
}
