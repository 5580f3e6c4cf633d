/*
 * Ad service entry points that never produce an ad. init reports failure to its listener
 * synchronously. showBanner empties the container and sets it to GONE, so it takes no layout
 * space. loadNativeAd posts onNativeAdFailed(NO_FILL) to the main looper, so the failure arrives
 * on the main thread after the call has returned, even when the caller is already on the main
 * thread.
 */
package com.calvira.downvideodownloaderer.view;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Stand-in for the in-app ad service, which is not rebuilt: it loads no ad, reports "no ad" to
 * its listeners and shows nothing.
 */
public final class AdHelper {
    public static final int NO_FILL = 3;

    public interface InitListener {
        void onInitialized(boolean ok);
    }

    public interface NativeAdListener {
        void onNativeAdLoaded(UnifiedNativeAd ad);

        void onNativeAdFailed(int code);
    }

    public static void init(Application app, AppPrefs prefs, boolean enabled, InitListener listener) {
        listener.onInitialized(false);
    }

    public static void showBanner(Activity activity, ViewGroup container, String position) {
        container.removeAllViews();
        container.setVisibility(View.GONE);
    }

    public static void loadNativeAd(Context context, String position, NativeAdOptions options, int count, NativeAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNativeAdFailed(NO_FILL));
    }
}
