package com.calvira.downvideodownloaderer.view;

/**
 * A task that has finished, with its result or its failure.
 */
public class CompletedTask<TResult> {
    private final TResult result;
    private final Exception exception;

    public CompletedTask(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isComplete() {
        return true;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public TResult getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }
}
