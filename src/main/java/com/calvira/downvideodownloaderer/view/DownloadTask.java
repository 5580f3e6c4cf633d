/*
 * Builds and posts the notification of one OkGo download. The constructor gets the
 * NotificationManager, derives the id from the download tag and posts at once. progress is a
 * public field; after it changes, updateNotification rebuilds the notification and posts it under
 * the same id, which replaces the earlier one.
 */
package com.calvira.downvideodownloaderer.view;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.calvira.downvideodownloaderer.R;
import com.calvira.downvideodownloaderer.ui.activity.DownloadActivity;
import com.lzy.okgo.model.Progress;

/**
 * The notification of one download in DownloadTaskService; posted when created and redrawn from
 * progress by updateNotification.
 */
public class DownloadTask {
    public final Service service;
    public Progress progress;
    public NotificationManager notificationManager;
    public int notificationId;

    public DownloadTask(Service service, Progress progress) {
        this.service = service;
        this.progress = progress;
        this.notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id depends only on the tag, so every DownloadTask for the same download updates one
        // notification instead of adding new ones.
        this.notificationId = notificationId(progress.tag);
        // Posts the first notification as soon as the task exists, using the status the given
        // progress already has.
        updateNotification();
    }

    /**
     * The id of the notification of the download with this tag; the service's own uses id 1.
     */
    public static int notificationId(String tag) {
        // A tag whose hashCode is 1 is moved to 2 so it never replaces the notification with id 1;
        // every other tag uses its hashCode unchanged, negative values included.
        return tag.hashCode() == 1 ? 2 : tag.hashCode();
    }

    public void updateNotification() {
        // setOnlyAlertOnce stops the many reposts during a download from sounding or vibrating
        // each time.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, ServiceInjector.CHANNEL_ID)
                .setContentTitle(progress.fileName)
                .setOnlyAlertOnce(true)
                .setSmallIcon(android.R.drawable.stat_sys_download);
        switch (progress.status) {
            case Progress.LOADING:
                // For example, 5 MB of 20 MB at fraction 0.25 gives a bar at 25 of 100; when
                // totalSize is 0 or less, the text shows the unknown-size string and the bar is
                // indeterminate.
                builder.setContentText(CommonUtils.formatSize(progress.currentSize) + "/"
                        + (progress.totalSize > 0 ? CommonUtils.formatSize(progress.totalSize) : service.getString(R.string.unknown_size))
                        + " · " + CommonUtils.formatSize(progress.speed) + "/s")
                        .setProgress(100, (int) (progress.fraction * 100), progress.totalSize <= 0)
                        .setOngoing(true);
                break;
            // A paused notification is not ongoing, so the user can dismiss it, and the bar keeps
            // the last fraction.
            case Progress.PAUSE:
                builder.setContentText(service.getString(R.string.paused))
                        .setProgress(100, (int) (progress.fraction * 100), false);
                break;
            case Progress.ERROR:
                // No progress bar is set, so the error notification shows text only.
                builder.setContentText(service.getString(R.string.error));
                break;
            case Progress.FINISH:
                // Auto-cancel removes the notification when it is tapped, and the done icon
                // replaces the download icon.
                builder.setContentText(service.getString(R.string.downloaded))
                        .setAutoCancel(true)
                        .setSmallIcon(android.R.drawable.stat_sys_download_done);
                break;
            // Every other status falls here and shows an ongoing, indeterminate bar with the
            // waiting text.
            default:
                builder.setContentText(service.getString(R.string.waiting))
                        .setProgress(100, 0, true)
                        .setOngoing(true);
        }
        // A tap opens the downloads screen on the downloaded page once finished, else on the
        // downloading page.
        Intent intent = new Intent(service, DownloadActivity.class)
                .putExtra("DOWNLOAD_PAGE_ITEM_INDEX", progress.status == Progress.FINISH ? 1 : 0)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The notification id is the request code, so each download gets its own PendingIntent;
        // FLAG_UPDATE_CURRENT replaces the page index extra on later updates.
        builder.setContentIntent(PendingIntent.getActivity(service, notificationId, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        // Reposting under the same id replaces the shown notification.
        notificationManager.notify(notificationId, builder.build());
    }
}
