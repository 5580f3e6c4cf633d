/*
 * Holder for the callback interface that receives named byte-count progress.
 */
package com.calvira.downvideodownloaderer.view;

public class DownloadStatusHandler {
    public interface ProgressHandler {
        void onProgress(String name, long bytesTransferred, long totalBytes);
    }
}
