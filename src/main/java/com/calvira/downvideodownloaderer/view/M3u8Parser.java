package com.calvira.downvideodownloaderer.view;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;

import java.io.IOException;
import java.math.BigInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches an m3u8 playlist through OkGo's client on a background thread and reads its segments.
 * A master playlist is followed to its variant with the highest bandwidth. The callback runs on
 * the main thread.
 */
public class M3u8Parser {

    /**
     * Matches NAME=value pairs whose value is either quoted, so it may hold commas, or runs to the
     * next comma.
     */
    private static final Pattern ATTRIBUTE = Pattern.compile("([A-Z0-9-]+)=(\"[^\"]*\"|[^,]*)");

    public void parse(final String url, final Callback callback) {
        // Bound to the main looper, so callbacks land on the main thread whichever thread calls
        // parse.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                M3u8Playlist playlist = read(url);
                handler.post(() -> callback.onSuccess(playlist));
            } catch (Exception e) {
                handler.post(() -> callback.onError(e));
            }
        }).start();
    }

    private M3u8Playlist read(String url) throws IOException {
        String text;
        Request request = new Request.Builder().url(url).build();
        try (Response response = OkGo.getInstance().getOkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " for " + url);
            text = response.body().string();
        }
        String[] lines = text.split("\r?\n");
        // An empty body splits into one empty line and fails this check too.
        if (!lines[0].trim().startsWith("#EXTM3U")) throw new IOException("Not an m3u8 playlist: " + url);

        M3u8Playlist playlist = new M3u8Playlist();
        String bestVariant = null;
        long bestBandwidth = -1;
        boolean variantNext = false;
        boolean segmentNext = false;
        long sequence = 0;
        String keyUrl = null;
        byte[] iv = null;
        for (String raw : lines) {
            String line = raw.trim();
            if (line.isEmpty()) continue;
            if (line.startsWith("#EXT-X-STREAM-INF:")) {
                String bandwidth = attribute(line, "BANDWIDTH");
                long value = bandwidth == null ? 0 : Long.parseLong(bandwidth);
                // A missing BANDWIDTH counts as 0, which still beats the initial -1. Example:
                // variants at 800000, 1500000 and 1200000 keep the second; the third's URI line is
                // skipped because neither flag is set.
                variantNext = value > bestBandwidth;
                if (variantNext) bestBandwidth = value;
            } else if (line.startsWith("#EXT-X-MEDIA-SEQUENCE:")) {
                // 22 is the length of the tag itself, so the rest of the line is the first
                // segment's sequence number.
                sequence = Long.parseLong(line.substring(22).trim());
            } else if (line.startsWith("#EXT-X-KEY:")) {
                String method = attribute(line, "METHOD");
                if ("NONE".equals(method)) {
                    keyUrl = null;
                    iv = null;
                } else if ("AES-128".equals(method)) {
                    keyUrl = resolve(url, attribute(line, "URI"));
                    String ivText = attribute(line, "IV");
                    iv = ivText == null ? null : toIv(new BigInteger(ivText.substring(2), 16));
                } else {
                    // Any other method, or a key line without METHOD, aborts the whole parse.
                    throw new IOException("Unsupported encryption " + method);
                }
            } else if (line.startsWith("#EXTINF")) {
                // Marks the next URI line as a segment.
                segmentNext = true;
            } else if (!line.startsWith("#")) {
                if (variantNext) {
                    bestVariant = resolve(url, line);
                    variantNext = false;
                } else if (segmentNext) {
                    M3u8Playlist.Segment segment = new M3u8Playlist.Segment();
                    segment.url = resolve(url, line);
                    segment.keyUrl = keyUrl;
                    segment.iv = iv;
                    // Segments get consecutive numbers starting at the media sequence value, or at
                    // 0 when the playlist gives none.
                    segment.sequence = sequence++;
                    playlist.segments.add(segment);
                    segmentNext = false;
                }
            }
        }
        // A master playlist's own segments are dropped in favour of the variant's.
        if (bestVariant != null) return read(bestVariant);
        if (playlist.segments.isEmpty()) throw new IOException("No segments in " + url);
        return playlist;
    }

    private static String attribute(String line, String name) {
        // Only the text after the first colon is searched, and quotes are stripped from the value;
        // for METHOD=AES-128,URI="k.key" the name URI gives k.key.
        Matcher matcher = ATTRIBUTE.matcher(line.substring(line.indexOf(':') + 1));
        while (matcher.find()) {
            if (matcher.group(1).equals(name)) return matcher.group(2).replace("\"", "");
        }
        return null;
    }

    private static String resolve(String base, String uri) throws IOException {
        HttpUrl url = HttpUrl.get(base).resolve(uri);
        // resolve gives null for a reference that cannot form a URL.
        if (url == null) throw new IOException("Bad URI " + uri);
        return url.toString();
    }

    /**
     * The number as 16 big-endian bytes.
     */
    public static byte[] toIv(BigInteger number) {
        // toByteArray may add a leading sign byte or give fewer than 16 bytes; the low 16 bytes
        // are kept, right-aligned with zeros in front.
        byte[] bytes = number.toByteArray();
        byte[] iv = new byte[16];
        int n = Math.min(bytes.length, 16);
        System.arraycopy(bytes, bytes.length - n, iv, 16 - n, n);
        return iv;
    }

    public interface Callback {
        void onSuccess(M3u8Playlist playlist);

        void onError(Throwable e);
    }
}
