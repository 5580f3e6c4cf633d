/*
 * Makes real downloads through DownloadUtils.startDownloads against an in-process HTTP server,
 * then opens DownloadActivity and checks its Downloading and Downloaded pages. serve chooses each
 * response by path: 404 for /missing/, a two-segment playlist for .m3u8, and otherwise the 64 KB
 * random body, starting at the byte a Range header asks for. Under /slow/ the first half trickles
 * out and the response then blocks on the release latch. Downloads run on background threads, so
 * waitFor polls, draining the main looper each round, until a condition on files, records or rows
 * holds. tearDown opens the latch, removes every task and destroys the activity before stopping
 * the server.
 */
package com.calvira.downvideodownloaderer.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvira.downvideodownloaderer.R;
import com.calvira.downvideodownloaderer.ui.fragment.BaseDownloadFragment;
import com.calvira.downvideodownloaderer.ui.fragment.DownloadedFragment;
import com.calvira.downvideodownloaderer.ui.fragment.DownloadingFragment;
import com.calvira.downvideodownloaderer.view.CircleProgressBar;
import com.calvira.downvideodownloaderer.view.CustomDialog;
import com.calvira.downvideodownloaderer.view.DialogAction;
import com.calvira.downvideodownloaderer.view.DownloadUtils;
import com.calvira.downvideodownloaderer.view.MediaItem;
import com.calvira.downvideodownloaderer.view.Permissions;
import com.calvira.downvideodownloaderer.view.M3u8DownloadTask;
import com.calvira.downvideodownloaderer.view.ToggleImageView;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The downloads screen with records made by DownloadUtils.startDownloads from a local server:
 * /v/ serves a file (with Range), /slow/ sends half of it and waits, /missing/ answers 404.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {
    /**
     * HALF is where /slow/ responses stall and therefore where a pause lands; the body is 2 * HALF
     * = 65536 bytes, which the screen shows as "64.00 KB".
     */
    private static final int HALF = 32 * 1024;
    private final byte[] body = new byte[2 * HALF];
    /**
     * Kept closed so /slow/ responses stall after their first half; tearDown counts it down to
     * free any server thread still waiting.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    /**
     * Synchronized because server handler threads add to it while the test thread reads it.
     */
    private final List<String> ranges = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;
    private Application app;
    private File folder;
    private ActivityController<DownloadActivity> controller;
    private DownloadActivity activity;

    @Before
    public void setUp() throws IOException {
        // A fixed seed gives the same bytes on every run, and a resumed file is compared with them
        // byte for byte.
        new Random(7).nextBytes(body);
        app = RuntimeEnvironment.getApplication();
        folder = new File(app.getFilesDir(), "videos");
        // Port 0 lets the system pick a free port, which url reads back from the server.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool gives each request its own thread, so a stalled /slow/ response cannot
        // hold up other requests.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::serve);
        server.start();
    }

    @After
    public void tearDown() {
        release.countDown();
        // Removing every task stops any transfer still running, so nothing carries over into the
        // next test.
        for (Progress p : DownloadManager.getInstance().getAll()) {
            OkDownload.getInstance().removeTask(p.tag);
        }
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/missing/")) {
            // A length of -1 sends the 404 with no body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        if (path.endsWith(".m3u8")) {
            // The first segment is served under /slow/ and stalls, so the playlist job is still
            // running when the test pauses it.
            byte[] playlist = "#EXTM3U\n#EXTINF:1,\n/slow/a.ts\n#EXTINF:1,\n/v/b.ts\n".getBytes();
            exchange.sendResponseHeaders(200, playlist.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(playlist);
            }
            return;
        }
        String range = exchange.getRequestHeaders().getFirst("Range");
        // Every non-digit is stripped from the header, so the open-ended form "bytes=32768-"
        // parses as 32768; with no header the body starts at 0.
        int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
        if (range != null) {
            ranges.add(range);
        }
        // A resumed request gets 206 and only the remaining bytes: from 32768 that is 65536 -
        // 32768 = 32768.
        exchange.sendResponseHeaders(from > 0 ? 206 : 200, body.length - from);
        try (OutputStream out = exchange.getResponseBody()) {
            // Only a fresh /slow/ request trickles: 8 chunks of 4096 bytes, 60 ms apart (about
            // half a second), reaching HALF, then it waits up to 10 s on the latch. A resumed
            // request skips this and gets the rest at once.
            if (path.startsWith("/slow/") && from == 0) {
                for (; from < HALF; from += 4096) {
                    out.write(body, from, 4096);
                    out.flush();
                    Thread.sleep(60);
                }
                release.await(10, TimeUnit.SECONDS);
            }
            // After the trickle, from equals HALF, so this sends the second half; otherwise it
            // sends everything from the requested start.
            out.write(body, from, body.length - from);
        } catch (IOException | InterruptedException ignored) {
            // the client went away (pause)
        }
    }

    /**
     * Builds the key the download records are looked up by: the URL followed by the file name, so
     * "/v/a.mp4" gives ".../v/a.mp4a.mp4".
     */
    private String tag(String path) {
        return url(path) + path.substring(path.lastIndexOf('/') + 1);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /**
     * Each item is named after the last path segment and saved in the test folder, and it is
     * started with the activity as context once one is open, otherwise with the application.
     */
    private void start(String... paths) {
        List<MediaItem> items = new ArrayList<>();
        for (String path : paths) {
            MediaItem item = new MediaItem(url(path), "https://example.com/page", null);
            item.mediaName = path.substring(path.lastIndexOf('/') + 1);
            item.saveFolder = folder.getPath();
            items.add(item);
        }
        DownloadUtils.startDownloads(activity != null ? activity : app, items);
    }

    /**
     * Done means both that the file has reached the full body length and that its record counts as
     * downloaded.
     */
    private File download(String path) {
        start(path);
        File file = new File(folder, path.substring(path.lastIndexOf('/') + 1));
        waitFor(() -> file.length() == body.length && DownloadUtils.isDownloaded(DownloadManager.getInstance().get(tag(path))));
        return file;
    }

    /**
     * Storage permission is granted before the activity is built, because without it the screen
     * opens with the refusal dialog that refusedStorageClosesTheScreen uses.
     */
    private void open(boolean granted, Intent intent) {
        if (granted) {
            shadowOf(app).grantPermissions(Permissions.storage);
        }
        controller = Robolectric.buildActivity(DownloadActivity.class, intent).setup();
        activity = controller.get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) {
        // Gives up after 10 seconds. Each round drains the main looper first, because list updates
        // from download threads are posted there, and sleeps 20 ms between checks.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private BaseDownloadFragment page(int index) {
        return (BaseDownloadFragment) activity.pagerAdapter.getPage(index);
    }

    /** The row of the list on the given page whose name shows as name, or null. */
    private View row(int index, String name) {
        // Page 0 holds the downloading list, page 1 the downloaded one. Exact 1080 by 1920 layout
        // creates the rows that fit; rows show the name without its extension, so "gone.mp4" is
        // found as "gone".
        RecyclerView list = index == 0 ? ((DownloadingFragment) page(0)).mRvDownloading : ((DownloadedFragment) page(1)).mRvDownloaded;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView nameView = row.findViewById(R.id.tv_name);
            if (nameView != null && nameView.getText().toString().equals(name)) {
                return row;
            }
        }
        return null;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private void click(View view, int id) {
        view.findViewById(id).performClick();
        idle();
    }

    private View options(String name) {
        click(row(1, name), R.id.iv_options);
        // Clicking a row's options icon shows a popup, and its content view is returned so entries
        // can be clicked in it.
        return shadowOf(app).getLatestPopupWindow().getContentView();
    }

    @Test
    public void screenHasTwoTabsOpensTheAskedPageAndShowsNoBanner() {
        // DOWNLOAD_PAGE_ITEM_INDEX 1 opens the Downloaded page; the banner container on page 0
        // stays empty.
        open(true, new Intent().putExtra("DOWNLOAD_PAGE_ITEM_INDEX", 1));
        assertEquals("Downloading", ((TextView) activity.mTabLayout.getTabAt(0)).getText().toString());
        assertEquals("Downloaded", ((TextView) activity.mTabLayout.getTabAt(1)).getText().toString());
        assertEquals(1, activity.mVpDownload.getCurrentItem());
        assertEquals(0, page(0).mAdView.getChildCount());
    }

    @Test
    public void refusedStorageClosesTheScreen() {
        open(false, null);
        ((CustomDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadingListShowsNameSizesSpeedAndErrors() {
        open(true, null);
        // The error first: its reload from the records must not come after clip's last progress.
        start("/missing/gone.mp4");
        // A 404 shows "Error" in the speed field, and its download toggle is unchecked.
        waitFor(() -> row(0, "gone") != null && text(row(0, "gone"), R.id.tv_speed).equals("Error"));
        start("/slow/clip.mp4");
        // Matches a non-zero amount out of 64.00 KB, which is reached while the /slow/ response is
        // still trickling.
        waitFor(() -> row(0, "clip") != null && text(row(0, "clip"), R.id.tv_progress).matches("[1-9].*/64.00 KB"));
        View clip = row(0, "clip");
        assertTrue(text(clip, R.id.tv_speed).endsWith("/s"));
        assertTrue(((CircleProgressBar) clip.findViewById(R.id.progress_bar)).fraction > 0);
        assertTrue(((ToggleImageView) clip.findViewById(R.id.iv_download)).isChecked());
        assertFalse(((ToggleImageView) row(0, "gone").findViewById(R.id.iv_download)).isChecked());
    }

    @Test
    public void pauseAndResumeFromTheListThenTheFinishedRowMovesToDownloaded() throws IOException {
        open(true, null);
        start("/slow/clip.mp4");
        String tag = tag("/slow/clip.mp4");
        // Waits until exactly HALF bytes have arrived, meaning the server is stalled on the latch,
        // so the pause lands at a known point.
        waitFor(() -> OkDownload.getInstance().getTask(tag).progress.currentSize == HALF && row(0, "clip") != null);
        click(row(0, "clip"), R.id.iv_download);
        assertEquals(Progress.PAUSE, DownloadManager.getInstance().get(tag).status);
        assertEquals("Waiting", text(row(0, "clip"), R.id.tv_speed));
        // Paused at HALF, the row reads "32.00 KB/64.00 KB" and "Waiting", with the toggle
        // unchecked.
        assertEquals("32.00 KB/64.00 KB", text(row(0, "clip"), R.id.tv_progress));
        assertFalse(((ToggleImageView) row(0, "clip").findViewById(R.id.iv_download)).isChecked());

        // Resuming is expected to send a single Range request from HALF, and the server answers
        // 206 with the second half. The finished file must equal the body, and the row moves to
        // the Downloaded page.
        click(row(0, "clip"), R.id.iv_download);
        waitFor(() -> row(1, "clip") != null);
        assertNull(row(0, "clip"));
        assertEquals(Collections.singletonList("bytes=" + HALF + "-"), ranges);
        assertArrayEquals(body, Files.readAllBytes(new File(folder, "clip.mp4").toPath()));
    }

    @Test
    public void pausingAPlaylistStopsItsJobAndShowsPausedInTheNotification() {
        open(true, null);
        start("/hls/show.m3u8");
        String tag = tag("/hls/show.m3u8");
        // Waiting for LOADING makes sure the pause hits a playlist job that is already running.
        waitFor(() -> row(0, "show") != null && DownloadManager.getInstance().get(tag).status == Progress.LOADING);
        click(row(0, "show"), R.id.iv_download);
        assertFalse(M3u8DownloadTask.tasks.get(url("/hls/show.m3u8")).running);
        assertEquals(Progress.PAUSE, DownloadManager.getInstance().get(tag).status);
        Intent last = null;
        // Drains every started service intent; the last one carries the Progress of the final
        // notification update, which must be PAUSE.
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            last = next;
        }
        assertEquals(Progress.PAUSE, ((Progress) last.getSerializableExtra("PROGRESS")).status);
    }

    @Test
    public void downloadedListShowsFilesMarksMissingOnesAndPlays() {
        File a = download("/v/a.mp4");
        // b's file is deleted after it finished, so its record stays while the file is gone.
        download("/v/b.mp4").delete();
        open(true, null);
        View rowA = row(1, "a");
        assertEquals("64.00 KB", text(rowA, R.id.tv_size));
        assertEquals(View.VISIBLE, rowA.findViewById(R.id.tv_duration).getVisibility());
        assertNotNull(((ImageView) rowA.findViewById(R.id.iv_thumb)).getDrawable());
        // A missing file shows "File does not exist" in the size field and hides the duration with
        // INVISIBLE, which keeps its space in the layout.
        assertEquals("File does not exist", text(row(1, "b"), R.id.tv_size));
        assertEquals(View.INVISIBLE, row(1, "b").findViewById(R.id.tv_duration).getVisibility());

        rowA.performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(Uri.fromFile(a), play.getData());
        assertEquals("video/*", play.getType());
        row(1, "b").performClick();
        // Clicking a row whose file is missing starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void optionsShareOpenTheWebsiteAndRename() {
        File a = download("/v/a.mp4");
        open(true, null);
        click(options("a"), R.id.tv_share);
        // Share starts a chooser; the wrapped send intent carries the file's URI as EXTRA_STREAM,
        // and the popup closes afterwards.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(a), send.getParcelableExtra(Intent.EXTRA_STREAM));
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertFalse(popup.isShowing());

        click(options("a"), R.id.tv_goto_website);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // "Go to website" opens MainActivity with the page URL given as the MediaItem's second
        // argument.
        assertEquals("https://example.com/page", main.getStringExtra("WEBSITE_URL"));

        click(options("a"), R.id.tv_rename);
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        // The rename dialog shows the name without its extension; the saved name keeps ".mp4".
        assertEquals("a", dialog.inputEditText.getText().toString());
        dialog.inputEditText.setText("renamed");
        // A file gone from the disk is not renamed, and its records keep the old name.
        File aside = new File(folder, "aside");
        // Moving the file aside makes the first rename fail; moving it back lets the second one
        // succeed.
        assertTrue(a.renameTo(aside));
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        // On failure the "Error" toast is shown, the dialog stays open and the record keeps
        // "a.mp4".
        assertTrue(dialog.isShowing());
        assertEquals("a.mp4", DownloadManager.getInstance().get(tag("/v/a.mp4")).fileName);
        assertTrue(aside.renameTo(a));
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertFalse(a.exists());
        assertEquals(body.length, new File(folder, "renamed.mp4").length());
        String oldTag = tag("/v/a.mp4");
        assertNull(DownloadManager.getInstance().get(oldTag));
        // The record is stored again under a new key with the file-name part replaced:
        // ".../v/a.mp4a.mp4" becomes ".../v/a.mp4renamed.mp4", and the old key is gone.
        assertEquals("renamed.mp4", DownloadManager.getInstance().get(oldTag.replace("a.mp4a.mp4", "a.mp4renamed.mp4")).fileName);
        assertNotNull(row(1, "renamed"));
    }

    @Test
    public void deleteWithAndWithoutTheFile() {
        File a = download("/v/a.mp4");
        File b = download("/v/b.mp4");
        open(true, null);
        // a from its options popup, b from edit mode on the downloaded page.
        click(options("a"), R.id.tv_delete);
        confirmDelete();
        // Page 1 is made current before the long click, so the delete bar used next belongs to the
        // Downloaded page.
        activity.mVpDownload.setCurrentItem(1, false);
        row(1, "b").performLongClick();
        idle();
        click(page(1).getView(), R.id.layout_delete);
        confirmDelete();
        assertNull(row(1, "a"));
        assertNull(row(1, "b"));
        // The box is remembered between dialogs: the first confirm flips it from off to on, so a's
        // file is deleted; the second flips it back off, so b's file stays. Both records are
        // removed either way.
        assertFalse(a.exists());
        assertTrue(b.exists());
        assertTrue(DownloadManager.getInstance().getAll().isEmpty());
    }

    /** Flips the remembered "also delete the file" box (off at first) and confirms. */
    private void confirmDelete() {
        // Dialog views are looked up through the dialog window's decor view.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(dialog, R.id.cb_delete_files);
        click(dialog, R.id.tv_delete);
    }

    @Test
    public void editModeSelectsCountsDeletesAndLeaves() {
        open(true, null);
        // Three /missing/ downloads fail at once, which gives three rows without any slow
        // transfer.
        start("/missing/x.mp4", "/missing/y.mp4", "/missing/z.mp4");
        waitFor(() -> row(0, "x") != null && row(0, "y") != null && row(0, "z") != null);
        DownloadingFragment fragment = (DownloadingFragment) page(0);
        // A long click enters edit mode with that row already selected: "1 selected".
        assertTrue(row(0, "x").performLongClick());
        idle();
        assertEquals(View.VISIBLE, fragment.mLayoutSelect.getVisibility());
        assertEquals(View.VISIBLE, row(0, "z").findViewById(R.id.iv_select).getVisibility());
        assertEquals(View.GONE, activity.mIvEdit.getVisibility());
        assertEquals("1 selected", fragment.mTvSelectCount.getText().toString());
        click(fragment.getView(), R.id.tv_select_all);
        assertEquals("3 selected", fragment.mTvSelectCount.getText().toString());
        // In edit mode a row click toggles its selection, so 3 selected becomes 2.
        row(0, "z").performClick();
        idle();
        assertEquals("2 selected", fragment.mTvSelectCount.getText().toString());

        // The delete bar hides the select layout and asks for confirmation; tv_delete then removes
        // only x and y, and z's record stays.
        click(fragment.getView(), R.id.layout_delete);
        assertEquals(View.GONE, fragment.mLayoutSelect.getVisibility());
        click(fragment.getView(), R.id.tv_delete);
        assertNull(row(0, "x"));
        assertNull(row(0, "y"));
        assertNull(DownloadManager.getInstance().get(tag("/missing/x.mp4")));
        assertNotNull(DownloadManager.getInstance().get(tag("/missing/z.mp4")));

        // Cancel leaves edit mode: the select layout hides, the edit icon comes back and the count
        // text becomes empty.
        row(0, "z").performLongClick();
        idle();
        assertEquals(View.VISIBLE, activity.mTvCancel.getVisibility());
        activity.mTvCancel.performClick();
        idle();
        assertEquals(View.GONE, fragment.mLayoutSelect.getVisibility());
        assertEquals(View.VISIBLE, activity.mIvEdit.getVisibility());
        assertEquals("", fragment.mTvSelectCount.getText().toString());

        // The toolbar arrow acts as back: it leaves edit mode before it closes the screen.
        row(0, "z").performLongClick();
        idle();
        // The toolbar's navigation arrow is an ImageButton child; the loop takes the last
        // ImageButton it finds and falls back to the last child if there is none.
        View arrow = activity.mToolbar.getChildAt(activity.mToolbar.getChildCount() - 1);
        for (int i = 0; i < activity.mToolbar.getChildCount(); i++) {
            if (activity.mToolbar.getChildAt(i) instanceof ImageButton) {
                arrow = activity.mToolbar.getChildAt(i);
            }
        }
        // The first press only leaves edit mode; a second press finishes the activity.
        arrow.performClick();
        idle();
        assertEquals(View.GONE, fragment.mLayoutSelect.getVisibility());
        assertFalse(activity.isFinishing());
        arrow.performClick();
        assertTrue(activity.isFinishing());
    }
}
