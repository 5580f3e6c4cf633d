/*
 * Static helpers that track downloaded media in two places: a media table reached through
 * MediaDbHelper (columns media_url, web_url, media_name) and OkGo progress records keyed by a tag
 * made of media url plus file name. startDownloads creates both records and then sends .m3u8 urls
 * to an M3u8DownloadTask and other urls to OkDownload. deleteMedia tears down the same records,
 * tasks and files. Most other members are small accessors over a shared SharedPreferences object
 * and a few ad and analytics helpers.
 */
package com.calvira.downvideodownloaderer.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.calvira.downvideodownloaderer.MyApp;
import com.calvira.downvideodownloaderer.R;
import com.calvira.downvideodownloaderer.service.DownloadTaskService;
import com.calvira.downvideodownloaderer.ui.activity.MainActivity;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.List;

public class DownloadUtils {

    /**
     * Every preference getter and setter below reads this field directly, so any call before
     * initPreferences fails with a NullPointerException.
     */
    public static SharedPreferences prefs;

    public static InterstitialAd interstitialAd;

    public static boolean mobileDataAllowed;


    /**
     * Rows are removed first, then each item's task and progress record. The tag is mediaUrl +
     * mediaName, the same key startDownloads builds. .m3u8 items are looked up in M3u8DownloadTask by
     * url; others go through OkDownload by tag.
     */
    public static void deleteMedia(Context context, List<MediaItem> mediaItems, boolean deleteFile) {
        SQLiteOpenHelper mediaDbHelper = new MediaDbHelper(context);
        SQLiteDatabase db = mediaDbHelper.getWritableDatabase();

        for (MediaItem item : mediaItems) {
            // Rows are matched on media_name alone, so every row with that name is removed,
            // including one stored for a different url.
            db.delete("TABLE_MEDIA", "media_name=?", new String[]{item.mediaName});
        }
        // Closed once all rows are gone; the cleanup loop below never touches the media table.
        db.close();

        for (MediaItem item : mediaItems) {
            String tag = item.url + item.mediaName;
            if (item.url.contains(".m3u8")) {
                // The m3u8 map is keyed by url, not by tag. With no entry, the cancel and temp-dir
                // cleanup are skipped, but the progress record and files are still removed below.
                M3u8DownloadTask m3u8Task = M3u8DownloadTask.tasks.get(item.url);
                if (m3u8Task != null) {
                    m3u8Task.cancel();
                    TempDirCleaner.clean(m3u8Task.tempDir);
                }
            } else {
                if (OkDownload.getInstance().hasTask(tag)) {
                    OkDownload.getInstance().getTask(tag).unRegister(tag);
                    OkDownload.getInstance().removeTask(tag);
                }
            }
            // The progress record goes for both kinds of item, so a later startDownloads with the
            // same url and name creates a new task and a new table row.
            DownloadManager.getInstance().delete(tag);

            if (deleteFile) {
                // Both the temp copy and the saved copy are deleted. A missing file makes delete
                // return false, and that result is ignored.
                new File(MyApp.tempDir, item.mediaName).delete();
                new File(item.saveFolder, item.mediaName).delete();
            }

            DownloadTaskService.cancelDownload(context, tag);
        }
    }

    public static boolean hasMediaRecord(Context context, String mediaUrl) {
        SQLiteOpenHelper mediaDbHelper = new MediaDbHelper(context);
        SQLiteDatabase db = mediaDbHelper.getReadableDatabase();
        Cursor cursor = db.query("TABLE_MEDIA", null, "media_url=?", new String[]{mediaUrl}, null, null, null);
        // True for one or more matching rows; duplicates inserted for the same url still count as
        // a single yes.
        boolean has = cursor.getCount() > 0;
        cursor.close();
        db.close();
        return has;
    }

