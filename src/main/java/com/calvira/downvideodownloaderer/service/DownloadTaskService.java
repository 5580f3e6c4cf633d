/*
 * Tracks downloads as DownloadTask objects keyed by progress tag, so each download's notification
 * can be updated and later cancelled. The static helpers startDownload and cancelDownload send
 * intents to this service through startForegroundService: one carries a serialized Progress, the
 * other only a tag. onStartCommand runs handleIntent and then stopIfIdle, so the service stops
 * itself as soon as the map is empty after an intent. handleIntent, stopIfIdle and onDestroy all
 * lock on runningTasks, so the map is never changed by two of them at once.
 */
package com.calvira.downvideodownloaderer.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import com.calvira.downvideodownloaderer.view.DownloadTask;
import com.calvira.downvideodownloaderer.view.DownloadUtils;
import com.calvira.downvideodownloaderer.view.ServiceInjector;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;

public class DownloadTaskService extends Service {

    /**
     * Maps progress tag to its task. An entry exists only while its download is tracked and
     * neither errored nor finished.
     */
    public final ArrayMap<String, DownloadTask> runningTasks;

    public DownloadTaskService() {
        this.runningTasks = new ArrayMap<>();
    }

    public static void startDownload(Context context, Progress progress) {
        if (context == null || progress == null) {
            return;
        }

        Intent intent = new Intent(context, DownloadTaskService.class);
        intent.putExtra("PROGRESS", progress);
        // The speed goes in its own extra, and handleIntent copies it back onto the deserialized
        // Progress. The two puts and the read must use the same keys.
        intent.putExtra("PROGRESS_SPEED", progress.speed);
        ContextCompat.startForegroundService(context, intent);
    }

    public static void cancelDownload(Context context, String progressTag) {
        if (context == null || progressTag == null) {
            return;
        }

        Intent intent = new Intent(context, DownloadTaskService.class);
        // Only a tag is sent. handleIntent treats an intent without a PROGRESS extra but with this
        // tag as a cancel.
        intent.putExtra("PROGRESS_TAG", progressTag);
        ContextCompat.startForegroundService(context, intent);
    }

    public final void handleIntent(Intent intent) {
        synchronized (this.runningTasks) {
            // A null intent reaches onStartCommand when the system restarts the service. Every
            // notification and task is dropped, and stopIfIdle then stops the service.
            if (intent == null) {
                // No intent: drop every notification and tracked task.
                NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancelAll();
                this.runningTasks.clear();
            } else {
                try {
                    Progress progress = (Progress) intent.getSerializableExtra("PROGRESS");
                    if (progress != null) {
                        progress.speed = intent.getLongExtra("PROGRESS_SPEED", 0L);
                        String tag = progress.tag;
                        // A progress that DownloadManager no longer lists loses its task, and its
                        // notification is left as it is.
                        boolean isTracked = DownloadManager.getInstance().getAll().contains(progress);
                        if (isTracked) {
                            DownloadTask task = this.runningTasks.get(tag);
                            if (task != null) {
                                task.progress = progress;
                                task.updateNotification();
                                // An errored or finished task keeps its last notification
                                // update but stops being tracked. The status decides: a last
                                // progress report may reach a fraction of 1 before the finish.
                                if (DownloadUtils.isError(progress) || progress.status == Progress.FINISH) {
                                    this.runningTasks.remove(tag);
                                    return;
                                }
                            } else if (!DownloadUtils.isError(progress) && progress.status != Progress.FINISH) {
                                task = new DownloadTask(this, progress);
                                this.runningTasks.put(tag, task);
                            }
                        } else {
                            this.runningTasks.remove(tag);
                        }
                    } else if (intent.hasExtra("PROGRESS_TAG")) {
                        String progressTag = intent.getStringExtra("PROGRESS_TAG");
                        if (progressTag != null) {
                            // A task that is still tracked cancels its own notification through
                            // the id it holds.
                            DownloadTask removedTask = this.runningTasks.remove(progressTag);
                            if (removedTask != null) {
                                removedTask.notificationManager.cancel(removedTask.notificationId);
                            } else {
                                // A finished or failed download is no longer tracked, but its
                                // notification is still up.
                                ((NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(DownloadTask.notificationId(progressTag));
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure while reading extras is only logged, and onStartCommand still
                    // goes on to stopIfIdle.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * This runs after every intent, so removing the last task, by finish, error or cancel, stops
     * the service.
     */
    public final void stopIfIdle() {
        synchronized (this.runningTasks) {
            if (this.runningTasks.isEmpty()) {
                this.stopSelf();
            }
        }
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        (new ServiceInjector()).inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        synchronized (this.runningTasks) {
            this.runningTasks.clear();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        this.handleIntent(intent);
        this.stopIfIdle();
        // The restart behaviour comes from the base Service implementation.
        return super.onStartCommand(intent, flags, startId);
    }
}
