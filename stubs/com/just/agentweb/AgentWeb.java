// Stand-in for AgentWeb (com.just.agentweb), which no registry serves: puts a real
// android.webkit.WebView, a progress indicator and an error view into a parent, and chains the
// middleware clients in front of its own client and the app's chrome client.
package com.just.agentweb;

import android.graphics.Bitmap;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import java.util.Arrays;
import java.util.List;

public final class AgentWeb {

    public enum SecurityType { DEFAULT_CHECK, STRICT_CHECK }

    private static final List<String> KNOWN_SCHEMES =
            Arrays.asList("http", "https", "about", "data", "file", "javascript", "blob");

    private final WebView webView;
    private final FrameLayout frame;

    private AgentWeb(WebView webView, FrameLayout frame) {
        this.webView = webView;
        this.frame = frame;
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment);
    }

    public WebCreator getWebCreator() {
        return () -> webView;
    }

    public IUrlLoader getUrlLoader() {
        return url -> {
            if (TextUtils.isEmpty(url)) return;
            if (Looper.myLooper() == Looper.getMainLooper()) webView.loadUrl(url);
            else new Handler(Looper.getMainLooper()).post(() -> webView.loadUrl(url));
        };
    }

    public WebLifeCycle getWebLifeCycle() {
        return () -> {
            webView.stopLoading();
            if (frame.getParent() instanceof ViewGroup) ((ViewGroup) frame.getParent()).removeView(frame);
            webView.removeAllViews();
            webView.destroy();
        };
    }

    public boolean back() {
        // Only the page history is checked here, whereas AgentWeb's own back() first leaves a
        // full-screen video if one is showing.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public static final class AgentBuilder {
        private final Fragment fragment;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private Integer indicatorColor;
        private WebView webView;
        private View errorView;
        private SecurityType securityType = SecurityType.DEFAULT_CHECK;
        private boolean interceptUnknownUrl;
        private WebChromeClient chromeClient;
        private MiddlewareWebChromeBase middlewareChrome;
        private MiddlewareWebClientBase middlewareClient;

        AgentBuilder(Fragment fragment) {
            this.fragment = fragment;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public AgentBuilder useDefaultIndicator(int color) {
            indicatorColor = color;
            return this;
        }

        public AgentBuilder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        public AgentBuilder setMainFrameErrorView(View errorView) {
            this.errorView = errorView;
            return this;
        }

        public AgentBuilder setSecurityType(SecurityType securityType) {
            this.securityType = securityType;
            return this;
        }

        public AgentBuilder interceptUnkownUrl() {
            interceptUnknownUrl = true;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient chromeClient) {
            this.chromeClient = chromeClient;
            return this;
        }

        public AgentBuilder useMiddlewareWebChrome(MiddlewareWebChromeBase middlewareChrome) {
            this.middlewareChrome = middlewareChrome;
            return this;
        }

        public AgentBuilder useMiddlewareWebClient(MiddlewareWebClientBase middlewareClient) {
            this.middlewareClient = middlewareClient;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            final WebView wv = webView != null ? webView : new WebView(fragment.getActivity());
            FrameLayout frame = new FrameLayout(wv.getContext());
            frame.addView(wv, new FrameLayout.LayoutParams(-1, -1));
            ProgressBar indicator = null;
            if (indicatorColor != null) {
                indicator = new ProgressBar(wv.getContext(), null, android.R.attr.progressBarStyleHorizontal);
                indicator.setProgressDrawable(new ClipDrawable(new ColorDrawable(indicatorColor), Gravity.START,
                        ClipDrawable.HORIZONTAL));
                indicator.setMax(100);
                indicator.setVisibility(View.GONE);
                int height = Math.round(2 * wv.getResources().getDisplayMetrics().density);
                frame.addView(indicator, new FrameLayout.LayoutParams(-1, height, Gravity.TOP));
            }
            if (errorView != null) {
                errorView.setVisibility(View.GONE);
                errorView.setOnClickListener(v -> wv.reload());
                frame.addView(errorView, new FrameLayout.LayoutParams(-1, -1));
            }
            parent.addView(frame, layoutParams);

            if (securityType == SecurityType.STRICT_CHECK) {
                wv.removeJavascriptInterface("searchBoxJavaBridge_");
                wv.removeJavascriptInterface("accessibility");
                wv.removeJavascriptInterface("accessibilityTraversal");
            }
            WebSettings settings = wv.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setDatabaseEnabled(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            settings.setTextZoom(100);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                CookieManager.getInstance().setAcceptThirdPartyCookies(wv, true);
            }

            WebViewClient client = new InnerWebClient(errorView, interceptUnknownUrl);
            if (middlewareClient != null) {
                middlewareClient.next = client;
                client = middlewareClient;
            }
            wv.setWebViewClient(client);
            MiddlewareWebChromeBase chrome = new IndicatorChrome(indicator);
            chrome.next = chromeClient;
            if (middlewareChrome != null) {
                middlewareChrome.next = chrome;
                chrome = middlewareChrome;
            }
            wv.setWebChromeClient(chrome);
            return new PreAgentWeb(new AgentWeb(wv, frame));
        }
    }

    public static final class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            // Returns at once, because createAgentWeb has already applied the settings and
            // clients, whereas AgentWeb applies them in ready().
            return this;
        }

        public AgentWeb go(String url) {
            agentWeb.getUrlLoader().loadUrl(url);
            return agentWeb;
        }
    }

    /** Shows the error view on a main-frame error and swallows urls of unknown schemes. */
    private static final class InnerWebClient extends WebViewClient {
        private final View errorView;
        private final boolean interceptUnknownUrl;

        InnerWebClient(View errorView, boolean interceptUnknownUrl) {
            this.errorView = errorView;
            this.interceptUnknownUrl = interceptUnknownUrl;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String scheme = Uri.parse(url).getScheme();
            return interceptUnknownUrl && scheme != null && !KNOWN_SCHEMES.contains(scheme.toLowerCase());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (errorView != null) errorView.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (errorView != null) errorView.setVisibility(View.VISIBLE);
        }
    }

    /** Drives the progress indicator, then hands the progress on. */
    private static final class IndicatorChrome extends MiddlewareWebChromeBase {
        private final ProgressBar indicator;

        IndicatorChrome(ProgressBar indicator) {
            this.indicator = indicator;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (indicator != null) {
                indicator.setProgress(newProgress);
                indicator.setVisibility(newProgress > 0 && newProgress < 100 ? View.VISIBLE : View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
