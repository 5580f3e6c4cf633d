/*
 * Robolectric tests of MyApp's startup. Each test runs after the runner's own onCreate, then calls
 * onCreate or updateTaskPaths again to see what a repeat does. The tests cover: site shortcuts
 * seeded once; HTTP timeouts, download pool size and folders set; the default folder chosen only
 * while unset; and failed download records repointed exactly once.
 */
package com.calvira.downvideodownloaderer;

import static org.junit.Assert.assertEquals;

import android.database.DatabaseUtils;
import android.os.Environment;

import com.calvira.downvideodownloaderer.view.DownloadUtils;
import com.calvira.downvideodownloaderer.view.ShortcutDatabaseHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import okhttp3.OkHttpClient;

/**
 * App start as the manifest runs it: MyApp.onCreate before each test.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAppTest {
    private final MyApp app = (MyApp) RuntimeEnvironment.getApplication();

    private long shortcuts() {
        // Counts TABLE_SHORTCUT rows through a fresh helper each time, so every count reads the
        // current database.
        return DatabaseUtils.queryNumEntries(new ShortcutDatabaseHelper(app).getReadableDatabase(), "TABLE_SHORTCUT");
    }

    @Test
    public void startSeedsSitesOnceAndSetsUpClientsAndFolders() {
        assertEquals(6, shortcuts());
        app.onCreate();
        // A second onCreate leaves the count at 6, so a repeated start adds no duplicate
        // shortcuts.
        assertEquals(6, shortcuts());

        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        // 15000 ms for all three OkGo timeouts, and ten core download threads, are the values
        // onCreate must configure.
        assertEquals(15000, client.connectTimeoutMillis());
        assertEquals(15000, client.readTimeoutMillis());
        assertEquals(15000, client.writeTimeoutMillis());
        assertEquals(10, OkDownload.getInstance().getThreadPool().getCorePoolSize());
        assertEquals(app.getFilesDir() + "/temp", MyApp.tempDir);
        assertEquals(app.getFilesDir() + "/video", MyApp.fallbackVideoDir);
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/Video Downloader", MyApp.videoDir);
    }

    @Test
    public void defaultFolderIsChosenOnlyWhenUnset() {
        // An empty folder counts as unset. With storage removed, onCreate falls back to the app's
        // private video folder.
        DownloadUtils.setDefaultFolder("");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        app.onCreate();
        assertEquals(MyApp.fallbackVideoDir, DownloadUtils.getDefaultFolder());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        app.onCreate();
        // Remounting storage changes nothing, because a folder is now set.
        assertEquals(MyApp.fallbackVideoDir, DownloadUtils.getDefaultFolder());

        DownloadUtils.setDefaultFolder("");
        app.onCreate();
        // Once the folder is cleared again with storage mounted, the Movies subfolder is chosen.
        assertEquals(MyApp.videoDir, DownloadUtils.getDefaultFolder());
    }

    @Test
    public void failedTasksArePointedAtTheVideoFolderOnce() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Progress failed = record("a", Progress.ERROR);
        Progress finished = record("b", Progress.FINISH);
        // Clearing this flag arms the one-time rewrite of download paths.
        DownloadUtils.prefs.edit().putBoolean("HAS_RESET_OKGO_PROGRESS_FOLDER", false).commit();

        app.updateTaskPaths();
        assertEquals(MyApp.videoDir, DownloadManager.getInstance().get(failed.tag).extra1);
        // The finished record keeps "/old"; only the failed one is moved to videoDir.
        assertEquals("/old", DownloadManager.getInstance().get(finished.tag).extra1);

        failed.extra1 = "/later";
        DownloadManager.getInstance().update(failed);
        app.updateTaskPaths();
        // The second run leaves the hand-edited path in place, so the rewrite happens only once.
        assertEquals("/later", DownloadManager.getInstance().get(failed.tag).extra1);
    }

    private static Progress record(String tag, int status) {
        Progress p = new Progress();
        p.tag = tag;
        p.url = "http://127.0.0.1/" + tag;
        p.status = status;
        p.extra1 = "/old";
        // Each record is stored with extra1 "/old", so a changed path shows that the rewrite
        // touched it.
        DownloadManager.getInstance().replace(p);
        return p;
    }
}
