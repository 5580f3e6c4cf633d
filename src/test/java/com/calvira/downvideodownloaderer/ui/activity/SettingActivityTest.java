/*
 * Drives the settings screen through Robolectric by clicking its rows, then checks what each click
 * changed: a started folder picker and the handling of its result, the wifi-only setting, history
 * rows, cookies, toasts, outgoing intents, a guide fragment and a policy dialog. setUp fixes the
 * default download folder before the activity is built, so the picker's extra and the canceled
 * result have a known path to compare against. Most tests go through click, which clicks a view,
 * drains the main looper and hands back the newest dialog for the test to confirm or cancel.
 */
package com.calvira.downvideodownloaderer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.calvira.downvideodownloaderer.R;
import com.calvira.downvideodownloaderer.view.ActivityLifecycleHelper;
import com.calvira.downvideodownloaderer.view.BookmarkDbHelper;
import com.calvira.downvideodownloaderer.view.BookmarkItem;
import com.calvira.downvideodownloaderer.view.CustomDialog;
import com.calvira.downvideodownloaderer.view.DialogAction;
import com.calvira.downvideodownloaderer.view.DownloadUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings screen's rows, clicked as the user does.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private SettingActivity activity;

    @Before
    public void setUp() {
        // This must run before the activity is built: both the picker's DEFAULT_LOCATION extra and
        // the value left after RESULT_CANCELED are compared against this path.
        DownloadUtils.setDefaultFolder("/storage/emulated/0/Movies");
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * The returned dialog is simply the latest one shown, so after a click that opens no dialog it
     * may be an earlier one; tests that expect an intent instead ignore the return value.
     */
    private CustomDialog click(int id) {
        activity.findViewById(id).performClick();
        // Draining the main looper runs work the click posted, so dialogs and started intents
        // exist before the assertions look for them.
        shadowOf(Looper.getMainLooper()).idle();
        return (CustomDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void defaultFolderGoesThroughThePicker() {
        assertSame(activity, ActivityLifecycleHelper.Holder.tracker.foreground.get());
        click(R.id.layout_default_path);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // The result is routed back by request code 1111; receiveResult below reuses picker.intent
        // so the activity sees the same request.
        assertEquals(1111, picker.requestCode);
        assertEquals(FolderPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals("/storage/emulated/0/Movies", picker.intent.getStringExtra("DEFAULT_LOCATION"));

        // A canceled result must leave the stored folder untouched, even though a data intent is
        // passed.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, new Intent());
        assertEquals("/storage/emulated/0/Movies", DownloadUtils.getDefaultFolder());
        // RESULT_OK carries the chosen path in the "data" extra, which is both stored and shown in
        // mTvPath.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("data", "/data/picked"));
        assertEquals("/data/picked", DownloadUtils.getDefaultFolder());
        assertEquals("/data/picked", activity.mTvPath.getText().toString());
    }

    @Test
    public void wifiOnlyRowTogglesTheSetting() {
        // Wifi-only starts on; a click on the row turns the stored setting off and a click on the
        // switch itself turns it back on, so both views toggle it.
        assertTrue(activity.mSwitchWifi.isChecked());
        click(R.id.layout_only_wifi);
        assertFalse(DownloadUtils.isDownloadOnlyWifi());
        activity.mSwitchWifi.performClick();
        assertTrue(DownloadUtils.isDownloadOnlyWifi());
    }

    @Test
    public void clearHistoryAsksFirst() {
        BookmarkDbHelper db = new BookmarkDbHelper(activity);
        // One history row gives a known count of 1, so the cancel path can be told apart from the
        // delete path.
        db.addHistory(new BookmarkItem("a", "http://127.0.0.1/a", 1));
        // The negative button must leave the row; only the positive button below empties the table
        // and shows the toast.
        click(R.id.tv_clear_history).getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals(1, DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "TABLE_HISTORY"));
        click(R.id.tv_clear_history).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(0, DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "TABLE_HISTORY"));
        assertEquals(activity.getString(R.string.deleted_all_histories), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearCookiesAndCacheAfterConfirm() {
        // A cookie is set first, so a null after confirming proves the cookies were cleared and
        // not just absent.
        CookieManager.getInstance().setCookie("http://127.0.0.1/", "a=b");
        click(R.id.tv_clear_cookies).getActionButton(DialogAction.POSITIVE).performClick();
        assertNull(CookieManager.getInstance().getCookie("http://127.0.0.1/"));
        assertEquals(activity.getString(R.string.cleared_web_cookies), ShadowToast.getTextOfLatestToast());
        // Clearing the cache has no other visible effect here, so only its toast is checked.
        click(R.id.tv_clear_cache).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(activity.getString(R.string.cleared_web_cache), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackOpensTheStorePageAndShareSendsItsLink() {
        click(R.id.tv_feedback);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        click(R.id.tv_share);
        // Share starts a chooser, and the send intent it wraps carries the Play Store web link
        // built from the package name.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void guideAndPolicy() {
        // The guide is a fragment tagged "guide" rather than a dialog, so this click skips the
        // click helper.
        activity.findViewById(R.id.tv_guide).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("guide"));

        CustomDialog policy = click(R.id.tv_policy);
        // The policy dialog's content view is a WebView loading a bundled asset page.
        WebView page = (WebView) policy.contentHolder.contentView;
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(page).getLastLoadedUrl());
        // Back press leaves the dialog open; only the positive button closes it, and closing it
        // also destroys the WebView.
        policy.onBackPressed();
        assertTrue(policy.isShowing());
        policy.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(policy.isShowing());
        assertTrue(shadowOf(page).wasDestroyCalled());
    }
}
