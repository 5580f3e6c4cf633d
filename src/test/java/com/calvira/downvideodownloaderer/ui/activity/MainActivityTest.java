/*
 * Drives MainActivity's browser screen under Robolectric. start() builds the activity, page()
 * feeds a tab's WebView clients the callbacks a real load would make, and go() types into a box
 * and sends Go. The tests then check the tab's loaded URL, the title bar, the back and home
 * buttons, the tab count and the dialogs. The download tests run a loopback HttpServer whose GET
 * bodies wait on the release latch, so OkDownload tasks keep running until tearDown counts the
 * latch down, removes every task and stops the server.
 */
package com.calvira.downvideodownloaderer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvira.downvideodownloaderer.R;
import com.calvira.downvideodownloaderer.ui.fragment.BaseWebCacheFragment;
import com.calvira.downvideodownloaderer.ui.fragment.WebFragment;
import com.calvira.downvideodownloaderer.view.BookmarkDbHelper;
import com.calvira.downvideodownloaderer.view.BookmarkItem;
import com.calvira.downvideodownloaderer.view.CommonUtils;
import com.calvira.downvideodownloaderer.view.CustomDialog;
import com.calvira.downvideodownloaderer.view.DialogAction;
import com.calvira.downvideodownloaderer.view.DownloadUtils;
import com.calvira.downvideodownloaderer.view.MediaItem;
import com.calvira.downvideodownloaderer.view.Permissions;
import com.calvira.downvideodownloaderer.view.WebCacheRegistry;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;

