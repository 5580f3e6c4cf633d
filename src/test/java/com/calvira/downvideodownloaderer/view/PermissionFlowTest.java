/*
 * Runs the storage permission flow against a Robolectric activity under a plain Application.
 * AppUtils.requestPermissions either grants at once or shows a CustomDialog. The dialog's buttons
 * either deny or start the runtime request. Results are fed back through
 * onRequestPermissionsResult, and outcomes records which callback was called and in what order.
 */
package com.calvira.downvideodownloaderer.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The storage permission flow as the screens start it: AppUtils.requestPermissions, its dialog,
 * PermissionRequestTask and the runtime request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionFlowTest {
    private static final int G = PackageManager.PERMISSION_GRANTED;
    private static final int D = PackageManager.PERMISSION_DENIED;
    private AppCompatActivity activity;
    /**
     * Each callback call appends one entry, so a single expected entry also proves the callback
     * was called only once.
     */
    private final List<String> outcomes = new ArrayList<>();
    private final PermissionCallback callback = new PermissionCallback() {
        @Override
        public void onGranted() {
            outcomes.add("granted");
        }

        @Override
        public void onDenied() {
            outcomes.add("denied");
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private CustomDialog ask() {
        AppUtils.requestPermissions(activity, callback, Permissions.storage);
        // The dialog is shown through the main looper, so it only exists after idling.
        ShadowLooper.idleMainLooper();
        return (CustomDialog) ShadowDialog.getLatestDialog();
    }

    private void answer(int... results) {
        // Takes the runtime request the activity last made and checks that it asked for exactly
        // the storage permissions.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(Permissions.storage, request.requestedPermissions);
        // Sends the results back with the same request code and permissions, as the system would.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    @Test
    public void heldPermissionsGrantWithoutDialog() {
        // With the permissions already granted, the callback runs straight away, before any
        // idling, and no dialog is shown.
        shadowOf(activity.getApplication()).grantPermissions(Permissions.storage);
        AppUtils.requestPermissions(activity, callback, Permissions.storage);
        assertEquals(Arrays.asList("granted"), outcomes);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void negativeButtonDenies() {
        CustomDialog dialog = ask();
        // The negative button denies and closes the dialog without making any runtime request.
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals(Arrays.asList("denied"), outcomes);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void positiveButtonRequestsThenGrantReachesCallback() {
        ask().getActionButton(DialogAction.POSITIVE).performClick();
        // One result per requested permission, and all of them granted.
        answer(G, G);
        assertEquals(Arrays.asList("granted"), outcomes);
    }

    @Test
    public void oneRefusedPermissionDenies() {
        ask().getActionButton(DialogAction.POSITIVE).performClick();
        // A single refused permission is enough to deny.
        answer(G, D);
        assertEquals(Arrays.asList("denied"), outcomes);
    }

    @Test
    public void askingAgainWithoutRationaleOpensAppSettingsFor1000() {
        ask().getActionButton(DialogAction.POSITIVE).performClick();
        // Both refused, so the first denial reaches the callback.
        answer(D, D);
        // Asking a second time, with no rationale to show, opens the app's settings instead of
        // making another runtime request.
        ask().getActionButton(DialogAction.POSITIVE).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1000, settings.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        // The settings intent targets this package's details page through a package: URI.
        assertEquals("package:" + activity.getPackageName(), settings.intent.getDataString());
        // The second attempt adds no outcome, so only the first denial is recorded.
        assertEquals(Arrays.asList("denied"), outcomes);
    }
}
