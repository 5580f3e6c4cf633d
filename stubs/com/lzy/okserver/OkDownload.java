// Stand-in for OkServer (com.lzy.okserver), which no registry serves: the thread pool and the
// in-memory tasks of the downloads, keyed by tag.
package com.lzy.okserver;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class OkDownload {

    private static final OkDownload INSTANCE = new OkDownload();

    private final ThreadPoolExecutor threadPool =
            new ThreadPoolExecutor(3, 10, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    private final Map<String, DownloadTask> taskMap = new ConcurrentHashMap<>();

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    public ThreadPoolExecutor getThreadPool() {
        return threadPool;
    }

    public static DownloadTask request(String tag, GetRequest<File> request) {
        // A new record and task always replace any task already kept under this tag, whereas
        // OkServer hands back the existing task for that tag.
        Progress progress = new Progress();
        progress.tag = tag;
        progress.url = request.getUrl();
        progress.status = Progress.NONE;
        progress.date = System.currentTimeMillis();
        DownloadTask task = new DownloadTask(progress);
        INSTANCE.taskMap.put(tag, task);
        return task;
    }

    /** The live task for progress.tag, or a new one over progress. */
    public static DownloadTask restore(Progress progress) {
        DownloadTask task = INSTANCE.taskMap.get(progress.tag);
        if (task == null) {
            task = new DownloadTask(progress);
            INSTANCE.taskMap.put(progress.tag, task);
        }
        return task;
    }

    public boolean hasTask(String tag) {
        return taskMap.containsKey(tag);
    }

    public DownloadTask getTask(String tag) {
        return taskMap.get(tag);
    }

    /** Stops the transfer and forgets the task; the record and the file stay. */
    public DownloadTask removeTask(String tag) {
        DownloadTask task = taskMap.remove(tag);
        if (task != null) task.stop();
        return task;
    }
}
