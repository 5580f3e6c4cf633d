/*
 * An okserver download listener for one task, identified by its tag. Every callback posts EventBus
 * messages for the lists and hands the Progress to DownloadTaskService. onFinish moves the file
 * into the save folder, records the final path in the DownloadManager database and has the media
 * scanner index the file.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Context;
import android.media.MediaScannerConnection;

import com.calvira.downvideodownloaderer.service.DownloadTaskService;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Tells the lists and the notification service about a plain download, and moves the finished
 * file from the temp folder into the save folder carried in extra1.
 */
public class TaskDownloadListener extends DownloadListener {
    /**
     * Application context, so the listener does not hold on to the screen that created it.
     */
    public final Context context;
    /**
     * The name the finished file gets inside the save folder.
     */
    public final String fileName;

    public TaskDownloadListener(String tag, Context context, String fileName) {
        super(tag);
        this.context = context.getApplicationContext();
        this.fileName = fileName;
    }

    /**
     * Newer systems refuse to start a foreground service from the background; that is only logged.
     */
    public static void notifyService(Context context, Progress progress) {
        try {
            DownloadTaskService.startDownload(context, progress);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart(Progress progress) {
        EventBus.getDefault().post(new EventMessage("downloadStateChanged", false));
        notifyService(context, progress);
    }

    @Override
    public void onProgress(Progress progress) {
        EventBus.getDefault().post(new EventMessage("updateDownloadProgress", progress));
        // Called for each progress update, so the service hears about every change; failures to
        // reach it are only logged.
        notifyService(context, progress);
    }

    @Override
    public void onError(Progress progress) {
        EventBus.getDefault().post(new EventMessage("updateDownloadProgress", progress));
        EventBus.getDefault().post(new EventMessage("downloadStateChanged", false));
        notifyService(context, progress);
    }

    @Override
    public void onFinish(File file, Progress progress) {
        // Example: extra1 /storage/Video and fileName a.mp4 give /storage/Video/a.mp4; a null
        // extra1 leaves a path made of fileName alone.
        File target = new File((String) progress.extra1, fileName);
        if (move(file, target)) {
            // filePath changes only after a successful move.
            progress.filePath = target.getAbsolutePath();
        } else {
            // The downloaded list looks for the file in extra1, so extra1 follows the file.
            progress.extra1 = file.getParent();
        }
        // The database is updated before the final state message, so readers reacting to that
        // message see the stored path.
        DownloadManager.getInstance().update(progress);
        // Null MIME types let the scanner infer the type from the file name; no completion
        // callback is used.
        MediaScannerConnection.scanFile(context, new String[]{progress.filePath}, null, null);
        notifyService(context, progress);
        EventBus.getDefault().post(new EventMessage("downloadStateChanged", false));
    }

    /**
     * Renames, or copies and deletes when the folders are on different storage.
     */
    private static boolean move(File from, File to) {
        if (from.equals(to)) return true;
        // If the folder cannot be made, both rename and copy fail and false is returned.
        to.getParentFile().mkdirs();
        if (from.renameTo(to)) return true;
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            M3u8DownloadTask.copy(in, out);
        } catch (IOException e) {
            // Removes a partial copy, leaving only the source.
            to.delete();
            return false;
        }
        // If the copy worked but the source cannot be deleted, false is returned with both files
        // present, and onFinish then points extra1 at the temp folder.
        return from.delete();
    }
}
