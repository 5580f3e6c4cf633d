/*
 * Adapts a PermissionRequestStarter action to the PermissionCallback interface. The list of
 * refused permissions passed in is ignored, and a null callback makes this a no-op.
 */
package com.calvira.downvideodownloaderer.view;

import java.util.List;

/**
 * Hands a denied request on to the caller's PermissionCallback.
 */
public final class PermissionDeniedCallback implements PermissionRequestStarter.Action {
    private final PermissionCallback callback;

    public PermissionDeniedCallback(PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAction(List<String> permissions) {
        if (callback != null) callback.onDenied();
    }
}
