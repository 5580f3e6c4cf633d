/*
 * Turns one page load in a WebView into a single outcome for a weakly held listener, either loaded
 * or error. A timer posted when the page starts bounds how long it waits. The finished flag is
 * shared by the finish, error and timeout paths, so a page finishing after an error is not
 * reported again. failOnError chooses whether an error is reported as an error or treated as a
 * load.
 */
package com.calvira.downvideodownloaderer.view;

import android.graphics.Bitmap;
import android.os.Handler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;

public class TimeoutWebViewClient extends WebViewClient {

	public final WebViewLoadConfig config;
	public boolean finished = false;
	/**
	 * A weak reference, so the client does not keep the listener alive; every callback checks for
	 * null first.
	 */
	public final WeakReference<WebViewLoadListener> listener;
	public final boolean failOnError;

	public final void handleError(WebResourceError error) {
		// The load has an outcome now; a later onPageFinished does not report it again.
		finished = true;
		if(listener.get() == null) {
			return;
		}

		// Without failOnError an error is passed on as a normal load, so callers that accept
		// partial pages still go ahead.
		if(failOnError) {
			listener.get().onError(com.facebook.ads.i.b);
		} else {
			if(listener.get() != null) {
				listener.get().onLoaded();
			}
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (finished) {
			return;
		}
		finished = true;
		if (listener.get() != null) {
			listener.get().onLoaded();
		}
	}

	@Override
	public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
		finished = true;
		handleError(rerr);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// The Handler binds to the looper of the callback's thread, and each page start posts a
		// new timer that fires after config.timeoutMillis.
		new Handler().postDelayed(new PageTimeoutRunnable(this), this.config.timeoutMillis);
	}


	public TimeoutWebViewClient(WebViewLoadConfig config, WeakReference<WebViewLoadListener> listener, boolean failOnError) {
		this.config = config;
		this.listener = listener;
		this.failOnError = failOnError;
	}

	/**
	 * A static way to route an error into handleError, so code outside the class can report
	 * through the same single-outcome path.
	 */
	public static void notifyError(TimeoutWebViewClient client, WebResourceError error) {
		client.handleError(error);
	}

}
