/*
 * Captures one progress report so it can be run later, possibly on another thread. run() casts the
 * listener's callbacks to ProgressHandler and forwards the name, bytes transferred and total
 * bytes.
 */
package com.calvira.downvideodownloaderer.view;

public class ProgressRunnable implements Runnable {

  public final DownloadCallbacks.ProgressCallback listener;
  public final String name;
  public final long bytesTransferred;
  public final long totalBytes;

  public ProgressRunnable(DownloadCallbacks.ProgressCallback listener, String name, long bytesTransferred, long totalBytes) {
    this.listener = listener;
    this.name = name;
    this.bytesTransferred = bytesTransferred;
    this.totalBytes = totalBytes;
  }

  @Override
  public void run() {
    ((DownloadStatusHandler.ProgressHandler) listener.callbacks)
        .onProgress(name, bytesTransferred, totalBytes);
  }
}
