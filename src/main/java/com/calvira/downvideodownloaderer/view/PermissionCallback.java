/*
 * PermissionGrantedCallback and PermissionDeniedCallback forward a request's result to these two
 * methods.
 */
package com.calvira.downvideodownloaderer.view;

/**
 * Outcome of AppUtils.requestPermissions.
 */
public interface PermissionCallback {
    void onGranted();

    void onDenied();
}