    /**
     * Requires a saved progress record for tag, which startDownloads creates first. Each call
     * gives the task a new temp dir named by the current time. A task already running is not
     * parsed again; its onError gets "Task running" instead.
     */
    public static void startMediaDownload(final Context context, final String url, String tag, String fileSaveDir, final String fileName) {
        Progress progress = DownloadManager.getInstance().get(tag);
        // Only the in-memory record is updated here; this method does not save it, and the
        // listener built below gets this same object.
        progress.extra1 = fileSaveDir;
        // One task per url is reused across calls, so two tags with the same url share a task.
        M3u8DownloadTask m3u8Task = M3u8DownloadTask.tasks.get(url);
        if (m3u8Task == null) {
            m3u8Task = new M3u8DownloadTask();
            M3u8DownloadTask.tasks.put(url, m3u8Task);
        }
        // For example, a call at millisecond 12345 gets the temp dir MyApp.tempDir + "/12345", so
        // repeated starts never reuse old segment folders.
        m3u8Task.tempDir = MyApp.tempDir +
                File.separator +
                System.currentTimeMillis();
        m3u8Task.outputPath = TextUtil.concat(fileSaveDir, "/", fileName);
        // The listener is replaced on each call, so progress goes to the most recent caller's
        // record and file name.
        m3u8Task.listener = new M3u8ProgressListener(progress, context, fileName);
        if (!m3u8Task.running) {
            new M3u8Parser().parse(url, new M3u8ParseCallback(m3u8Task, url));
        } else {
            m3u8Task.onError(new Throwable("Task running"));
        }
    }

    /**
     * Per item, a saved progress record is restored if present; otherwise a new OkDownload task is
     * saved and a media-table row inserted. Restarting an existing item therefore adds no
     * duplicate row.
     */
    public static void startDownloads(final Context context, List<MediaItem> downloadList) {
        SQLiteOpenHelper mediaDbHelper = new MediaDbHelper(context);
        for (MediaItem item : downloadList) {
            String fileName = item.mediaName;
            String url = item.url;
            // Same key deleteMedia rebuilds from url + mediaName, so the two must stay in step.
            String tag = TextUtil.concat(url, fileName);
            DownloadTask task;
            Progress progress = DownloadManager.getInstance().get(tag);
            if (progress != null) {
                task = OkDownload.restore(progress);
            } else {
                // Downloads land in MyApp.tempDir, with the final folder kept in extra1. .m3u8
                // items also get a saved OkDownload task here even though it is never started,
                // because their progress record supplies extra1 and the tag lookup in
                // startMediaDownload.
                task = OkDownload.request(tag, new GetRequest<File>(url))
                        .folder(MyApp.tempDir)
                        .fileName(fileName)
                        .extra1(item.saveFolder)
                        .save();
                ContentValues values = new ContentValues();
                values.put("media_url", item.url);
                values.put("web_url", item.webUrl);
                values.put("media_name", item.mediaName);
                SQLiteDatabase db = mediaDbHelper.getWritableDatabase();
                db.insert("TABLE_MEDIA", null, values);
                db.close();
                progress = task.progress;
            }
            if (url.contains(".m3u8")) {
                // extra1 comes from the record, so a restored item uses its saved folder rather
                // than the item's current saveFolder.
                startMediaDownload(context, url, tag, (String) progress.extra1, fileName);
            } else {
                registerListener(context, task, tag, fileName);
                startTask(task);
            }
        }
        // Shown once after the whole list, even when the list is empty.
        Toast.makeText(context, R.string.download_start, Toast.LENGTH_SHORT).show();
    }

