/*
 * Static helpers that screens call directly. requestPermissions either succeeds at once or shows a
 * dialog whose buttons feed a PermissionRequestTask. isUrl and hasScheme classify typed text.
 * addBookmark writes to TABLE_BOOKMARK and announces each new row on the EventBus. The rest copy
 * text, share it, build color lists, check arguments and serialize maps.
 */
package com.calvira.downvideodownloaderer.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.widget.Toast;

import com.calvira.downvideodownloaderer.R;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.Map;

/**
 * App-wide helpers: permission requests, URL checks, bookmarks, clipboard and sharing.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /**
     * Calls onGranted at once when every permission is held. Otherwise a dialog explains the
     * request; its buttons go to PermissionRequestTask, which ends in onGranted or onDenied.
     */
    public static void requestPermissions(Activity activity, PermissionCallback callback, String[] permissions) {
        if (PermissionChecker.hasPermissions(activity, permissions)) {
            callback.onGranted();
            return;
        }
        // The task is built before the dialog, so both button lambdas share the same instance and
        // its callback.
        PermissionRequestTask task = new PermissionRequestTask(activity, permissions, callback);
        CustomDialog.DialogBuilder d = new CustomDialog.DialogBuilder(activity);
        d.title(R.string.permission_title);
        d.content(R.string.permission_storage_msg);
        d.negativeText(android.R.string.cancel);
        d.positiveText(android.R.string.ok);
        d.cancelable = false;
        d.onPositiveCallback = (dialog, which) -> task.onPositive();
        d.onNegativeCallback = (dialog, which) -> task.onNegative();
        d.show();
    }

    /**
     * True for text without spaces that has a scheme or looks like a web address ("google.com").
     */
    public static boolean isUrl(String s) {
        return !TextUtils.isEmpty(s) && !s.matches("(?s).*\\s.*") && (hasScheme(s) || Patterns.WEB_URL.matcher(s).matches());
    }

    public static boolean hasScheme(String s) {
        return s != null && s.matches("(?s)^[A-Za-z][A-Za-z0-9+.-]*://.*");
    }

    /**
     * Stores the page in TABLE_BOOKMARK unless its URL is already there.
     */
    public static void addBookmark(Context context, BookmarkDbHelper dbHelper, BookmarkItem item) {
        // Null items and empty URLs are dropped without a toast.
        if (item == null || TextUtils.isEmpty(item.url)) return;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.query("TABLE_BOOKMARK", null, "web_url=?", new String[]{item.url}, null, null, null);
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        if (exists) {
            Toast.makeText(context, R.string.bookmark_url_exits, Toast.LENGTH_SHORT).show();
            return;
        }
        ContentValues values = new ContentValues();
        values.put("web_title", item.title);
        values.put("web_url", item.url);
        // time holds the epoch milliseconds of the insert.
        values.put("time", System.currentTimeMillis());
        db.insert("TABLE_BOOKMARK", null, values);
        Toast.makeText(context, R.string.bookmark_added, Toast.LENGTH_SHORT).show();
        // Posted only after a new row is inserted, never for a duplicate, so listeners hear only
        // of real additions.
        EventBus.getDefault().post(new EventMessage("notifyBookmarkData", null));
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Null text is stored as an empty string, and "url" is the clip's label.
        clipboard.setPrimaryClip(ClipData.newPlainText("url", text == null ? "" : text));
        Toast.makeText(context, R.string.copied, Toast.LENGTH_SHORT).show();
    }

    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // Wrapping the intent in a chooser shows the app picker on every share.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_via)));
    }

    /**
     * The color for enabled text, and the same color at 40% alpha when disabled.
     */
    public static ColorStateList getTextColorStateList(Context context, int color) {
        // Example: 0xFF2196F3 keeps its RGB 2196F3 and gets alpha 0x66 (102), giving 0x662196F3;
        // the original alpha is discarded.
        int disabled = (color & 0x00FFFFFF) | 0x66000000;
        // States are matched in order. The first set matches when the view is not enabled and the
        // empty set matches everything else, so the empty set must stay last.
        return new ColorStateList(new int[][]{{-android.R.attr.state_enabled}, {}}, new int[]{disabled, color});
    }

    public static void checkArgument(boolean ok, Object message) {
        // String.valueOf turns a null message into "null".
        if (!ok) throw new IllegalArgumentException(String.valueOf(message));
    }

    public static int checkIndex(int index, int start, int limit) {
        // Half-open range: start is allowed and limit is not. checkIndex(0, 0, 5) returns 0, and
        // checkIndex(5, 0, 5) throws.
        if (index < start || index >= limit) throw new IndexOutOfBoundsException();
        return index;
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    /**
     * JSON object text of the map; null gives "{}".
     */
    public static String serialize(Map<String, ?> data) {
        // Values go through JSONObject's map constructor, so nested maps become nested objects.
        return data == null ? "{}" : new JSONObject(data).toString();
    }
}
