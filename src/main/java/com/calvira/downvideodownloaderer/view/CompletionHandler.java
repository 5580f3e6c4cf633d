package com.calvira.downvideodownloaderer.view;

/**
 * The same callback as OnCompleteListener, under the name CompletionListener hands on to.
 */
public interface CompletionHandler<TResult> extends OnCompleteListener<TResult> {
}
