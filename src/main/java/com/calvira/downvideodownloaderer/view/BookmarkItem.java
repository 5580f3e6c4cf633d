/*
 * Plain holder of title, url and time, shared by bookmark, history and tab rows.
 */
package com.calvira.downvideodownloaderer.view;

/**
 * A bookmark, a history visit or an open tab. url is null for a tab showing home; time is the
 * visit time of a history row and 0 otherwise.
 */
public class BookmarkItem {
    public String title;
    public String url;
    public long time;

    /**
     * The two-argument form sets time to 0, for rows that are not history visits.
     */
    public BookmarkItem(String title, String url) {
        this(title, url, 0);
    }

    public BookmarkItem(String title, String url, long time) {
        this.title = title;
        this.url = url;
        this.time = time;
    }
}