    public static void openMainWithWebsite(Context context, String mediaUrl) {
        SQLiteOpenHelper mediaDbHelper = new MediaDbHelper(context);
        Intent intent = new Intent(context, MainActivity.class);
        // Stays empty when no row matches or the query throws, so MainActivity always receives a
        // non-null extra.
        String websiteUrl = "";
        try {
            SQLiteDatabase db = mediaDbHelper.getReadableDatabase();
            Cursor cursor = db.query("TABLE_MEDIA", new String[]{"web_url"}, "media_url=?", new String[]{mediaUrl}, null, null, null);
            // Only the first matching row is read when the url appears more than once.
            if (cursor.moveToFirst()) {
                websiteUrl = cursor.getString(cursor.getColumnIndex("web_url"));
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        intent.putExtra("WEBSITE_URL", websiteUrl);
        context.startActivity(intent);
    }

    public static void initAds(BaseApplication application, AppPrefs adPrefs, String adId) {
        // The config is loaded before MobileAds and AdHelper start, in that order.
        application.loadConfig("config");
        MobileAds.initialize(application.getApplicationContext(), "ca-app-pub-0000000000000000~" + adId, null);
        AdHelper.init(application, adPrefs, true, new AdInitListener());
    }

    public static void showInterstitial(Activity activity) {
        PromoAd promoAd = PromoAdProvider.pick(activity, 0, new PromoAdCallback());
        // No dialog is built when pick returns null.
        if (promoAd != null) {
            PromoAdDialog dialog = new PromoAdDialog(activity);
            // Skipped when the activity is finishing; the view contents and click listeners are
            // set only after show().
            if (!activity.isFinishing()) {
                dialog.show();
                dialog.closeButton.setOnClickListener(new PromoDialogCloseListener(dialog));
                dialog.iconView.setImageBitmap(promoAd.icon);
                dialog.titleView.setText(promoAd.title);
                dialog.descriptionView.setText(promoAd.description);
                dialog.actionButton.setOnClickListener(new PromoAdClickListener(dialog, promoAd));
            }
        }
    }

    public static void dispatch(AnalyticsConfig analyticsConfig) {
        if (analyticsConfig != null) {
            // A null config is silently dropped.
            AnalyticsManager.Holder.instance.send(analyticsConfig);
        }
    }

    public static String guessFileName(String url) {
        return URLUtil.guessFileName(url, "Media", MimeTypeMap.getFileExtensionFromUrl(url));
    }

    public static void markShortcutCreated() {
        prefs.edit().putBoolean("HAS_INIT_SHORTCUT", true).apply();
    }

    /**
     * Before any method call of this class must init prefs first
     */
    public static void initPreferences(@NonNull Application application) {
        prefs = PreferenceManager.getDefaultSharedPreferences(application);
    }

    public static void registerListener(Context context, DownloadTask task, String tag, String fileName) {
        task.register(new TaskDownloadListener(tag, context, fileName));
    }

    public static void startTask(DownloadTask task) {
        try {
            task.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isWaitingOrDownloading(Progress progress) {
        return progress.status == Progress.WAITING
                || progress.status == Progress.LOADING;
    }

    @SuppressLint("SdCardPath")
    public static String toSdcardPath(String path) {
        // Every occurrence of the external storage path is replaced. For example, with storage at
        // /storage/emulated/0, "/storage/emulated/0/Video" becomes "/sdcard/Video"; paths without
        // it pass through unchanged.
        return path.replace(Environment.getExternalStorageDirectory().getPath(), "/sdcard");
    }

    public static void markFolderReset() {
        prefs.edit().putBoolean("HAS_RESET_OKGO_PROGRESS_FOLDER", true).apply();
    }

    public static boolean isError(Progress progress) {
        return progress.status == Progress.ERROR;
    }

    public static String getDefaultFolder() {
        // Returns an empty string until a folder is set; the setter stores null as an empty
        // string, so this never returns a stored null.
        return prefs.getString("DEFAULT_FOLDER_PATH", "");
    }

    public static void setDefaultFolder(String folder) {
        prefs.edit().putString("DEFAULT_FOLDER_PATH", folder == null ? "" : folder).apply();
    }

    public static boolean isDownloaded(Progress progress) {
        // Either test is enough: a record with fraction 1.0 whose status is still LOADING counts
        // as downloaded.
        return progress.status == Progress.FINISH || progress.fraction >= 1f;
    }

    public static boolean hasInitShortcut() {
        return prefs.getBoolean("HAS_INIT_SHORTCUT", false);
    }

    public static boolean hasResetOkgoFolder() {
        return prefs.getBoolean("HAS_RESET_OKGO_PROGRESS_FOLDER", false);
    }

    public static boolean isDownloadOnlyWifi() {
        // Defaults to true, so downloads are Wi-Fi only until the preference is written.
        return prefs.getBoolean("DOWNLOAD_ONLY_WIFI", true);
    }
}
