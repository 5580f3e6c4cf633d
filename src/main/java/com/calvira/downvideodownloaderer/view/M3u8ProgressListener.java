package com.calvira.downvideodownloaderer.view;

import android.content.Context;
import android.media.MediaScannerConnection;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * Writes an m3u8 job's progress into its saved record and tells the lists and the notification
 * service, as TaskDownloadListener does for plain files.
 */
public class M3u8ProgressListener implements M3u8DownloadTask.Listener {
    public final Progress progress;
    public final Context context;
    public final String fileName;
    private long lastSave;
    /**
     * Bytes at the last save; together with lastSave it bounds the window that speed is measured
     * over.
     */
    private long lastBytes;

    public M3u8ProgressListener(Progress progress, Context context, String fileName) {
        this.progress = progress;
        this.context = context.getApplicationContext();
        this.fileName = fileName;
    }

    @Override
    public void onStart() {
        progress.status = Progress.LOADING;
        progress.speed = 0;
        // Reset so the first speed reading covers only this run.
        lastSave = System.currentTimeMillis();
        lastBytes = 0;
        DownloadManager.getInstance().update(progress);
        EventBus.getDefault().post(new EventMessage("downloadStateChanged", false));
        TaskDownloadListener.notifyService(context, progress);
    }

    @Override
    public void onProgress(long bytes, int doneSegments, int totalSegments) {
        progress.status = Progress.LOADING;
        progress.currentSize = bytes;
        // The fraction counts segments, not bytes: after 3 of 10 segments totalling 6,000,000
        // bytes it is 0.3, and the estimate below gives 6,000,000 / 3 * 10 = 20,000,000, with the
        // division truncating first.
        progress.fraction = (float) doneSegments / totalSegments;
        // The total is estimated from the mean size of the segments so far.
        progress.totalSize = doneSegments > 0 ? bytes / doneSegments * totalSegments : 0;
        long now = System.currentTimeMillis();
        // Example: 1,500,000 more bytes over 1,250 ms give 1,200,000 bytes a second; between saves
        // speed keeps its last value.
        if (now - lastSave >= 1000) {
            progress.speed = (bytes - lastBytes) * 1000 / (now - lastSave);
            lastSave = now;
            lastBytes = bytes;
            DownloadManager.getInstance().update(progress);
        }
        // The list message goes out for every segment, although the record is saved at most once a
        // second.
        EventBus.getDefault().post(new EventMessage("updateDownloadProgress", progress));
        TaskDownloadListener.notifyService(context, progress);
    }

    @Override
    public void onSuccess(File output) {
        progress.status = Progress.FINISH;
        progress.fraction = 1;
        // The real file length replaces the estimate.
        progress.currentSize = progress.totalSize = output.length();
        progress.speed = 0;
        progress.filePath = output.getAbsolutePath();
        DownloadManager.getInstance().update(progress);
        TaskDownloadListener.notifyService(context, progress);
        EventBus.getDefault().post(new EventMessage("downloadStateChanged", false));
        // Asks the media scanner to index the joined file so other apps can find it.
        MediaScannerConnection.scanFile(context, new String[]{output.getAbsolutePath()}, null, null);
    }

    @Override
    public void onError(Throwable e) {
        progress.status = Progress.ERROR;
        progress.exception = e;
        progress.speed = 0;
        DownloadManager.getInstance().update(progress);
        EventBus.getDefault().post(new EventMessage("updateDownloadProgress", progress));
        EventBus.getDefault().post(new EventMessage("downloadStateChanged", false));
        TaskDownloadListener.notifyService(context, progress);
    }
}
