/*
 * Static one-line wrappers over View calls. Only cancelTransitions checks the platform version.
 * DENSITY is read once from the system display metrics when the class loads.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.graphics.Typeface;
import android.transition.TransitionManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * View helpers of the ad views and the rounded views.
 */
public final class ViewUtils {
    /**
     * Pixels per dp: for example, a density of 2.0 makes 16 dp into 32 px.
     */
    public static final float DENSITY = Resources.getSystem().getDisplayMetrics().density;

    private ViewUtils() {
    }

    /**
     * Always leaves a ColorDrawable, even for 0, so a ViewGroup then draws itself.
     */
    public static void setBackgroundColor(View view, int color) {
        view.setBackground(new ColorDrawable(color));
    }

    public static void beginTransition(ViewGroup viewGroup) {
        // Animates the layout changes this group's children make next.
        TransitionManager.beginDelayedTransition(viewGroup);
    }

    public static void cancelTransitions(View view) {
        // TransitionManager.endTransitions exists only from API 23. Older versions, and views that
        // are not groups, skip the call and let running transitions finish.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && view instanceof ViewGroup) {
            TransitionManager.endTransitions((ViewGroup) view);
        }
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static void applyLayer(View view, int layerType) {
        // A null Paint gives the layer no paint of its own.
        view.setLayerType(layerType, null);
    }

    public static void removeFromParent(View view) {
        // A detached view has a null parent, which fails the instanceof check, so the call then
        // does nothing.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * sizePx is already in pixels.
     */
    public static void applyTextStyle(TextView textView, boolean bold, int sizePx) {
        // COMPLEX_UNIT_PX stops scaling by density or font settings, so a size of 48 stays 48
        // pixels.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
        textView.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }
}
