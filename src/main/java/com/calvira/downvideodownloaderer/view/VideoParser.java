/*
 * Subclasses implement two steps. canHandle is a filter on a single resource URL. parse does the
 * work and reports through the listener, which callers may pass as null, as TwitterParser checks.
 */
package com.calvira.downvideodownloaderer.view;

import com.calvira.downvideodownloaderer.ui.fragment.WebFragment;

/**
 * Finds the media of one site. MainActivity.parseUrl picks the parser by the page URL and hands it
 * each resource URL that canHandle accepts; parse files the items in WebCacheRegistry under the
 * page URL and tells the listener on the main thread.
 */
public abstract class VideoParser {

    public abstract boolean canHandle(String url);

    public abstract void parse(WebFragment fragment, String url, VideoParser.ParseListener listener);

    public interface ParseListener {
        /**
         * isNew is true for a fresh parse result and false when the URL was already cached.
         */
        void onParsed(WebFragment source, String pageUrl, boolean isNew);
    }
}
