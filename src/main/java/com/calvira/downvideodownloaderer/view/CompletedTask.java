package com.calvira.downvideodownloaderer.view;

/**
 * A task that has finished, as handed to its completion listeners.
 */
public class CompletedTask<TResult> {
}
