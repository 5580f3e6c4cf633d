/*
 * Tests how a MainActivity tab turns a page's resource loads into downloadable media items and
 * history rows; the test calls the tab's WebViewClient callbacks itself. setUp starts a local
 * HttpServer with two JSON replies and gives OkGo an OkHttpClient whose interceptor sends every
 * request to that server, so requests for outside hosts are answered locally; tearDown restores
 * the client it replaced. Found items are read from WebCacheRegistry per fragment, and the
 * activity's downloadButton shows whether the current tab has any. The gate latch holds back the
 * /video/ reply so a test can change pages while a request is still open.
 */
package com.calvira.downvideodownloaderer.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calvira.downvideodownloaderer.ui.activity.MainActivity;
import com.calvira.downvideodownloaderer.view.BookmarkDbHelper;
import com.calvira.downvideodownloaderer.view.BookmarkItem;
import com.calvira.downvideodownloaderer.view.DailymotionParser;
import com.calvira.downvideodownloaderer.view.MediaVideoParser;
import com.calvira.downvideodownloaderer.view.MediaItem;
import com.calvira.downvideodownloaderer.view.TwitterParser;
import com.calvira.downvideodownloaderer.view.VimeoUrlResolver;
import com.calvira.downvideodownloaderer.view.WebCacheRegistry;
import com.calvira.downvideodownloaderer.view.YoutubeParser;
import com.lzy.okgo.OkGo;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Video detection and history as a tab's web client reports a page: the test plays the WebView's
 * part by calling the client's callbacks. Requests to any host go to a local server.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDetectionTest {
    private HttpServer server;
    private String base;
    /**
     * Volatile because the test thread replaces it while the server's handler thread reads it; a
     * count of 0 lets replies go out at once.
     */
    private volatile CountDownLatch gate = new CountDownLatch(0);
    private MainActivity activity;
    private OkHttpClient previousClient;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Matches the player.vimeo.com/video/N/config requests once the host is rewritten; the
        // reply lists 360p before 720p.
        server.createContext("/video/", exchange -> {
            try {
                // The wait is capped at 5 seconds, so a latch that is never released still ends in
                // a reply rather than a stuck handler.
                gate.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            reply(exchange, "{\"request\":{\"files\":{\"progressive\":[{\"url\":\"" + base
                    + "/v360.mp4\",\"quality\":\"360p\"},{\"url\":\"" + base + "/v720.mp4\",\"quality\":\"720p\"}]}}}");
        });
        // The Dailymotion reply has an "auto" HLS entry and a "720" mp4 entry.
        server.createContext("/player/metadata/video/", exchange -> reply(exchange,
                "{\"qualities\":{\"auto\":[{\"type\":\"application/x-mpegURL\",\"url\":\"" + base
                        + "/d.m3u8\"}],\"720\":[{\"type\":\"video/mp4\",\"url\":\"" + base + "/d720.mp4\"}]}}"));
        server.start();
        // Port 0 let the system choose a free port, so the real port can only be read after start.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        HttpUrl local = HttpUrl.get(base);
        // OkGo's client is shared by the whole process, so the previous one is kept for tearDown
        // to restore.
        previousClient = OkGo.getInstance().getOkHttpClient();
        // Only the scheme, host and port change; path and query stay, which is how the /video/ and
        // /player/metadata/video/ contexts still match. The scheme is forced to http because the
        // local server speaks plain HTTP.
        OkGo.getInstance().setOkHttpClient(new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(
                chain.request().newBuilder().url(chain.request().url().newBuilder().scheme("http")
                        .host(local.host()).port(local.port()).build()).build())).build());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    @After
    public void tearDown() {
        // Releases any held reply before stopping the server, so no handler is left waiting.
        gate.countDown();
        OkGo.getInstance().setOkHttpClient(previousClient);
        server.stop(0);
    }

    private static void reply(com.sun.net.httpserver.HttpExchange exchange, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // The body length is known before sending, so it is passed as a fixed content length.
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 250 times at 20 ms, about 5 seconds, draining the main looper each round so
     * callbacks posted after a network reply run; the final assert fails if the condition never
     * became true.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static WebView web(WebFragment fragment) {
        return WebFragment.getAgentWeb(fragment).getWebCreator().getWebView();
    }

    private static WebViewClient client(WebFragment fragment) {
        return shadowOf(web(fragment)).getWebViewClient();
    }

    /** Opens a page in the current tab as the address bar does and reports its start. */
    private WebFragment open(String pageUrl) {
        // onPageStarted is reported after navigate because that callback starts a new page for the
        // tab; the next.html step below shows it clears earlier items.
        WebFragment fragment = activity.getCurrentFragment();
        fragment.navigate(pageUrl);
        client(fragment).onPageStarted(web(fragment), pageUrl, null);
        idle();
        return fragment;
    }

    private static void load(WebFragment fragment, String resourceUrl) {
        client(fragment).onLoadResource(web(fragment), resourceUrl);
        idle();
    }

    private static List<String> found(WebFragment fragment) {
        List<String> found = new ArrayList<>();
        for (MediaItem item : WebCacheRegistry.getTasks(fragment)) {
            // Joins url and extra into one string so a whole result can be compared as a list.
            found.add(item.url + " " + item.extra);
        }
        return found;
    }

    @Test
    public void mediaResourceActivatesDownloadButtonForItsPageOnly() {
        WebFragment fragment = open(base + "/page.html");
        load(fragment, base + "/style.css");
        // A stylesheet gives no item; the mp4 below does, with the page url kept as its webUrl.
        assertTrue(WebCacheRegistry.getTasks(fragment).isEmpty());
        assertFalse(activity.downloadButton.isActivated());

        load(fragment, base + "/clip.mp4");
        List<MediaItem> items = WebCacheRegistry.getTasks(fragment);
        assertEquals(1, items.size());
        assertEquals(base + "/clip.mp4", items.get(0).url);
        assertEquals(base + "/page.html", items.get(0).webUrl);
        assertTrue(activity.downloadButton.isActivated());

        // Starting another page clears the tab's items and turns the button off.
        open(base + "/next.html");
        assertTrue(WebCacheRegistry.getTasks(fragment).isEmpty());
        assertFalse(activity.downloadButton.isActivated());
    }

    @Test
    public void parserIsChosenByPage() throws Exception {
        WebFragment fragment = open("https://www.youtube.com/watch?v=abc");
        // On a YouTube page a plain mp4 load is not reported.
        load(fragment, base + "/a.mp4");
        assertTrue(found(fragment).isEmpty());

        String tweetVideo = "https://video.twimg.com/ext_tw_video/1/pu/vid/720x1280/a.mp4?tag=12";
        open("https://twitter.com/user/status/1");
        load(fragment, base + "/a.mp4");
        // On a Twitter page only the twimg video is reported, with its 720x1280 path segment as
        // the extra; the plain mp4 before it is not.
        load(fragment, tweetVideo);
        assertEquals(List.of(tweetVideo + " 720x1280"), found(fragment));

        open("https://vimeo.com/123");
        load(fragment, "https://player.vimeo.com/video/123/config");
        await(() -> found(fragment).size() == 2);
        // The items come out 720p first even though the reply listed 360p first.
        assertEquals(List.of(base + "/v720.mp4 720p", base + "/v360.mp4 360p"), found(fragment));
        assertTrue(activity.downloadButton.isActivated());

        open("https://www.dailymotion.com/video/x1");
        load(fragment, "https://www.dailymotion.com/player/metadata/video/x1");
        await(() -> found(fragment).size() == 2);
        // containsAll is used because this test does not check the order.
        assertTrue(found(fragment).containsAll(List.of(base + "/d.m3u8 auto", base + "/d720.mp4 720p")));
    }

    @Test
    public void eachParserHandlesOnlyItsResources() {
        MediaVideoParser generic = new MediaVideoParser();
        // The generic parser accepts mp4 with a query and mp3, and rejects .ts segments and html.
        assertTrue(generic.canHandle("https://cdn.example.com/a/clip.mp4?token=1"));
        assertTrue(generic.canHandle("https://cdn.example.com/song.mp3"));
        assertFalse(generic.canHandle("https://cdn.example.com/seg-1.ts"));
        assertFalse(generic.canHandle("https://cdn.example.com/index.html"));

        TwitterParser twitter = new TwitterParser();
        // Only the m3u8 without a resolution path segment is accepted; the one with 720x1280, the
        // m4s segment and a non-twimg mp4 are refused.
        assertTrue(twitter.canHandle("https://video.twimg.com/ext_tw_video/1/pu/pl/abc.m3u8?tag=12"));
        assertFalse(twitter.canHandle("https://video.twimg.com/ext_tw_video/1/pu/pl/720x1280/abc.m3u8"));
        assertFalse(twitter.canHandle("https://video.twimg.com/ext_tw_video/1/pu/vid/720x1280/0/3000/a.m4s"));
        assertFalse(twitter.canHandle("https://cdn.example.com/a.mp4"));

        assertTrue(new VimeoUrlResolver().canHandle("https://player.vimeo.com/video/123/config"));
        assertFalse(new VimeoUrlResolver().canHandle("https://vimeo.com/123"));
        assertTrue(new DailymotionParser().canHandle("https://www.dailymotion.com/player/metadata/video/x1?app=a"));
        assertFalse(new DailymotionParser().canHandle("https://www.dailymotion.com/video/x1"));
        assertFalse(new YoutubeParser().canHandle("https://r1.googlevideo.com/videoplayback?mime=video/mp4"));
    }

    @Test
    public void staleResultsAreIgnored() throws Exception {
        // The reply is held while a second window is added; once it arrives, the items are stored
        // for the first fragment, but the button follows the new current tab and stays off.
        gate = new CountDownLatch(1);
        WebFragment first = open("https://vimeo.com/1");
        load(first, "https://player.vimeo.com/video/1/config");
        activity.addWindow();
        idle();
        gate.countDown();
        await(() -> WebCacheRegistry.getTasks(first).size() == 2);
        assertFalse(activity.downloadButton.isActivated());

        gate = new CountDownLatch(1);
        WebFragment second = open("https://vimeo.com/2");
        load(second, "https://player.vimeo.com/video/2/config");
        // the page moves on without a page start (as a script does) before the reply arrives
        web(second).loadUrl("https://vimeo.com/3");
        gate.countDown();
        // A non-null entry shows the reply was handled, which getTasks alone cannot tell apart
        // from a reply still pending; the entry is empty because the result was for the old page.
        await(() -> WebCacheRegistry.tasksByFragment.get(second) != null);
        assertTrue(WebCacheRegistry.getTasks(second).isEmpty());
        assertFalse(activity.downloadButton.isActivated());
    }

    @Test
    public void finishedPagesAreWrittenToHistory() {
        WebFragment fragment = open(base + "/page.html");
        client(fragment).onPageFinished(web(fragment), base + "/page.html");
        // Two finishes for the same url write one history row; about:blank writes none and leads
        // to clearHistory on the WebView.
        client(fragment).onPageFinished(web(fragment), base + "/page.html");
        client(fragment).onPageFinished(web(fragment), "about:blank");
        assertTrue(shadowOf(web(fragment)).wasClearHistoryCalled());

        List<BookmarkItem> history = new BookmarkDbHelper(activity).queryTable("TABLE_HISTORY");
        assertEquals(1, history.size());
        assertEquals(base + "/page.html", history.get(0).url);
        assertTrue(history.get(0).time > 0);
    }
}
