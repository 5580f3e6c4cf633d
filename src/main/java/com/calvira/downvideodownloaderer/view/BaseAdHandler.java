package com.calvira.downvideodownloaderer.view;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * isEnabled always returns true here, and onAdEvent ignores every event.
 */
public abstract class BaseAdHandler extends AdHandler implements AdEventHandler {
    @Override
    public void onAdEvent(@NonNull Context context, @NonNull AdState adState) {
    }

    public boolean isEnabled() {
        return true;
    }
}
