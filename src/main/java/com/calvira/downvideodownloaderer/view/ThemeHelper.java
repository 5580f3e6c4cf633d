/*
 * Makes the status bar opaque: it clears translucent-status mode, lets the window draw the bar
 * background, and then sets the theme's resolved colorPrimaryDark.
 */
package com.calvira.downvideodownloaderer.view;

import android.app.Activity;
import android.os.Build;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;

/**
 * Gives every screen an opaque status bar in the theme's dark primary colour.
 */
public final class ThemeHelper {
    private ThemeHelper() {
    }

    public static void apply(Activity activity) {
        // The flag and setStatusBarColor exist only from Lollipop on; older devices keep the
        // theme's bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        TypedValue value = new TypedValue();
        // If the theme lacks the attribute, the bar keeps its current colour.
        if (activity.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimaryDark, value, true)) {
            window.setStatusBarColor(value.data);
        }
    }
}
