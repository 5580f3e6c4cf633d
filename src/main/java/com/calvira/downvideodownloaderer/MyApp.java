/*
 * Sets up the application process at launch, then runs two one-time data seedings. onCreate starts
 * ads, analytics, ActionGate and preferences, and adds the default browser shortcuts once. It then
 * replaces the StrictMode VM policy, gives the shared OkGo HTTP client 15-second timeouts and
 * raises OkDownload's core pool size to 10. Next it computes three storage paths into static
 * fields and stores a default download folder if none exists. Last, it re-points errored download
 * records at a video folder. That last step needs the static paths, so it must run after they are
 * assigned.
 */
package com.calvira.downvideodownloaderer;

import android.content.Context;
import android.os.Environment;
import android.os.StrictMode;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.calvira.downvideodownloaderer.view.ActionGate;
import com.calvira.downvideodownloaderer.view.AdPosition;
import com.calvira.downvideodownloaderer.view.AnalyticsConfig;
import com.calvira.downvideodownloaderer.view.BaseApplication;
import com.calvira.downvideodownloaderer.view.DownloadUtils;
import com.calvira.downvideodownloaderer.view.ShortcutDatabaseHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MyApp extends BaseApplication {
    /**
     * Public Movies/"Video Downloader" folder, used whenever external storage is mounted; null
     * until onCreate assigns it.
     */
    public static String videoDir;
    public static String tempDir;
    /**
     * Folder under app-internal storage, used in place of videoDir when external storage is not
     * mounted.
     */
    public static String fallbackVideoDir;

    /**
     * Points the matching stored tasks at the video folder for the current storage state.
     * Runs only once.
     */
    public final void updateTaskPaths() {
        // The preference flag is set only after the loop finishes, so records are rewritten on the
        // first launch that reaches this point and never again.
        if (!DownloadUtils.hasResetOkgoFolder()) {
            boolean isStorageMounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

            for (Progress progress : DownloadManager.getInstance().getAll()) {
                if (DownloadUtils.isError(progress)) {
                    // extra1 holds a record's folder path; the downloaded list later opens files
                    // as extra1 joined with fileName.
                    progress.extra1 = isStorageMounted ? videoDir : fallbackVideoDir;
                    DownloadManager.getInstance().update(progress);
                }
            }

            DownloadUtils.markFolderReset();
        }
    }

    @Override
    public void onCreate() {
        DownloadUtils.initAds(this, AdPosition.DEFAULT, "YOUR_AD_APP_ID");

        super.onCreate();

        DownloadUtils.dispatch(
                new AnalyticsConfig(
                        this,
                        "YOUR_ANALYTICS_APP_KEY",
                        "Google Play"
                )
        );

        ActionGate.init(this);

        DownloadUtils.initPreferences(this);

        registerWebsites();

        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        OkGo okGo = OkGo.getInstance().init(this);

        // newBuilder starts from the current client's settings, so only the three timeouts change
        // before the client is replaced.
        OkHttpClient.Builder builder = okGo.getOkHttpClient().newBuilder();
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.readTimeout(15, TimeUnit.SECONDS);
        builder.writeTimeout(15, TimeUnit.SECONDS);
        okGo.setOkHttpClient(builder.build());

        OkDownload.getInstance().getThreadPool().setCorePoolSize(10);

        tempDir = getFilesDir() + "/temp";
        videoDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
                + "/Video Downloader";
        fallbackVideoDir = getFilesDir() + "/video";

        // The default is written only when none is stored, so a folder the user already picked is
        // kept.
        if (TextUtils.isEmpty(DownloadUtils.getDefaultFolder())) {
            DownloadUtils.setDefaultFolder(
                    Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                            ? videoDir
                            : fallbackVideoDir
            );
        }

        // Must follow the path assignments above, or errored records would get a null folder.
        updateTaskPaths();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs after the base context is attached, because it needs that context.
        MultiDex.install(this);
    }

    /**
     * Inserts six website shortcuts on the first run only, guarded by a flag that is set after all
     * the inserts.
     */
    public final void registerWebsites() {
        if (!DownloadUtils.hasInitShortcut()) {
            ShortcutDatabaseHelper helper = new ShortcutDatabaseHelper(this);
            helper.addShortcut("Facebook", "https://www.facebook.com");
            helper.addShortcut("Instagram", "https://www.instagram.com");
            helper.addShortcut("Google", "https://www.google.com/");
            helper.addShortcut("Twitter", "https://twitter.com/");
            helper.addShortcut("Dailymotion", "https://www.dailymotion.com");
            helper.addShortcut("Tubidy", "https://tubidy.mobi");
            DownloadUtils.markShortcutCreated();
        }
    }


}