/**
 * The browser screen's jobs through MainActivity, its real tabs and their clients. Robolectric's
 * WebView loads nothing, so page() plays its part: it reports a page start, title and finish.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept so tests can deliver later intents through newIntent.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Null unless startServer ran; tearDown checks before stopping it.
     */
    private HttpServer server;
    /** Holds the servers' file bodies back, so that started downloads stay running. */
    private final java.util.concurrent.CountDownLatch release = new java.util.concurrent.CountDownLatch(1);

    @Before
    public void setUp() {
        // Not the first open: no guide over the screen.
        DownloadUtils.prefs.edit().putBoolean("FIRST_OPEN_APP", false).apply();
    }

    @After
    public void tearDown() {
        // Counted down first so handler threads blocked in release.await return and close their
        // exchanges before the server stops.
        release.countDown();
        // Removes every stored download by tag so the next test starts with no tasks or badge
        // count.
        for (Progress p : DownloadManager.getInstance().getAll()) {
            OkDownload.getInstance().removeTask(p.tag);
        }
        if (server != null) server.stop(0);
    }

    private void start(Intent intent) {
        // setup() takes the activity through create, start, resume and visible before the looper
        // is idled.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static WebView web(WebFragment tab) {
        return tab.agentWeb.getWebCreator().getWebView();
    }

    private static String loaded(WebFragment tab) {
        // Robolectric records the last loadUrl call, so this is where the tab was asked to
        // navigate, whether or not page() has run.
        return shadowOf(web(tab)).getLastLoadedUrl();
    }

    /** The web view's part for the page it was asked to load: history entry, start, title, finish. */
    private static void page(WebFragment tab, String title) {
        WebView view = web(tab);
        String url = loaded(tab);
        // The client is read from the shadow because the tab installs its own; calling it directly
        // plays the load the shadow never performs.
        WebViewClient client = shadowOf(view).getWebViewClient();
        shadowOf(view).pushEntryToHistory(url);
        client.onPageStarted(view, url, null);
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, title);
        client.onPageFinished(view, url);
        // Checked after the finish callback, whose handling can leave the history empty;
        // back-navigation asserts rely on the current page staying in it.
        if (view.copyBackForwardList().getSize() == 0) {
            // A real WebView keeps the current page when its history is cleared.
            shadowOf(view).pushEntryToHistory(url);
        }
        idle();
    }

    private void go(EditText box, String text) {
        box.setText(text);
        // Calls the box's editor-action listener as the keyboard's Go key would, then idles so the
        // posted load runs.
        box.onEditorAction(EditorInfo.IME_ACTION_GO);
        idle();
    }

    private void startServer() throws Exception {
        // Port 0 takes any free port and backlog 0 the system default; binding to loopback keeps
        // it local.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Both methods announce 2048 bytes. HEAD gets -1, meaning no body, and closes at once;
            // GET starts a 2048-byte body and blocks on the latch, so a download never completes
            // during a test.
            exchange.getResponseHeaders().set("Content-Length", "2048");
            boolean head = exchange.getRequestMethod().equals("HEAD");
            exchange.sendResponseHeaders(200, head ? -1 : 2048);
            try {
                if (!head) release.await();
            } catch (InterruptedException ignored) {
            }
            exchange.close();
        });
        server.start();
    }

    private String local(String path) {
        // Matches the loopback bind; the port is only known once the server is created.
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Test
    public void addressBarLoadsInCurrentTab() {
        start(null);
        WebFragment tab = activity.getCurrentFragment();
        assertFalse(activity.mIvWebBack.isEnabled());
        // A bare host typed on home gets https://.
        go(tab.mLayoutHome.findViewById(R.id.et_search), "example.com");
        assertEquals("https://example.com", loaded(tab));
        page(tab, "Example Domain");
        assertTrue(tab.isWebShown());
        assertEquals("Example Domain", activity.mTvWebTitle.getText().toString());
        assertTrue(activity.mIvWebBack.isEnabled());
        assertTrue(activity.mIvWebHome.isEnabled());

        // The title bar opens the edit bar; words become a search, in the same tab.
        activity.mLayoutWebTitle.performClick();
        idle();
        assertEquals(View.VISIBLE, activity.mLayoutEditText.getVisibility());
        go(activity.mEtSearch, "rock & roll c++");
        // The words are encoded whole: "rock & roll c++" becomes rock%20%26%20roll%20c%2B%2B, so &
        // and + neither split nor join the query.
        assertEquals("https://www.google.com/search?q=rock%20%26%20roll%20c%2B%2B", loaded(tab));
        assertEquals(View.GONE, activity.mLayoutEditText.getVisibility());
        // Text with a scheme is loaded as typed.
        go(activity.mEtSearch, "http://example.org/a");
        assertEquals("http://example.org/a", loaded(tab));
        // Both loads reused the one tab.
        assertEquals(1, activity.pagerAdapter.getCount());

        activity.mIvWebHome.performClick();
        idle();
        assertTrue(tab.isHomeShown());
        assertEquals(View.GONE, activity.mLayoutWebTitle.getVisibility());
        // On home the back button is disabled again and the title bar hidden.
        assertFalse(activity.mIvWebBack.isEnabled());
        // The home box searches the words whole too.
        go(tab.mLayoutHome.findViewById(R.id.et_search), "a+b & c");
        assertEquals("https://www.google.com/search?q=a%2Bb%20%26%20c", loaded(tab));
    }

    @Test
    public void downloadButtonWithNothingFoundSaysSorry() {
        start(null);
        WebFragment tab = activity.getCurrentFragment();
        go(tab.mLayoutHome.findViewById(R.id.et_search), "https://www.youtube.com/watch?v=1");
        page(tab, "YouTube");
        activity.downloadButton.performClick();
        CustomDialog sorry = (CustomDialog) ShadowDialog.getLatestDialog();
        assertTrue(sorry.isShowing());
        // On a YouTube page the nothing-found dialog has no report button; on example.com the same
        // tap gives one that does.
        assertNull(sorry.findViewById(R.id.btn_report));
        sorry.findViewById(R.id.btn_ok).performClick();
        assertFalse(sorry.isShowing());

        // The edit bar's box accepts Go even while the bar is hidden.
        activity.mEtSearch.setText("example.com");
        activity.mEtSearch.onEditorAction(EditorInfo.IME_ACTION_GO);
        page(tab, "Example");
        activity.downloadButton.performClick();
        CustomDialog report = (CustomDialog) ShadowDialog.getLatestDialog();
        assertTrue(report.isShowing());
        assertNotNull(report.findViewById(R.id.btn_report));
    }

    /** Finds media the way a loading page reports its resources, then opens the download dialog. */
    private CustomDialog downloadDialog(String... media) {
        start(null);
        WebFragment tab = activity.getCurrentFragment();
        go(tab.mLayoutHome.findViewById(R.id.et_search), local("/page.html"));
        page(tab, "Videos");
        for (String path : media) {
            // Each media URL is reported as a loaded resource, which is how the tab collects
            // candidates and activates the download button.
            shadowOf(web(tab)).getWebViewClient().onLoadResource(web(tab), local(path));
        }
        idle();
        assertTrue(activity.downloadButton.isActivated());
        activity.downloadButton.performClick();
        idle();
        // The storage permission check comes first: its dialog, then the system's request.
        ((CustomDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity.getApplication()).grantPermissions(Permissions.storage);
        int granted = PackageManager.PERMISSION_GRANTED;
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{granted, granted});
        idle();
        assertTrue(activity.downloadDialog.isShowing());
        return activity.downloadDialog;
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls up to 100 times at 50 ms, about five seconds, idling the main looper so results
        // posted from download threads run; on timeout it returns quietly and the assert after it
        // fails.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    @Test
    public void downloadButtonDownloadsOneMedia() throws Exception {
        startServer();
        // Wifi-only off, so download starts without the reminder dialog.
        DownloadUtils.prefs.edit().putBoolean("DOWNLOAD_ONLY_WIFI", false).apply();
        CustomDialog dialog = downloadDialog("/clip.mp4");
        View view = dialog.contentHolder.contentView;
        // The name field is the URL's file name without its extension: "/clip.mp4" gives "clip".
        assertEquals("clip", ((EditText) view.findViewById(R.id.et_name)).getText().toString());
        TextView size = view.findViewById(R.id.tv_size);
        // The size shows the loading text until the server's Content-Length arrives off the main
        // thread.
        waitFor(() -> !size.getText().toString().equals(activity.getString(R.string.loading)));
        assertEquals(CommonUtils.formatSize(2048), size.getText().toString());
        ((EditText) view.findViewById(R.id.et_name)).setText("my clip");
        // The folder row opens the folder picker; its answer (request 1111) becomes the folder.
        view.findViewById(R.id.tv_path).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FolderPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        String folder = activity.getFilesDir() + "/picked";
        // The picker's answer comes back in the "data" extra and becomes the save folder shown in
        // the dialog.
        activity.onActivityResult(picker.requestCode, Activity.RESULT_OK, new Intent().putExtra("data", folder));
        idle();
        view.findViewById(R.id.tv_download).performClick();
        idle();
        assertFalse(dialog.isShowing());
        MediaItem item = WebCacheRegistry.getTasks(activity.getCurrentFragment()).get(0);
        // The extension is added back to the typed name: "my clip" becomes "my clip.mp4".
        assertEquals("my clip.mp4", item.mediaName);
        assertEquals(folder, item.saveFolder);
        // The media record is keyed by the source URL.
        assertTrue(DownloadUtils.hasMediaRecord(activity, local("/clip.mp4")));
        // The running download shows on the downloads badge.
        TextView badge = activity.findViewById(R.id.tv_downloading_count);
        // The GET body held by the latch keeps the task running, so the badge settles at 1 instead
        // of dropping back.
        waitFor(() -> badge.getText().toString().equals("1"));
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
    }

    @Test
    public void downloadButtonDownloadsSelectedMedia() throws Exception {
        startServer();
        // Wifi-only on, and the test device is not on wifi, so the reminder dialog must appear.
        DownloadUtils.prefs.edit().putBoolean("DOWNLOAD_ONLY_WIFI", true).apply();
        CustomDialog dialog = downloadDialog("/a/clip.mp4", "/b/clip.mp4", "/song.mp3");
        View view = dialog.contentHolder.contentView;
        RecyclerView list = view.findViewById(R.id.rv_media);
        // One row per reported URL, all three kept though two share a file name.
        assertEquals(3, list.getAdapter().getItemCount());
        view.findViewById(R.id.tv_download).performClick();
        assertTrue(dialog.isShowing());
        // No row is ticked by default, so download only shows a toast and the dialog stays.
        assertEquals(activity.getString(R.string.select_nothing), ShadowToast.getTextOfLatestToast());

        view.findViewById(R.id.tb_select_all).performClick();
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        // Newest first: row 0 is the song; its row tap unticks it.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        view.findViewById(R.id.tv_download).performClick();
        // Not on wifi with wifi-only on: the reminder asks first.
        assertTrue(dialog.isShowing());
        ((CustomDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        List<MediaItem> items = WebCacheRegistry.getTasks(activity.getCurrentFragment());
        // The two chosen clips share a file name, so one keeps clip.mp4 and the other gets
        // clip(1).mp4; the unticked song gets no name and no record.
        assertEquals("clip.mp4", items.get(1).mediaName);
        assertEquals("clip(1).mp4", items.get(2).mediaName);
        assertNull(items.get(0).mediaName);
        assertTrue(DownloadUtils.hasMediaRecord(activity, local("/a/clip.mp4")));
        assertFalse(DownloadUtils.hasMediaRecord(activity, local("/song.mp3")));
    }

    @Test
    public void backLeavesEditModeFullScreenPagesThenTheApp() {
        start(null);
        WebFragment tab = activity.getCurrentFragment();
        RecyclerView shortcuts = tab.mLayoutHome.findViewById(R.id.rv_shortcut);
        // A long press on a shortcut thumbnail enters home edit mode; the first back only leaves
        // it.
        shortcuts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_thumb).performLongClick();
        assertTrue(tab.isHomeEditMode());
        activity.onBackPressed();
        assertFalse(tab.isHomeEditMode());

        go(tab.mLayoutHome.findViewById(R.id.et_search), "example.com");
        page(tab, "One");
        go(activity.mEtSearch, "example.org");
        page(tab, "Two");
        View video = new FrameLayout(activity);
        boolean[] hidden = {false};
        // Showing a custom view attaches it to the window; back must call the hide callback and
        // detach it before any page navigation.
        shadowOf(web(tab)).getWebChromeClient().onShowCustomView(video, () -> hidden[0] = true);
        assertNotNull(video.getParent());
        activity.onBackPressed();
        assertTrue(hidden[0]);
        assertNull(video.getParent());

        // Back walks the tab's history to the first page, then from that page to home, and only a
        // back on home finishes the activity.
        activity.onBackPressed();
        assertEquals("https://example.com", web(tab).getUrl());
        assertTrue(tab.isWebShown());
        activity.onBackPressed();
        assertTrue(tab.isHomeShown());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closingTheCurrentTabShowsTheNextOnesState() {
        start(null);
        WebFragment first = activity.getCurrentFragment();
        go(first.mLayoutHome.findViewById(R.id.et_search), "example.com");
        page(first, "Example");
        activity.addWindow();
        // addWindow moved to the new tab; returning to tab 0 shows its page, so the title bar is
        // visible.
        activity.selectWindow(0);
        idle();
        assertEquals(View.VISIBLE, activity.mLayoutWebTitle.getVisibility());
        // The pager keeps index 0, now the home tab, so it reports no page change.
        activity.closeWindow(0);
        idle();
        // The tab that slid into index 0 is on home, and the title bar and back button follow its
        // state.
        assertTrue(activity.getCurrentFragment().isHomeShown());
        assertEquals(View.GONE, activity.mLayoutWebTitle.getVisibility());
        assertFalse(activity.mIvWebBack.isEnabled());
    }

    @Test
    public void linksFromOtherAppsOpenInATab() {
        start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/a")));
        WebFragment first = activity.getCurrentFragment();
        // A view link at launch loads in the first tab and shows its web view.
        assertEquals("https://example.com/a", loaded(first));
        assertTrue(first.isWebShown());

        // A page is shown: the next link opens a new tab.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/b")));
        idle();
        // The first tab already showed a page, so the new link got a second tab.
        assertEquals(2, activity.pagerAdapter.getCount());
        assertEquals("https://example.com/b", loaded(activity.getCurrentFragment()));

        // The downloads list's "open website" loads in the current tab.
        controller.newIntent(new Intent(activity, MainActivity.class).putExtra("WEBSITE_URL", "https://example.com/c"));
        idle();
        assertEquals(2, activity.pagerAdapter.getCount());
        assertEquals("https://example.com/c", loaded(activity.getCurrentFragment()));
    }

    @Test
    public void linkAtTheTabLimitReplacesTheCurrentPage() {
        start(null);
        // Eight more tabs make nine; at that count a link replaces the current page.
        for (int i = 1; i < 9; i++) activity.addWindow();
        idle();
        WebFragment last = activity.getCurrentFragment();
        activity.handleViewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/1")));
        idle();
        assertEquals("https://example.com/1", loaded(last));
        activity.handleViewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/2")));
        idle();
        assertEquals(9, activity.pagerAdapter.getCount());
        assertEquals("https://example.com/2", loaded(last));
        // Replacing at the limit makes no toast.
        assertNull(ShadowToast.getLatestToast());
        // Other actions and empty links are not routed.
        activity.handleViewIntent(new Intent(Intent.ACTION_SEND, Uri.parse("https://example.com/3")));
        // ACTION_SEND and a view intent without data both leave the last loaded URL unchanged.
        activity.handleViewIntent(new Intent(Intent.ACTION_VIEW));
        idle();
        assertEquals("https://example.com/2", loaded(last));
    }

    @Test
    public void historyRowOpensInTheCurrentTab() {
        start(null);
        // A history row stored in the database is the only row the history page shows.
        new BookmarkDbHelper(activity).addHistory(new BookmarkItem("Old", "https://example.com/old", 1));
        WebCacheActivity history = Robolectric.buildActivity(WebCacheActivity.class,
                new Intent(activity, WebCacheActivity.class).putExtra("WEB_CACHE_PAGE_ITEM_INDEX", 0)).setup().get();
        idle();
        // Page 0 of WebCacheActivity's pager holds the history list; its RecyclerView is laid out
        // so row 0 can be tapped.
        RecyclerView rows = ((BaseWebCacheFragment) ((FragmentPagerItemAdapter) history.mVpCache.getAdapter()).getPage(0)).mRvCache;
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 2000);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        // Tapping a history row finishes the history screen and loads the URL in MainActivity's
        // current tab, not a new one.
        assertTrue(history.isFinishing());
        assertEquals("https://example.com/old", loaded(activity.getCurrentFragment()));
        assertTrue(activity.getCurrentFragment().isWebShown());
    }
}
