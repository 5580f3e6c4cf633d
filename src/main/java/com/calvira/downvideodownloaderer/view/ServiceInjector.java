/*
 * Prepares a service in two steps: on Android O and later it registers a low-importance channel,
 * and then it starts the service in the foreground with a minimal notification posted to that
 * channel.
 */
package com.calvira.downvideodownloaderer.view;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.calvira.downvideodownloaderer.R;

/**
 * Sets up DownloadTaskService when it is created: the downloads channel, and the foreground state
 * that every start through startForegroundService requires.
 */
public class ServiceInjector {
    public static final String CHANNEL_ID = "download";

    public void inject(Service service) {
        // Channels exist only from Android O; on older systems the builder ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    service.getString(R.string.title_downloads), NotificationManager.IMPORTANCE_LOW));
        }
        // The id must be non-zero, because startForeground rejects 0.
        service.startForeground(1, new NotificationCompat.Builder(service, CHANNEL_ID)
                .setContentTitle(service.getString(R.string.title_downloads))
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .build());
    }
}
