/*
 * Sets a dark theme on CustomDialog and holds static helpers that dialogs call for their actions:
 * saving shortcuts and bookmarks, renaming and deleting downloads, clearing web cookies and cache,
 * confirmation prompts and keyboard focus. Helpers that write to the SQLite tables then post an
 * EventMessage on the default EventBus (notifyShortcutData, notifyBookmarkData, notifyHistoryData)
 * so listeners can reload. A dialog is built by setting fields or calling builder methods on an
 * AppDialog, then calling show(), which returns the CustomDialog whose views the helpers look up.
 * When validation fails, a Toast is shown and the dialog stays open.
 */
package com.calvira.downvideodownloaderer.view;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;

import com.calvira.downvideodownloaderer.R;
import com.calvira.downvideodownloaderer.adapter.RecyclerMultiMediaAdapter;
import com.calvira.downvideodownloaderer.ui.activity.FolderPickerActivity;
import com.just.agentweb.AgentWebConfig;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class AppDialog extends CustomDialog.DialogBuilder {

    /**
     * Each color field is paired with its Set flag. The positive color goes through
     * positiveColor() instead, and the negative text gets a grey state list from AppUtils.
     */
    public AppDialog(@NonNull Context context) {
        super(context);
        // Dark theme colors and fonts shared by all app dialogs
        titleColor = Color.parseColor("#FFFFFF");
        titleColorSet = true;
        contentColor = Color.parseColor("#FFFFFF");
        contentColorSet = true;
        negativeColor = AppUtils.getTextColorStateList(this.context, Color.parseColor("#757575"));
        negativeColorSet = true;
        positiveColor(Color.parseColor("#FDC811"));
        widgetColor = Color.parseColor("#FDC811");
        widgetColorSet = true;
        backgroundColor = Color.parseColor("#2D2D2D");
        mediumFont = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        regularFont = Typeface.SANS_SERIF;
    }

    public static void clearWebCookies(final Context context, CustomDialog d, DialogAction a) {
        // Passing null gives removeAllCookies no completion callback, and the toast is shown as
        // soon as the call returns.
        AgentWebConfig.removeAllCookies(null);
        Toast.makeText(context, R.string.cleared_web_cookies, Toast.LENGTH_SHORT).show();
    }

    /**
     * Turns off all-caps on the positive, negative and neutral buttons so their labels show
     * exactly as given.
     */
    @Override
    public CustomDialog build() {
        CustomDialog dialog = new CustomDialog(this);
        dialog.getActionButton(DialogAction.POSITIVE).setAllCaps(false);
        dialog.getActionButton(DialogAction.NEGATIVE).setAllCaps(false);
        dialog.getActionButton(DialogAction.NEUTRAL).setAllCaps(false);
        return dialog;
    }

    /**
     * Checks the title first, then the URL, so an empty title is reported even when the URL is
     * also empty. On success the shortcut is stored, listeners are notified and the dialog closes;
     * on any failure the dialog stays open and a toast is shown.
     */
    public static void saveShortcut(EditText mTitleView, EditText mUrlView, final Activity activity, final CustomDialog dialog, View v) {
        final String name = mTitleView.getText().toString();
        String url = mUrlView.getText().toString();
        int msg;
        if (TextUtils.isEmpty(name)) {
            msg = R.string.cannot_empty_title;
        } else if (TextUtils.isEmpty(url)) {
            msg = R.string.cannot_empty_url;
        } else {
            final String finalUrl = AppUtils.hasScheme(url) ? url : TextUtil.concat("https://", url);
            final ShortcutDatabaseHelper dbHelper = new ShortcutDatabaseHelper(activity);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.query("TABLE_SHORTCUT", null, "web_url=?", new String[]{finalUrl}, null, null, null);
            boolean exists = cursor.getCount() > 0;
            cursor.close();
            db.close();
            // A duplicate URL shows its own toast here, because the return below skips the shared
            // toast at the end.
            if (exists) {
                msg = R.string.short_url_exits;
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            } else {
                dbHelper.addShortcut(name, finalUrl);
                EventBus.getDefault().post(new EventMessage("notifyShortcutData", null));
                dialog.dismiss();
                CommonUtils.logEvent(activity, "homepage_click", "save");
            }
            return;
        }
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Edits an existing bookmark. If the title and URL are unchanged, compared as typed before any
     * scheme is added, the dialog just closes.
     */
    public static void saveBookmark(EditText mTitleView, EditText mUrlView, final Context context, final String originName, final String originUrl, final CustomDialog dialog, final BookmarkItem bookmark, final View v) {
        final String name = mTitleView.getText().toString();
        String url = mUrlView.getText().toString();
        int msg;
        if (TextUtils.isEmpty(name)) {
            msg = R.string.cannot_empty_title;
        } else if (TextUtils.isEmpty(url)) {
            msg = R.string.cannot_empty_url;
        } else {
            if (TextUtils.equals(originName, name) && TextUtils.equals(originUrl, url)) {
                dialog.dismiss();
            } else {
                url = AppUtils.hasScheme(url) ? url : TextUtil.concat("https://", url);
                BookmarkDbHelper bookmarkDbHelper = new BookmarkDbHelper(context);
                // The duplicate check runs only when the URL differs from originUrl, so changing
                // only the title does not match the bookmark's own row as a duplicate.
                if (!TextUtils.equals(originUrl, url)) {
                    SQLiteDatabase db = bookmarkDbHelper.getReadableDatabase();
                    Cursor cursor = db.query("TABLE_BOOKMARK", null, "web_url=?", new String[]{url}, null, null, null);
                    boolean exists = cursor.getCount() > 0;
                    cursor.close();
                    db.close();
                    if (exists) {
                        msg = R.string.bookmark_url_exits;
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                ContentValues values = new ContentValues();
                values.put("web_title", name);
                values.put("web_url", url);
                // Every edit writes time as 0.
                values.put("time", 0L);
                SQLiteDatabase db = bookmarkDbHelper.getWritableDatabase();
                // The row is found by bookmark.url, so the update matches nothing if that value
                // differs from the stored web_url.
                db.update("TABLE_BOOKMARK", values, "web_url=?", new String[]{bookmark.url});
                db.close();
                EventBus.getDefault().post(new EventMessage("notifyBookmarkData", null));
                dialog.dismiss();
            }
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Closes the calling dialog first, then shows a non-cancelable feedback dialog; btn_ok
     * dismisses it, and dismissing it logs report_ok.
     */
    public static void showReportDialog(CustomDialog dialog, final Context context, String url, View v) {
        dialog.dismiss();
        AppDialog d = new AppDialog(context);
        d.setView(R.layout.dialog_sorry_feedback, false);
        d.cancelable = false;
        d.dismissListener = dialogInterface -> CommonUtils.logEvent(context, "dialogs", "report_ok");

        CustomDialog reportDialog = d.show();
        String host = url;
        try {
            host = new URL(url).getHost();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((TextView) (reportDialog.findViewById(R.id.tv_url))).setText(host);
        CommonUtils.logEvent(context, "report", host);
        reportDialog.findViewById(R.id.btn_ok).setOnClickListener(new DismissClickListener(reportDialog));

        // Clears the window background so that only the layout's own background is drawn.
        reportDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        CommonUtils.logEvent(context, "dialogs", "tips_report");
    }

    /**
     * Renames the file on disk, then the download record, then the media table. The old extension
     * is kept: input "clip" with ".mp4" gives "clip.mp4". Blank input is rejected after trimming,
     * and a failed rename on disk shows an error and changes no record.
     */
    public static void renameDownload(EditText mRenameView, Context context, String oldExtName, Progress progress, String oldFileName, CustomDialog dialog, DialogCallback callback, View v) {
        String newName = mRenameView.getText().toString().trim();
        if (TextUtils.isEmpty(newName)) {
            Toast.makeText(context, R.string.cannot_empty_file_name, Toast.LENGTH_SHORT).show();
            return;
        }
        newName = TextUtil.concat(newName, oldExtName);

        // extra1 holds the download folder. A file that already has the new name is reported here
        // instead of attempting the rename.
        File newNamePath = new File((String) progress.extra1, newName);
        if (newNamePath.exists()) {
            Toast.makeText(context, R.string.exist_file_name, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!new File((String) progress.extra1, oldFileName).renameTo(newNamePath)) {
            Toast.makeText(context, R.string.error, Toast.LENGTH_SHORT).show();
            return;
        }
        String oldTag = progress.tag;
        // Only the last occurrence of the old name in the tag is replaced: tag "/dl/a.mp4" with
        // old name "a.mp4" and new name "b.mp4" becomes "/dl/b.mp4". The tag must contain the old
        // name; otherwise substring(0, -1) throws after the file on disk has already been renamed.
        progress.tag = oldTag.substring(0, oldTag.lastIndexOf(oldFileName)) + newName;
        progress.fileName = newName;
        // The record is matched by the old tag, since progress.tag now holds the new one.
        DownloadManager.getInstance().update(Progress.buildContentValues(progress), "tag=?", new String[]{oldTag});
        MediaDbHelper mediaDbHelper = new MediaDbHelper(context);
        ContentValues values = new ContentValues();
        values.put("media_name", newName);
        SQLiteDatabase db = mediaDbHelper.getWritableDatabase();
        // Media rows are matched by file name alone, not by folder.
        db.update("TABLE_MEDIA", values, "media_name=?", new String[]{oldFileName});
        db.close();

        // The dialog closes and onConfirm runs only on the success path; every earlier return
        // leaves the dialog open.
        dialog.dismiss();
        if (callback != null) callback.onConfirm();
    }

    /**
     * Deletes every row of TABLE_HISTORY when the red Delete button is pressed. No negative
     * callback is set.
     */
    public static void confirmDeleteAllHistories(final Context context) {
        AppDialog d = new AppDialog(context);
        d.content(R.string.dialog_confirm_delete_all_histories_msg);
        d.negativeText(android.R.string.cancel);
        d.positiveText(R.string.delete);
        d.positiveColor(Color.parseColor("#FF3939"));
        d.onPositiveCallback = (dialog, which) -> {
            BookmarkDbHelper bookmarkDbHelper = new BookmarkDbHelper(context);
            SQLiteDatabase db = bookmarkDbHelper.getWritableDatabase();
            db.delete("TABLE_HISTORY", null, null);
            db.close();
            Toast.makeText(context, R.string.deleted_all_histories, Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new EventMessage("notifyHistoryData", null));
        };
        d.show();
    }

    /**
     * Builds the dialog from dialog_delete_confirm and wires that layout's own Delete and Cancel
     * views instead of the builder's action buttons.
     */
    public static void showDeleteConfirm(final Context context, final List<Progress> progressList, final DialogCallback callback) {
        View  content = LayoutInflater.from(context).inflate(R.layout.dialog_delete_confirm, null);
        AppDialog d = new AppDialog(context);
        d.setView(content, false);
        final CustomDialog dialog = d.show();

        // Plural strings are used only for two or more items; an empty list gets the singular
        // wording.
        final boolean plural = progressList.size() > 1;
        ((TextView) content.findViewById(R.id.tv_title)).setText(plural ? R.string.dialog_delete_confirm_title_plural : R.string.dialog_delete_confirm_title);
        ((TextView) content.findViewById(R.id.tv_msg)).setText(plural ? R.string.dialog_delete_confirm_msg_plural : R.string.dialog_delete_confirm_msg);
        final CheckBox cb = content.findViewById(R.id.cb_delete_files);
        cb.setText(plural ? R.string.dialog_delete_file_also_plural : R.string.dialog_delete_file_also);
        // The checkbox starts from the DELETE_FILES_ALSO preference (false if unset) and saves its
        // new state on every click, so the choice carries over to the next delete.
        cb.setChecked(DownloadUtils.prefs.getBoolean("DELETE_FILES_ALSO", false));
        cb.setOnClickListener(v -> {
            DownloadUtils.prefs.edit().putBoolean("DELETE_FILES_ALSO", cb.isChecked()).apply();
        });
        content.findViewById(R.id.tv_delete).setOnClickListener(v -> {
            // Each Progress becomes a MediaItem with its URL, file name and folder (from extra1),
            // and the checkbox state is passed to deleteMedia with the list.
            List<MediaItem> mediaItems = new ArrayList<>();
            for (Progress progress : progressList) {
                MediaItem item = new MediaItem();
                item.url = progress.url;
                item.mediaName = progress.fileName;
                item.saveFolder = (String) progress.extra1;
                mediaItems.add(item);
            }
            DownloadUtils.deleteMedia(context, mediaItems, cb.isChecked());
            dialog.dismiss();
            if (callback != null) callback.onConfirm();
        });
        content.findViewById(R.id.tv_cancel).setOnClickListener(new DismissClickListener(dialog));
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * "Always allow" turns DOWNLOAD_ONLY_WIFI off permanently. "Allow" only sets
     * DownloadUtils.mobileDataAllowed. Cancel calls nothing, not even onCancel.
     */
    public static void showWifiOnlyReminder(final Context context, final DialogCallback callback) {
        AppDialog d = new AppDialog(context);
        d.title(R.string.dialog_remind_wifi_only_title);
        d.content(R.string.dialog_remind_wifi_only_msg);
        d.neutralText(R.string.always_allow);
        d.negativeText(android.R.string.cancel);
        d.positiveText(R.string.allow);
        d.onNeutralCallback = (dialog, which) -> {
            DownloadUtils.prefs.edit().putBoolean("DOWNLOAD_ONLY_WIFI", false).apply();
            if (callback != null) callback.onConfirm();
        };
        d.onPositiveCallback = (dialog, which) -> {
            DownloadUtils.mobileDataAllowed = true;
            if (callback != null) callback.onConfirm();
        };
        d.show();
    }

    /**
     * The text view's tag is passed as the picker's starting folder. The chosen folder comes back
     * through the activity's onActivityResult with request code 1111, which the caller must
     * handle.
     */
    public static void pickFolderForView(Activity activity, final TextView view, View v) {
        Intent intent = new Intent(activity, FolderPickerActivity.class);
        intent.putExtra("DEFAULT_LOCATION", (String) view.getTag());
        activity.startActivityForResult(intent, 1111);
    }

    public static void clearWebCache(Context context, CustomDialog d, DialogAction a) {
        AgentWebConfig.clearDiskCache(context);
        Toast.makeText(context, R.string.cleared_web_cache, Toast.LENGTH_SHORT).show();
    }

    public static void requestFocusWithActivity(final EditText editText, final Activity activity, DialogInterface dialog) {
        // Posting runs ShowKeyboardRunnable later on the view's UI thread, not during this call.
        editText.post(new ShowKeyboardRunnable(editText, activity));
    }

    /**
     * An empty implementation for callers that need a non-null DialogCallback but have nothing to
     * do on any result.
     */
    public static class NoOpDialogCallback implements DialogCallback
    {

        @Override
        public void onConfirm() {
        }

        @Override
        public void onConfirmValue(Object o) {

        }

        @Override
        public void onCancel() {
        }
    }

    public static void setTextAndShowKeyboard(final EditText editText, final String text, final Context context, DialogInterface dialog) {
        // The text is selected after it is set, so the first keystroke replaces it.
        editText.post(() -> {
            editText.setText(text);
            editText.selectAll();
            CommonUtils.showKeyboard(context, editText);
        });
    }

    public static void toggleSelectAll(ToggleButton toggle, RecyclerMultiMediaAdapter adapter, View v) {
        if (toggle.isChecked()) {
            adapter.selectAll();
        } else {
            adapter.clearSelection();
        }
    }

    public static void confirmInput(final DialogCallback callback, EditText editText, CustomDialog dialog, View v) {
        // The raw text is passed untrimmed and may be empty. The dialog closes whether or not a
        // callback exists.
        String rawInput = editText.getText().toString();
        if (callback != null) {
            callback.onConfirmValue(rawInput);
        }
        dialog.dismiss();
    }

    public static void logTipsOk(Context context, DialogInterface dialogInterface) {
        CommonUtils.logEvent(context, "dialogs", "tips_ok");
    }

    public static void showKeyboardFromActivity(final EditText editText, final Activity activity, DialogInterface dialog) {
        editText.post(() -> CommonUtils.toggleSoftInput(activity));
    }

    public static void showKeyboardWithContext(final EditText editText, final Context context, DialogInterface dialog) {
        editText.post(() -> CommonUtils.showKeyboard(context, editText));
    }

    public static void logYoutubeOk(Context context, DialogInterface dialog) {
        CommonUtils.logEvent(context, "dialogs", "youtube_ok");
    }

    /**
     * Result hooks for the dialog helpers: onConfirm for plain confirmations and onConfirmValue
     * for entered input (confirmInput passes the EditText text as a String). No method in this
     * class calls onCancel.
     */
    public interface DialogCallback {

        void onConfirm();

        void onConfirmValue(Object o);

        void onCancel();
    }
}
