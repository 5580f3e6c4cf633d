/*
 * Records which activity is in front. onActivityResumed replaces the weak reference and increments
 * resumedCount; onActivityPaused decrements it. Holder creates the one shared tracker when it is
 * first touched.
 */
package com.calvira.downvideodownloaderer.view;

import android.app.Activity;
import android.util.Log;

import java.lang.ref.WeakReference;

/**
 * Tracks the activity in the foreground. Local only; nothing is shown or sent.
 */
public class ActivityLifecycleHelper {
    /**
     * Weak, so a finished activity can still be collected while tracked.
     */
    public WeakReference<Activity> foreground = new WeakReference<>(null);
    public int resumedCount;

    public static final class Holder {
        public static final ActivityLifecycleHelper tracker = new ActivityLifecycleHelper();
    }

    public void onActivityResumed(Activity activity) {
        foreground = new WeakReference<>(activity);
        resumedCount++;
        Log.d("ActivityLifecycle", "resumed " + activity.getClass().getSimpleName());
    }

    public void onActivityPaused(Activity activity) {
        // The identity check stops a late pause of an older activity, arriving after the next one
        // resumed, from clearing the new foreground.
        if (foreground.get() == activity) {
            foreground = new WeakReference<>(null);
        }
        resumedCount--;
        Log.d("ActivityLifecycle", "paused " + activity.getClass().getSimpleName());
    }
}
