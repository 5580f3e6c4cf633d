package com.calvira.downvideodownloaderer.view;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Receives an event with the state it applies to.
 */
public interface AdEventHandler {
    void onAdEvent(@NonNull Context context, @NonNull AdState state);
}
