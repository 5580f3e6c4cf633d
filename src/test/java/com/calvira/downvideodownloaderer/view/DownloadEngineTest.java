/*
 * Drives the app's download paths against a local HTTP server on a free loopback port:
 * DownloadUtils.startDownloads and deleteMedia, DownloadTaskService, the download dialog's button
 * and M3u8DownloadTask. Some responses wait on the shared latch release, so a test can act while a
 * download is still running and then count it down to let the download finish. Tests poll with
 * waitFor, which idles the main looper between sleeps so callbacks posted there run. Download
 * records, M3u8DownloadTask.tasks and DownloadUtils.mobileDataAllowed live beyond a single test,
 * so tearDown clears all three. The EventBus subscriber keeps the data of every
 * downloadStateChanged event in order.
 */
package com.calvira.downvideodownloaderer.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calvira.downvideodownloaderer.MyApp;
import com.calvira.downvideodownloaderer.R;
import com.calvira.downvideodownloaderer.service.DownloadTaskService;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The download engine with files from a local server: /v/ serves a small file, /missing/ answers
 * 404, /hls/ a master playlist whose best variant lists its segments out of name order, and
 * /slow/ a playlist whose second segment waits.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadEngineTest {
    /**
     * 20000 bytes, filled from a fixed seed in setUp. /v/ serves them whole and /part/ serves them
     * in three slices, and the tests compare saved files against them.
     */
    private final byte[] body = new byte[20000];
    /**
     * One countDown frees every response that waits on it: the rest of a /part/ body, a /held/
     * playlist and /slow/a.ts. Each wait also gives up after 10 s.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    /**
     * Written by a server thread once a /held/ playlist wait is over. It is volatile so that the
     * test thread polling it sees the write.
     */
    private volatile boolean heldServed;
    /**
     * Wrapped as a synchronized list so that adds from the subscriber and reads by the test do not
     * corrupt it.
     */
    private final List<Boolean> stateChanges = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;
    private Application app;
    private File folder;

    @Before
    public void setUp() throws IOException {
        // Seed 3 gives the same bytes on every run.
        new Random(3).nextBytes(body);
        app = RuntimeEnvironment.getApplication();
        folder = new File(app.getFilesDir(), "videos");
        // Port 0 lets the system pick a free port, and local() reads it back from the server's
        // address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool serves each exchange on its own thread, so a response blocked on release
        // does not hold up the other requests.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::serve);
        server.start();
        // Registering is what lets onEvent collect downloadStateChanged events during the test.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Counted down first so that any server thread still waiting returns before the server
        // stops.
        release.countDown();
        EventBus.getDefault().unregister(this);
        // Removes every download record by tag, so the next test starts with an empty
        // DownloadManager.
        for (Progress p : DownloadManager.getInstance().getAll()) {
            OkDownload.getInstance().removeTask(p.tag);
        }
        // Cancels the playlist tasks before the static map is cleared, because after clearing no
        // reference to them is left.
        for (M3u8DownloadTask m3u8Task : M3u8DownloadTask.tasks.values()) {
            m3u8Task.cancel();
        }
        M3u8DownloadTask.tasks.clear();
        // The wifi-only test sets this static flag through the dialog, so it is reset here for the
        // next test.
        DownloadUtils.mobileDataAllowed = false;
        server.stop(0);
    }

    @Subscribe
    public void onEvent(EventMessage message) {
        // Other tags are ignored. For this tag the data is a Boolean.
        if (message.tag.equals("downloadStateChanged")) {
            stateChanges.add((Boolean) message.data);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        // Requests are routed by path prefix or suffix. Any path that matches no branch leaves
        // answer null.
        String path = exchange.getRequestURI().getPath();
        // A null answer becomes a 404 with no body at the end of this method.
        byte[] answer = null;
        if (path.startsWith("/v/")) {
            answer = body;
        } else if (path.startsWith("/part/")) {
            // The full length is declared before any bytes are sent, so the client knows the total
            // size while the body is still arriving.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                // Two parts 400 ms apart make a progress report, then the rest waits.
                out.write(body, 0, 4096);
                out.flush();
                Thread.sleep(400);
                out.write(body, 4096, 4096);
                out.flush();
                // Waits up to 10 s for release, then writes the remaining 20000 - 8192 = 11808
                // bytes. A write error or an interrupt just ends the response.
                release.await(10, TimeUnit.SECONDS);
                out.write(body, 8192, body.length - 8192);
            } catch (IOException | InterruptedException ignored) {
            }
            return;
        } else if (path.equals("/hls/master.m3u8")) {
            answer = ("#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=200000,CODECS=\"avc1,mp4a\"\nlow.m3u8\n"
                    + "#EXT-X-STREAM-INF:BANDWIDTH=900000\nhigh/list.m3u8\n").getBytes();
        } else if (path.endsWith("list.m3u8")) {
            // A /held/ playlist is answered only after release, so a test can delete the download
            // while the playlist request is still pending.
            if (path.startsWith("/held/")) {
                try {
                    release.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
                heldServed = true;
            }
            // Media sequence 4 with the segments listed as c, a, b. The segment names are
            // relative, so /slow/list.m3u8 leads to /slow/c.ts and then /slow/a.ts.
            answer = "#EXTM3U\n#EXT-X-MEDIA-SEQUENCE:4\n#EXTINF:2,\nc.ts\n#EXTINF:2,\na.ts\n#EXTINF:2,\nb.ts\n#EXT-X-ENDLIST\n".getBytes();
        } else if (path.endsWith(".ts")) {
            // a.ts is the second segment listed, so the first one finishes while the job stays in
            // progress.
            if (path.equals("/slow/a.ts")) {
                try {
                    release.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
            }
            // The character four from the end is the segment letter: "/slow/a.ts" yields "segment
            // a", which is 9 bytes.
            answer = ("segment " + path.charAt(path.length() - 4)).getBytes();
        }
        // A length of -1 tells HttpServer that no body follows, which matches the 404 case.
        exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (answer != null) out.write(answer);
        } catch (IOException ignored) {
        }
    }

    private String local(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private static void idle() {
        // Runs everything posted to the main looper so far, such as toasts, dialogs and list
        // reloads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Gives up after at most 200 rounds of 50 ms, about 10 s. The final assert then fails the
        // test if the condition still does not hold.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static int status(MediaItem item) {
        // Records are keyed by url + mediaName, the same tag the tests use elsewhere. A missing
        // record gives -1.
        Progress progress = DownloadManager.getInstance().get(item.url + item.mediaName);
        return progress == null ? -1 : progress.status;
    }

    /** A media item as the download dialog fills it. */
    private MediaItem item(String path, String name) {
        // Fills the fields the dialog would set: a name that already has its extension, and the
        // save folder.
        MediaItem item = new MediaItem(local(path), local("/page.html"), null);
        item.mediaName = name;
        item.saveFolder = folder.getPath();
        return item;
    }

    private int mediaRows(String url) {
        // Counts rows in TABLE_MEDIA with the given media_url. This shows whether a start saved
        // the item exactly once and whether a delete removed it.
        try (Cursor c = new MediaDbHelper(app).getReadableDatabase()
                .query("TABLE_MEDIA", null, "media_url=?", new String[]{url}, null, null, null)) {
            return c.getCount();
        }
    }

    @Test
    public void startDownloadsSavesOnceAndMovesTheFinishedFile() throws Exception {
        MediaItem item = item("/part/clip.mp4", "clip.mp4");
        // The /part/ download stops after 8192 bytes until release, so the second start below
        // finds it still running.
        DownloadUtils.startDownloads(app, Collections.singletonList(item));
        // Starting the same tag again while it runs restores its record: no second row, no second
        // record.
        DownloadUtils.startDownloads(app, Collections.singletonList(item));
        // Read after both starts, so this is the toast of the most recent start.
        assertEquals(app.getString(R.string.download_start), ShadowToast.getTextOfLatestToast());
        assertEquals(1, mediaRows(item.url));
        assertEquals(1, DownloadManager.getInstance().getAll().size());
        // Lets the held body finish so that the download can complete.
        release.countDown();

        File saved = new File(folder, "clip.mp4");
        waitFor(saved::exists);
        assertArrayEquals(body, Files.readAllBytes(saved.toPath()));
        // The download is written under MyApp.tempDir and then moved, so after the move no copy is
        // left there.
        assertFalse(new File(MyApp.tempDir, "clip.mp4").exists());
        // The record's filePath now points at the moved file, not at the temp copy.
        assertEquals(saved.getAbsolutePath(), DownloadManager.getInstance().get(item.url + "clip.mp4").filePath);
        // The lists reload on the start and on the finish.
        assertEquals(Boolean.FALSE, stateChanges.get(stateChanges.size() - 1));
    }

    @Test
    public void aFailingDownloadEndsInErrorAndReloadsTheLists() throws Exception {
        MediaItem item = item("/missing/gone.mp4", "gone.mp4");
        DownloadUtils.startDownloads(app, Collections.singletonList(item));
        // /missing/ answers 404, which must end with the record in ERROR.
        waitFor(() -> status(item) == Progress.ERROR);
        idle();
        assertFalse(new File(folder, "gone.mp4").exists());
        // Exactly two reload events: one at the start and one at the failure, and both carry
        // false.
        assertEquals(Arrays.asList(false, false), stateChanges);
    }

    private void deliver(DownloadTaskService service) {
        // Robolectric only records the intents passed to startService, so each one is handed by
        // hand to the one service instance.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            service.onStartCommand(intent, 0, 1);
            // The service must never stop itself while runningTasks still holds a download.
            assertFalse(shadowOf(service).isStoppedBySelf() && !service.runningTasks.isEmpty());
        }
    }

    private static int progressShown(NotificationManager manager, MediaItem item) {
        // The notification id is the hashCode of url + mediaName, the same key as the download
        // record. 0 is returned when there is no notification or no progress.
        Notification n = shadowOf(manager).getNotification((item.url + item.mediaName).hashCode());
        return n == null ? 0 : n.extras.getInt(Notification.EXTRA_PROGRESS);
    }

    @Test
    public void serviceShowsEachDownloadAndStopsWhenNoneIsLeft() throws Exception {
        // create() alone must already put up a foreground notification.
        DownloadTaskService service = Robolectric.buildService(DownloadTaskService.class).create().get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        MediaItem first = item("/part/one.mp4", "one.mp4");
        MediaItem second = item("/part/two.mp4", "two.mp4");
        DownloadUtils.startDownloads(app, Arrays.asList(first, second));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Both /part/ bodies stop after 8192 bytes, so each notification shows progress above 0
        // while both downloads stay in runningTasks.
        waitFor(() -> {
            deliver(service);
            return progressShown(manager, first) > 0 && progressShown(manager, second) > 0;
        });
        assertEquals(2, service.runningTasks.size());
        Notification running = shadowOf(manager).getNotification((first.url + first.mediaName).hashCode());
        assertEquals("one.mp4", running.extras.getString(Notification.EXTRA_TITLE));
        // The text shows progress over the total, with the total formatted from the 20000 declared
        // bytes.
        assertTrue(running.extras.getString(Notification.EXTRA_TEXT).contains("/" + CommonUtils.formatSize(body.length)));

        // Deleting a download takes its notification away.
        DownloadUtils.deleteMedia(app, Collections.singletonList(second), true);
        // The delete reaches the service as a started intent, so it only takes effect when
        // delivered.
        deliver(service);
        assertNull(shadowOf(manager).getNotification((second.url + second.mediaName).hashCode()));
        assertFalse(shadowOf(service).isStoppedBySelf());

        // The first download now finishes, and with nothing left running the service stops itself.
        release.countDown();
        waitFor(() -> {
            deliver(service);
            return shadowOf(service).isStoppedBySelf();
        });
        Notification done = shadowOf(manager).getNotification((first.url + first.mediaName).hashCode());
        assertEquals(app.getString(R.string.downloaded), done.extras.getString(Notification.EXTRA_TEXT));
        // Tapping the finished notification sends an intent that carries DOWNLOAD_PAGE_ITEM_INDEX
        // 1.
        assertEquals(1, shadowOf(done.contentIntent).getSavedIntent().getIntExtra("DOWNLOAD_PAGE_ITEM_INDEX", 0));
        // Deleting a finished download takes its notification away too.
        DownloadUtils.deleteMedia(app, Collections.singletonList(first), true);
        deliver(service);
        assertNull(shadowOf(manager).getNotification((first.url + first.mediaName).hashCode()));
    }

    @Test
    public void playlistSegmentsAreJoinedInOrderIntoTheSaveFolder() throws Exception {
        MediaItem item = item("/hls/master.m3u8", "show.ts");
        DownloadUtils.startDownloads(app, Collections.singletonList(item));
        // The task is put in the static map, keyed by the item's URL, as soon as the download
        // starts.
        M3u8DownloadTask m3u8Task = M3u8DownloadTask.tasks.get(item.url);
        assertNotNull(m3u8Task);
        waitFor(() -> status(item) == Progress.FINISH);
        File saved = new File(folder, "show.ts");
        // The segments are joined in the order the playlist lists them (c, a, b), not in name
        // order.
        assertEquals("segment csegment asegment b", new String(Files.readAllBytes(saved.toPath())));
        // The segment folder is removed once the segments are joined.
        assertFalse(new File(m3u8Task.tempDir).exists());
        Progress progress = DownloadManager.getInstance().get(item.url + "show.ts");
        // The record's total is the size of the joined file, 3 x 9 = 27 bytes.
        assertEquals(saved.length(), progress.totalSize);
        assertEquals(Boolean.FALSE, stateChanges.get(stateChanges.size() - 1));
    }

    @Test
    public void deleteStopsARunningPlaylistAndCleansUp() throws Exception {
        MediaItem item = item("/slow/list.m3u8", "slow.ts");
        DownloadUtils.startDownloads(app, Collections.singletonList(item));
        M3u8DownloadTask m3u8Task = M3u8DownloadTask.tasks.get(item.url);
        File dir = new File(m3u8Task.tempDir);
        // The first segment is saved as 0.ts, named by its position and not by media sequence 4,
        // while a.ts is still held.
        waitFor(() -> new File(dir, "0.ts").exists() && status(item) == Progress.LOADING);
        // A second start of a running job is refused and leaves it running.
        DownloadUtils.startDownloads(app, Collections.singletonList(item));
        // Still running after the refused second start.
        assertTrue(m3u8Task.running);

        // The delete comes before release, so a.ts returns only after the task has been cancelled.
        DownloadUtils.deleteMedia(app, Collections.singletonList(item), true);
        release.countDown();
        // The cancelled task removes its temp folder itself, so the test waits for that to happen.
        waitFor(() -> !dir.exists());
        assertFalse(m3u8Task.running);
        assertFalse(new File(folder, "slow.ts").exists());
        assertNull(DownloadManager.getInstance().get(item.url + "slow.ts"));
        // Neither a record nor a media row survives the delete.
        assertEquals(0, mediaRows(item.url));
    }

    @Test
    public void deleteWhileThePlaylistIsFetchedDownloadsNothing() throws Exception {
        MediaItem item = item("/held/list.m3u8", "held.ts");
        DownloadUtils.startDownloads(app, Collections.singletonList(item));
        // The delete lands while the playlist request is still waiting on the server.
        DownloadUtils.deleteMedia(app, Collections.singletonList(item), true);
        release.countDown();
        waitFor(() -> heldServed);
        // Leaves the task 300 ms to act on the playlist it has just received, so that a download
        // it wrongly went on with would show up below.
        Thread.sleep(300);
        idle();
        // The task stays in the static map after the delete, but it is not running.
        assertFalse(M3u8DownloadTask.tasks.get(item.url).running);
        assertFalse(new File(folder, "held.ts").exists());
    }

    /** The single download dialog's button, with a name, the folder in the path view's tag and an item. */
    private DownloadClickListener dialogButton(Activity activity, MediaItem item, String typed) {
        // The user types the name without an extension. The listener gets "mp4" separately, and a
        // typed "clip" is saved as clip.mp4.
        EditText name = new EditText(activity);
        name.setText(typed);
        TextView path = new TextView(activity);
        path.setTag(folder.getPath());
        CustomDialog dialog = new CustomDialog.DialogBuilder(activity).build();
        // The final false and the dialog are passed as given. The test calls onClick directly, so
        // the dialog is never shown first.
        return new DownloadClickListener(activity, name, "mp4", path, item, false, dialog);
    }

    @Test
    public void wifiOnlyAsksBeforeDownloadingOnOtherNetworks() throws Exception {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is reported as a connected mobile network, so a wifi-only setting
        // must trigger a question.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // With wifi only on and no wifi, a click shows a reminder dialog instead of downloading.
        DownloadUtils.prefs.edit().putBoolean("DOWNLOAD_ONLY_WIFI", true).apply();
        MediaItem item = new MediaItem(local("/v/clip.mp4"), local("/page.html"), null);
        DownloadClickListener button = dialogButton(activity, item, "clip");

        button.onClick(null);
        CustomDialog reminder = (CustomDialog) ShadowDialog.getLatestDialog();
        // The negative button cancels, so no media row is written.
        reminder.getActionButton(DialogAction.NEGATIVE).performClick();
        idle();
        assertEquals(0, mediaRows(item.url));

        // This time the positive button downloads once and leaves wifi only switched on.
        button.onClick(null);
        ((CustomDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertEquals(1, mediaRows(item.url));
        assertTrue(DownloadUtils.isDownloadOnlyWifi());
        // Allowed once: the next download of this run asks no more.
        MediaItem second = new MediaItem(local("/v/two.mp4"), local("/page.html"), null);
        dialogButton(activity, second, "two").onClick(null);
        idle();
        assertEquals(1, mediaRows(second.url));

        // Clearing the flag makes the next click ask again.
        DownloadUtils.mobileDataAllowed = false;
        MediaItem third = new MediaItem(local("/v/three.mp4"), local("/page.html"), null);
        dialogButton(activity, third, "three").onClick(null);
        ((CustomDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEUTRAL).performClick();
        // The neutral button downloads and also switches wifi only off.
        idle();
        assertEquals(1, mediaRows(third.url));
        assertFalse(DownloadUtils.isDownloadOnlyWifi());
    }

    @Test
    public void deleteFindsTheFileTheDownloadDialogNamed() throws Exception {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Wifi only is off, so the click downloads without any dialog.
        DownloadUtils.prefs.edit().putBoolean("DOWNLOAD_ONLY_WIFI", false).apply();
        MediaItem item = new MediaItem(local("/v/clip.mp4"), local("/page.html"), null);
        dialogButton(activity, item, "clip").onClick(null);
        idle();
        waitFor(() -> new File(folder, "clip.mp4").exists());
        Progress progress = DownloadManager.getInstance().get(item.url + "clip.mp4");
        assertEquals(Progress.FINISH, progress.status);

        // The downloaded list's delete: its dialog copies the record into a MediaItem.
        AppDialog.showDeleteConfirm(activity, Collections.singletonList(progress), null);
        // The confirm dialog builds a MediaItem from the record, and the delete has to find the
        // clip.mp4 named by the dialog.
        CustomDialog confirm = (CustomDialog) ShadowDialog.getLatestDialog();
        View content = confirm.contentHolder.contentView;
        // Ticks the box that deletes the file as well as the record.
        content.findViewById(R.id.cb_delete_files).performClick();
        content.findViewById(R.id.tv_delete).performClick();
        idle();
        assertFalse(new File(folder, "clip.mp4").exists());
        assertNull(DownloadManager.getInstance().get(item.url + "clip.mp4"));
        assertEquals(0, mediaRows(item.url));
    }
}
