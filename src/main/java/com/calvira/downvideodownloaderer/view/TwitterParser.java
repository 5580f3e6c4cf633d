/*
 * canHandle filters resource URLs by host and by path suffix. parse turns each accepted URL into
 * one MediaItem filed under the fragment's current page URL. The item is labelled with the WxH
 * size found in the path, or left without a label. It is always reported to a non-null listener as
 * new.
 */
package com.calvira.downvideodownloaderer.view;

import android.net.Uri;

import com.calvira.downvideodownloaderer.ui.fragment.WebFragment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Takes the video files of video.twimg.com: mp4 files, labelled by the size in their "/vid/WxH/"
 * path, and master m3u8 playlists (variant playlists carry a WxH segment, .ts/.m4s segments are
 * skipped).
 */
public class TwitterParser extends VideoParser {

    /**
     * Matches a WxH path segment such as /720x1280/ and captures the size without the slashes.
     */
    public static final Pattern SIZE = Pattern.compile("/(\\d+x\\d+)/");

    @Override
    public boolean canHandle(String url) {
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        if (!"video.twimg.com".equals(uri.getHost()) || path == null) {
            return false;
        }
        // A .m3u8 path that has a WxH segment is rejected, so only the master playlist is taken.
        // Any other suffix, such as .ts or .m4s, returns false.
        return path.endsWith(".mp4") || (path.endsWith(".m3u8") && !SIZE.matcher(path).find());
    }

    @Override
    public void parse(WebFragment fragment, String url, VideoParser.ParseListener listener) {
        String pageUrl = fragment.getUrl();
        // A master playlist has no size segment, so its label stays null.
        Matcher size = SIZE.matcher(Uri.parse(url).getPath());
        String label = size.find() ? size.group(1) : null;
        WebCacheRegistry.addTask(fragment, pageUrl, new MediaItem(url, pageUrl, label));
        if (listener != null) {
            listener.onParsed(fragment, pageUrl, true);
        }
    }
}
