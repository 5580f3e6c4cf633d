/*
 * Stateless static helpers used by the screens. The conversions read the display density from the
 * given context's resources, the keyboard helpers go through InputMethodManager, and fingerprint
 * hashes text so it can be compared later without keeping it.
 */
package com.calvira.downvideodownloaderer.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Locale;

/**
 * Small helpers shared by the screens: analytics events, unit conversion, sizes and the soft
 * keyboard.
 */
public final class CommonUtils {
    private static final String TAG = "CommonUtils";

    private CommonUtils() {
    }

    /**
     * Analytics event. No analytics service is built in, so the event is only logged.
     */
    public static void logEvent(Context context, String category, String action) {
        Log.d(TAG, "event " + category + "/" + action);
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 1.5 dp at density 3 is 4.5,
        // which becomes 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Size on base 1024: "512 B", "1.50 KB", "3.27 MB", "1.02 GB". A negative count shows as 0.
     */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return Math.max(bytes, 0) + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double size = bytes / 1024.0;
        int unit = 0;
        // Divides until the value is under 1024 or the last unit is reached: 3145728 bytes is 3072
        // KB, then 3.00 MB; anything beyond that scale stays in TB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Locale.US keeps the decimal point a dot whatever the device language.
        return String.format(Locale.US, "%.2f %s", size, units[unit]);
    }

    public static Point getScreenSize(Context context) {
        Point size = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
        return size;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Pixels converted to dp.
     */
    public static float getScaleFactor(Context context, int px) {
        // Example: 300 px at density 2 gives 150 dp.
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static void showKeyboard(Context context, View editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) return;
        // Falls back to the decor view when nothing has focus, since hiding still needs a window
        // token.
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void toggleSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flips the keyboard between shown and hidden without naming a view.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Lower-case MD5 hex of the text, so a clipboard content can be remembered without storing it.
     */
    public static String fingerprint(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes("UTF-8"));
            // BigInteger with signum 1 reads the digest as positive, and %032x pads with leading
            // zeros to the full 32 hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            // If the digest or encoding fails, the string's hashCode in decimal is returned
            // instead, which has a different format from the hex result.
            return String.valueOf(text.hashCode());
        }
    }
}
