/*
 * A null-safe emptiness test; a string of spaces counts as not empty.
 */
package com.calvira.downvideodownloaderer.view;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
