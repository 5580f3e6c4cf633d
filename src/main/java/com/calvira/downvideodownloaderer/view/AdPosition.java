/*
 * Constant placement names and a default preferences name. homeAdPosition is not final, so it can
 * be reassigned at run time.
 */
package com.calvira.downvideodownloaderer.view;

/**
 * Ad placements.
 */
public final class AdPosition {
    public static final AppPrefs DEFAULT = new AppPrefs("default");
    public static final String DOWNLOADED = "downloaded";
    public static final String DOWNLOADING = "downloading";
    public static String homeAdPosition = "home";
}
