package com.calvira.downvideodownloaderer.view;

import android.content.Context;

/**
 * Entry point of the permission request flow used by PermissionRequestTask.
 */
public final class PermissionChecker {
    public static final PermissionChecker2 checker = new PermissionChecker2();

    private PermissionChecker() {
    }

    static RationaleChecker getRationaleChecker(Context context) {
        return new RationaleChecker(new RequestSource(context).target);
    }

    static RequestSource getRequestSource(Context context) {
        return new RequestSource(context);
    }
}
