/*
 * Callback that receives a finished CompletedTask whose result type is TResult; the task is passed
 * as non-null.
 */
package com.calvira.downvideodownloaderer.view;

import androidx.annotation.NonNull;

public interface OnCompleteListener<TResult> {
    void onComplete(@NonNull CompletedTask<TResult> task);
}
