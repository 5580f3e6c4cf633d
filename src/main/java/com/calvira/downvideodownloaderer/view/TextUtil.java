/*
 * Concatenation helpers built on StringBuilder.
 */
package com.calvira.downvideodownloaderer.view;

/**
 * String building helpers.
 */
public final class TextUtil {
    private TextUtil() {
    }

    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            // A null part is appended as "null"; calling with no parts gives a zero-length string.
            builder.append(part);
        }
        return builder.toString();
    }

    public static StringBuilder concatToBuilder(String a, String b) {
        // A null a becomes "null", so (null, "x") gives "nullx".
        return new StringBuilder(String.valueOf(a)).append(b);
    }

    /**
     * Length of the text as String.valueOf prints it, plus n: a StringBuilder capacity.
     */
    public static int lengthPlus(String s, int n) {
        return String.valueOf(s).length() + n;
    }
}
