/*
 * Forwards a completed task to a wrapped listener on a given executor. The hand-off is skipped
 * when the listener field is null, and that check reads the field under lock.
 */
package com.calvira.downvideodownloaderer.view;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public final class CompletionListener<TResult> implements OnCompleteListener<TResult>  {

    public final Executor executor;
    public final Object lock = new Object();
    public OnCompleteListener<TResult> listener;

    public CompletionListener(@NonNull Executor executor, @NonNull OnCompleteListener<TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(@NonNull CompletedTask<TResult> result) {
        // The lock guards only the null check; the executor call happens after it is released.
        synchronized (lock) {
            if (listener == null) {
                return;
            }
        }

        executor.execute(new CompleteRunnable(this, result));
    }
}
