/*
 * Counterpart of PermissionDeniedCallback for the granted branch. The list of granted permissions
 * is dropped, and a null callback does nothing.
 */
package com.calvira.downvideodownloaderer.view;

import java.util.List;

/**
 * Hands a granted request on to the caller's PermissionCallback.
 */
public final class PermissionGrantedCallback implements PermissionRequestStarter.Action {
    private final PermissionCallback callback;

    public PermissionGrantedCallback(PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAction(List<String> permissions) {
        if (callback != null) callback.onGranted();
    }
}
