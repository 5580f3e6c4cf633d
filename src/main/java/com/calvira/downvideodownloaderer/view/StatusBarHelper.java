/*
 * Static fields cache these values for the whole process; isLargeDevice instead reads the system
 * configuration on every call and counts a smallest width of 600dp or more as large.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.res.Resources;

/**
 * Status bar values that OverlayFabView resolves once and keeps.
 */
public final class StatusBarHelper {
    // -1 means not resolved yet.
    public static int statusBarHeight = -1;
    public static boolean screenLayoutChecked;
    public static boolean largeScreen;
    // -1 means unknown; then dpToPx is used.
    public static float density = -1f;

    private StatusBarHelper() {
    }

    public static boolean isLargeDevice() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
