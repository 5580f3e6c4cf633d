/*
 * Built fluently: permissions, onGranted and onDenied only store state, then start adds a
 * RequestFragment that holds a reference back to this starter and sends the request. The result
 * arrives in that fragment, which removes itself and picks the granted or denied Action from the
 * starter's fields. Nothing is sent until start is called, and start needs the target to be a
 * FragmentActivity.
 */
package com.calvira.downvideodownloaderer.view;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks Android for permissions through a headless fragment, or opens the app's settings screen
 * when Android would no longer show the request.
 */
public final class PermissionRequestStarter {
    private static final int REQUEST_CODE = 1001;
    private final Activity target;
    private String[] permissions = new String[0];
    private Action granted;
    private Action denied;

    public PermissionRequestStarter(Activity target) {
        this.target = target;
    }

    public PermissionRequestStarter permissions(String[] permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionRequestStarter onGranted(Action action) {
        granted = action;
        return this;
    }

    public PermissionRequestStarter onDenied(Action action) {
        denied = action;
        return this;
    }

    public void start() {
        RequestFragment fragment = new RequestFragment();
        fragment.starter = this;
        ((FragmentActivity) target).getSupportFragmentManager().beginTransaction().add(fragment, "permission_request").commitNow();
        // Because the fragment makes the request, the result comes back to the fragment's
        // onRequestPermissionsResult, not to the activity's.
        fragment.requestPermissions(permissions, REQUEST_CODE);
    }

    /**
     * Returns this unchanged; launch is what opens the settings screen.
     */
    public PermissionRequestStarter appSettings() {
        return this;
    }

    /**
     * Opens the app's settings screen; the activity gets onActivityResult(code) on return.
     */
    public void launch(int code) {
        target.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + target.getPackageName())), code);
    }

    public interface Action {
        void onAction(List<String> permissions);
    }

    public static class RequestFragment extends Fragment {
        PermissionRequestStarter starter;

        public RequestFragment() {
            // Retaining the instance keeps the fragment and its starter reference through
            // configuration changes while the system dialog is open.
            setRetainInstance(true);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // The fragment removes itself first, and commitAllowingStateLoss lets that happen even
            // after the activity has saved its state.
            requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            List<String> refused = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                // grantResults lines up with permissions by index, so each refusal is recorded by
                // name.
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) refused.add(permissions[i]);
            }
            // An interrupted request comes back empty and counts as denied.
            boolean allGranted = permissions.length > 0 && refused.isEmpty();
            Action action = allGranted ? starter.granted : starter.denied;
            // The granted action gets the full list and the denied action gets only the refused
            // names, e.g. asking for read and write with only write refused passes [write].
            if (action != null) action.onAction(allGranted ? Arrays.asList(permissions) : refused);
        }
    }
}
