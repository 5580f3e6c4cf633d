/*
 * Runs when a permission prompt dialog is answered: a negative answer reports denial, and a
 * positive answer either starts a runtime permission request or opens the app settings screen. The
 * choice depends on the first permission still not granted and a default shared preference keyed
 * by that permission's name, which marks whether it has been asked for before.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

public final class PermissionRequestTask extends NoOpDialogCallback {
    public final Context context;
    public final String[] permissions;
    public final PermissionCallback callback;

    @Override
    public void onNegative() {
        if (this.callback != null) {
            this.callback.onDenied();
        }
    }

    public PermissionRequestTask(Context context, String[] permissions, PermissionCallback permissionCallback) {
        this.context = context;
        this.permissions = permissions;
        this.callback = permissionCallback;
    }

    @Override
    public void onPositive() {
        // Stays false unless a previously asked permission is found for which no rationale should
        // be shown.
        boolean openSettings = false;
        List<String> missing = new ArrayList<>();
        // Collects only the permissions not yet held; if all are granted, the normal request path
        // is taken.
        for (String permission : this.permissions) {
            if (!PermissionChecker.hasPermissions(context, permission)) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            // Only the first missing permission decides the path; for example, with camera granted
            // and storage missing, storage alone is checked.
            String firstMissing = missing.get(0);
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            // The preference stays true until the permission has been asked for once
            if (!defaultSharedPreferences.getBoolean(firstMissing, true)) {
                // A one-element array, so the loop checks just the first missing permission
                // against the rationale checker.
                String[] toCheck = {firstMissing};
                RationaleChecker rationaleChecker = PermissionChecker.getRationaleChecker(context);
                for (String permission : toCheck) {
                    if (!rationaleChecker.shouldShowRationale(permission)) {
                        openSettings = true;
                    }
                }
            } else {
                // First time this permission is seen: the flag is stored as false so the next
                // positive answer takes the rationale branch, and this time a normal request is
                // made.
                SharedPreferences.Editor edit = defaultSharedPreferences.edit();
                edit.putBoolean(firstMissing, false);
                edit.apply();
            }
        }
        if (!openSettings) {
            // The same callback is wrapped for both outcomes, and all originally listed
            // permissions are requested, not only the missing ones.
            new PermissionRequestStarter(PermissionChecker.getRequestSource(this.context).target).permissions(this.permissions).onGranted(new PermissionGrantedCallback(this.callback)).onDenied(new PermissionDeniedCallback(this.callback)).start();
        } else {
            // The settings screen is launched with request code 1000; the callback is not notified
            // on this path.
            new PermissionRequestStarter(PermissionChecker.getRequestSource(this.context).target).appSettings().launch(1000);
        }
    }
}
