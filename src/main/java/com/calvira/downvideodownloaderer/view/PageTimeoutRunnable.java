/*
 * When run, it checks the client's finished flag and calls notifyError with a null argument only
 * while that flag is still false. A page that has finished is left alone.
 */
package com.calvira.downvideodownloaderer.view;

/**
 * Reports an error when the client's page has not finished by the timeout.
 */
public class PageTimeoutRunnable implements Runnable {
    public final TimeoutWebViewClient client;

    public PageTimeoutRunnable(TimeoutWebViewClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        if (!client.finished) {
            TimeoutWebViewClient.notifyError(client, null);
        }
    }
}
