// Stand-in for OkServer (com.lzy.okserver), which no registry serves: downloads one url through
// OkGo's OkHttpClient into folder/fileName, resuming with a Range header, saving its Progress in
// DownloadManager and calling its listeners on the main thread.
package com.lzy.okserver.download;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadTask {

    public Progress progress;
    private final Map<Object, DownloadListener> listeners = new LinkedHashMap<>();
    private Worker worker;

    public DownloadTask(Progress progress) {
        this.progress = progress;
    }

    public DownloadTask folder(String folder) {
        progress.folder = folder;
        return this;
    }

    public DownloadTask fileName(String fileName) {
        progress.fileName = fileName;
        return this;
    }

    public DownloadTask extra1(Serializable extra1) {
        progress.extra1 = extra1;
        return this;
    }

    public DownloadTask save() {
        DownloadManager.getInstance().replace(progress);
        return this;
    }

    public synchronized DownloadTask register(DownloadListener listener) {
        listeners.put(listener.tag, listener);
        return this;
    }

    public synchronized void unRegister(String tag) {
        listeners.remove(tag);
    }

    /** Queues the download unless it is already queued or running. */
    public synchronized void start() {
        // OkServer's start throws IllegalStateException unless save was called and the task is
        // known to OkDownload; this stub has no such check and saves on its own instead.
        if (worker != null) return;
        progress.status = Progress.WAITING;
        progress.speed = 0;
        save();
        post(Event.START, null);
        worker = new Worker();
        OkDownload.getInstance().getThreadPool().execute(worker);
    }

    public synchronized void pause() {
        // OkServer's pause acts only on a waiting or loading task; this stub marks any task paused
        // and notifies listeners, even one that already finished.
        stop();
        progress.status = Progress.PAUSE;
        progress.speed = 0;
        save();
        post(Event.PROGRESS, null);
    }

    /** Ends the transfer, queued or running, without writing anything. */
    public synchronized void stop() {
        Worker w = worker;
        worker = null;
        if (w != null) {
            w.stopped = true;
            OkDownload.getInstance().getThreadPool().remove(w);
            Call call = w.call;
            if (call != null) call.cancel();
        }
    }

    private enum Event { START, PROGRESS, ERROR, FINISH }

    private synchronized void post(Event event, File file) {
        final List<DownloadListener> targets = new ArrayList<>(listeners.values());
        final Progress p = progress;
        OkGo.runOnMain(() -> {
            for (DownloadListener l : targets) {
                if (event == Event.START) l.onStart(p);
                else if (event == Event.PROGRESS) l.onProgress(p);
                else if (event == Event.ERROR) l.onError(p);
                else l.onFinish(file, p);
            }
        });
    }

    private class Worker implements Runnable {
        volatile boolean stopped;
        volatile Call call;

        @Override
        public void run() {
            synchronized (DownloadTask.this) {
                if (stopped) return;
                progress.status = Progress.LOADING;
            }
            File file = new File(progress.folder, progress.fileName);
            try (RandomAccessFile out = openFile(file)) {
                long start = progress.currentSize > 0 ? Math.min(progress.currentSize, out.length()) : 0;
                Request.Builder request = new Request.Builder().url(progress.url);
                if (start > 0) request.header("Range", "bytes=" + start + "-");
                call = OkGo.getInstance().getOkHttpClient().newCall(request.build());
                if (stopped) return;
                try (Response response = call.execute()) {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    if (response.code() != 206) start = 0;
                    long length = response.body().contentLength();
                    progress.currentSize = start;
                    progress.totalSize = length > 0 ? start + length : 0;
                    progress.filePath = file.getAbsolutePath();
                    out.setLength(start);
                    out.seek(start);
                    copy(response.body().byteStream(), out);
                }
                synchronized (DownloadTask.this) {
                    if (stopped) return;
                    progress.status = Progress.FINISH;
                    progress.fraction = 1;
                    progress.totalSize = progress.currentSize;
                    progress.speed = 0;
                    end(Event.FINISH, file);
                }
            } catch (IOException | RuntimeException e) {
                synchronized (DownloadTask.this) {
                    if (stopped) return;
                    progress.status = Progress.ERROR;
                    progress.exception = e;
                    progress.speed = 0;
                    end(Event.ERROR, null);
                }
            }
        }

        private void end(Event event, File file) {
            worker = null;
            save();
            post(event, file);
        }

        private RandomAccessFile openFile(File file) throws IOException {
            File dir = file.getParentFile();
            // Checked after mkdirs too: a download started at the same time may have just made it.
            if (dir != null && !dir.mkdirs() && !dir.isDirectory()) throw new IOException("Cannot create " + dir);
            return new RandomAccessFile(file, "rw");
        }

        private void copy(InputStream in, RandomAccessFile out) throws IOException {
            byte[] buffer = new byte[8192];
            long lastSave = System.currentTimeMillis();
            long lastNotify = lastSave;
            long speedStart = lastSave;
            long speedBytes = 0;
            int n;
            while (!stopped && (n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                progress.currentSize += n;
                if (progress.totalSize > 0) progress.fraction = (float) progress.currentSize / progress.totalSize;
                speedBytes += n;
                long now = System.currentTimeMillis();
                if (now - speedStart >= 1000) {
                    progress.speed = speedBytes * 1000 / (now - speedStart);
                    speedStart = now;
                    speedBytes = 0;
                }
                synchronized (DownloadTask.this) {
                    if (stopped) return;
                    if (now - lastSave >= 1000) {
                        lastSave = now;
                        save();
                    }
                    if (now - lastNotify >= 300) {
                        lastNotify = now;
                        post(Event.PROGRESS, null);
                    }
                }
            }
        }
    }
}
