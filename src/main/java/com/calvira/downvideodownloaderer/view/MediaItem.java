package com.calvira.downvideodownloaderer.view;

import android.text.TextUtils;

/**
 * A media file found on a page, or a download handed to startDownloads or deleteMedia. Items
 * are equal when their media URLs are, so a page's set keeps each URL once.
 */
public class MediaItem {
    public String url;
    // The page the media was found on.
    public String webUrl;
    // A label such as the quality, shown after the size.
    public String extra;
    // Bytes; -1 until known, 0 when the server gives no size.
    public long size = -1;
    public String mediaName;
    public String saveFolder;

    public MediaItem() {
    }

    public MediaItem(String url, String webUrl, String extra) {
        this.url = url;
        this.webUrl = webUrl;
        this.extra = extra;
    }

    @Override
    public boolean equals(Object o) {
        // Two items with null URLs are also equal and both hash to 0, so equals and hashCode
        // agree.
        return o instanceof MediaItem && TextUtils.equals(url, ((MediaItem) o).url);
    }

    @Override
    public int hashCode() {
        return url == null ? 0 : url.hashCode();
    }
}
