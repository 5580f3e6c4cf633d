/*
 * Holds the state of one banner ad placement behind the AdAdapter interface: the context, the
 * banner ad and its listener, an optional event logger, extras, settings, a placement id and the
 * adapter callback. getFormat always reports BANNER, and onDestroy releases the banner ad.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.Map;

public class BannerAdWrapper implements AdAdapter {
    public static final String TAG = "Dg";
    public Context context;
    @Nullable
    public BannerAd bannerAd;
    @Nullable
    public BannerAd.Listener adListener;
    @Nullable
    public EventLogger tracker;
    public Map<String, Object> extras;
    public AdSettings adSettings;
    public String placementId;
    public AdAdapterListener callback;

    /**
     * These static getters let other classes read four of the fields by passing the wrapper in.
     */
    public static AdAdapterListener getCallback(BannerAdWrapper wrapper) {
        return wrapper.callback;
    }

    public static Context getContext(BannerAdWrapper wrapper) {
        return wrapper.context;
    }

    public static EventLogger getTracker(BannerAdWrapper wrapper) {
        return wrapper.tracker;
    }

    public static AdSettings getAdSettings(BannerAdWrapper wrapper) {
        return wrapper.adSettings;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    /**
     * Being final, this method cannot be overridden, so a subclass cannot report any format other
     * than BANNER.
     */
    @Override
    public final AdPlacementType getFormat() {
        return AdPlacementType.BANNER;
    }

    /**
     * Repeat calls do nothing, because bannerAd is null after the first. The listener is cleared
     * only when an ad existed.
     */
    @Override
    public void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
            adListener = null;
        }
    }
}
