package com.calvira.downvideodownloaderer.view;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One m3u8 download, kept in tasks by its playlist URL: the segments go to tempDir as
 * <index>.ts and are joined in order into outputPath. The listener is called on the main thread.
 */
public class M3u8DownloadTask {

    /**
     * Static and concurrent, so jobs outlive the screens that made them and can be looked up from
     * any thread.
     */
    public static final Map<String, M3u8DownloadTask> tasks = new ConcurrentHashMap<>();

    public String tempDir;
    public String outputPath;
    public Listener listener;
    /**
     * Volatile because finish writes it on the worker thread while onError reads it without a
     * lock.
     */
    public volatile boolean running;

    private final Handler handler = new Handler(Looper.getMainLooper());
    // Counts starts and cancels, so a cancelled run stops even when a new one has begun.
    volatile int run;
    /**
     * The latest request made by fetch, so cancel can abort whichever segment or key download is
     * in flight.
     */
    private volatile Call call;

    /**
     * Stops the job without telling the listener. A later start begins again from the first
     * segment in a new temp dir, so the stopped run deletes its own.
     */
    public synchronized void cancel() {
        running = false;
        run++;
        Call c = call;
        // Aborting the call makes the worker's blocking read throw, which lands in download's
        // catch, where finish drops the report.
        if (c != null) c.cancel();
    }

    /**
     * A job already running is only logged; otherwise the listener gets the error.
     */
    public void onError(Throwable t) {
        if (running) {
            Log.w("M3u8DownloadTask", t.getMessage());
        } else {
            listener.onError(t);
        }
    }

    public synchronized void start(String url, final M3u8Playlist playlist) {
        // A second start while running is ignored, even with another playlist.
        if (running) return;
        running = true;
        // Example: run is 4; start makes it 5 and the worker keeps 5; a cancel then makes it 6, so
        // that worker's checks fail and its finish does nothing.
        final int myRun = ++run;
        // The paths are copied now, so later changes to the fields cannot move a running job's
        // files.
        final String dir = tempDir;
        final String output = outputPath;
        new Thread(() -> download(playlist, dir, output, myRun)).start();
    }

    private void download(M3u8Playlist playlist, String dir, String output, int myRun) {
        try {
            new File(dir).mkdirs();
            handler.post(() -> listener.onStart());
            List<M3u8Playlist.Segment> segments = playlist.segments;
            // Each key is fetched once per run and reused for every segment that names the same
            // key URL.
            Map<String, byte[]> keys = new HashMap<>();
            long bytes = 0;
            for (int i = 0; i < segments.size(); i++) {
                if (run != myRun) return;
                M3u8Playlist.Segment segment = segments.get(i);
                File file = new File(dir, i + ".ts");
                try (Response response = fetch(segment.url);
                     OutputStream out = new FileOutputStream(file)) {
                    InputStream in = response.body().byteStream();
                    if (segment.keyUrl != null) {
                        if (!keys.containsKey(segment.keyUrl)) {
                            try (Response key = fetch(segment.keyUrl)) {
                                keys.put(segment.keyUrl, key.body().bytes());
                            }
                        }
                        // Without an IV in the playlist, the media sequence number becomes a
                        // 16-byte big-endian IV; sequence 7 gives fifteen zero bytes and then 7.
                        byte[] iv = segment.iv != null ? segment.iv : M3u8Parser.toIv(BigInteger.valueOf(segment.sequence));
                        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keys.get(segment.keyUrl), "AES"), new IvParameterSpec(iv));
                        in = new CipherInputStream(in, cipher);
                    }
                    // The count is of bytes written after decryption, not bytes received.
                    bytes += copy(in, out);
                }
                final long done = bytes;
                final int count = i + 1;
                handler.post(() -> listener.onProgress(done, count, segments.size()));
            }
            // Catches a cancel that came during the last segment, before the joined file is
            // written.
            if (run != myRun) return;
            File outFile = new File(output);
            outFile.getParentFile().mkdirs();
            // The output file is overwritten, and the temp files are appended in index order,
            // which is play order.
            try (OutputStream out = new FileOutputStream(outFile)) {
                for (int i = 0; i < segments.size(); i++) {
                    try (InputStream in = new FileInputStream(new File(dir, i + ".ts"))) {
                        copy(in, out);
                    }
                }
            }
            // Temp files are removed once the join succeeds; after a failure of a still-current
            // run they stay, since the finally block cleans only superseded runs.
            TempDirCleaner.clean(dir);
            finish(myRun, () -> listener.onSuccess(outFile));
        } catch (final Exception e) {
            // Any failure, such as an HTTP error or an aborted call, ends here; finish drops it
            // when the run was cancelled.
            finish(myRun, () -> listener.onError(e));
        } finally {
            // The early returns at the run checks pass through here too, so a stopped run always
            // has TempDirCleaner clean its own dir.
            if (run != myRun) TempDirCleaner.clean(dir);
        }
    }

    /**
     * Synchronized with start and cancel, so the run check and the clearing of running cannot
     * interleave with a new start.
     */
    private synchronized void finish(int myRun, Runnable report) {
        if (run == myRun) {
            running = false;
            // The report is posted, not run, so listener calls stay on the main thread.
            handler.post(report);
        }
    }

    private Response fetch(String url) throws IOException {
        Call c = OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build());
        call = c;
        Response response = c.execute();
        // A non-2xx status closes the response and throws, which download reports as an error.
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("HTTP " + response.code() + " for " + url);
        }
        return response;
    }

    /**
     * Copies to end of stream through an 8192-byte buffer and returns the number of bytes moved;
     * neither stream is closed here.
     */
    static long copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
            total += n;
        }
        return total;
    }

    public interface Listener {
        void onStart();

        void onProgress(long bytes, int doneSegments, int totalSegments);

        void onSuccess(File output);

        void onError(Throwable e);
    }
}
