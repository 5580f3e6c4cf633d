// Stand-in for AgentWeb (com.just.agentweb), which no registry serves: clears the web views'
// cookies and disk cache.
package com.just.agentweb;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;

public class AgentWebConfig {

    public static void removeAllCookies(ValueCallback<Boolean> callback) {
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookies(callback);
            cookieManager.flush();
        } else {
            cookieManager.removeAllCookie();
            // Reports a fixed true before Lollipop, where AgentWeb reports whether any cookies
            // remain.
            if (callback != null) callback.onReceiveValue(true);
        }
    }

    public static void clearDiskCache(Context context) {
        WebView webView = new WebView(context);
        webView.clearCache(true);
        webView.destroy();
    }
}
