/*
 * One mutable field, the wait in milliseconds, set by the constructor and changeable later.
 */
package com.calvira.downvideodownloaderer.view;

/**
 * How long TimeoutWebViewClient waits for a page before it reports an error.
 */
public class WebViewLoadConfig {
    public long timeoutMillis;

    public WebViewLoadConfig(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }
}
