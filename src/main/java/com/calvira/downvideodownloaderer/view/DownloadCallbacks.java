/*
 * Keeps an untyped callbacks object in a final field; nothing here reads or calls it.
 */
package com.calvira.downvideodownloaderer.view;

/**
 * Holds the callbacks that receive a download's updates.
 */
public class DownloadCallbacks {
    public static class ProgressCallback {
        public final Object callbacks;

        public ProgressCallback(Object callbacks) {
            this.callbacks = callbacks;
        }
    }
}
