/*
 * hasPermissions returns false at the first missing permission, and an empty list gives true. The
 * two package helpers each build a fresh RequestSource from the context, and one of them passes
 * its target into a RationaleChecker.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * Checks runtime permissions, and is the entry point of the request flow used by
 * PermissionRequestTask.
 */
public final class PermissionChecker {
    private PermissionChecker() {
    }

    /**
     * True below Android 6, where permissions are granted at install, or when every one is held.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    static RationaleChecker getRationaleChecker(Context context) {
        // A new RequestSource is made on every call, so nothing is shared with getRequestSource.
        return new RationaleChecker(new RequestSource(context).target);
    }

    static RequestSource getRequestSource(Context context) {
        return new RequestSource(context);
    }
}
