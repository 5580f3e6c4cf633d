/*
 * Drives TimeoutWebViewClient's callbacks by hand, with null views, over three loads: one that
 * errors, one still unfinished after 1000 ms, and one that finishes in time. Robolectric runs the
 * delayed timeout only when idleFor moves the main looper's clock. The one heard list records
 * every report in order.
 */
package com.calvira.downvideodownloaderer.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TimeoutWebViewClientTest {
    private final List<String> heard = new ArrayList<>();
    /**
     * Kept in a field because the clients get the listener only through a WeakReference; this
     * strong reference keeps it from being collected mid-test.
     */
    private final WebViewLoadListener listener = new WebViewLoadListener() {
        public void onLoaded() {
            heard.add("loaded");
        }

        public void onError(com.facebook.ads.i error) {
            heard.add("error");
        }
    };

    @Test
    public void aLoadIsReportedOnceAsLoadedOrFailed() {
        TimeoutWebViewClient failing = new TimeoutWebViewClient(new WebViewLoadConfig(1000), new WeakReference<>(listener), true);
        // After an error, the late onPageFinished must not add a "loaded".
        failing.onReceivedError(null, null, null);
        failing.onPageFinished(null, "https://example.com/");

        TimeoutWebViewClient slow = new TimeoutWebViewClient(new WebViewLoadConfig(1000), new WeakReference<>(listener), true);
        slow.onPageStarted(null, "https://example.com/slow", null);
        // Idling 1000 ms lets the timeout report an error, and the finish that follows is ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        slow.onPageFinished(null, "https://example.com/slow");

        TimeoutWebViewClient fast = new TimeoutWebViewClient(new WebViewLoadConfig(1000), new WeakReference<>(listener), true);
        fast.onPageStarted(null, "https://example.com/fast", null);
        fast.onPageFinished(null, "https://example.com/fast");
        // The page finished first, so the timeout that comes due later reports nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(Arrays.asList("error", "error", "loaded"), heard);
    }
}
