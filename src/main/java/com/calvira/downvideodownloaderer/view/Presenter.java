/*
 * A plain holder of state: the static accessors read and write the same public fields, so either
 * form may be used. adData and adLoader start null, and only adData has a setter; loaded and
 * active start false.
 */
package com.calvira.downvideodownloaderer.view;

import androidx.annotation.Nullable;

/**
 * Shows an ad through an AdController; the loader fetches the next one.
 */
public class Presenter {
    public final AdController adapter;
    @Nullable
    public AdData adData;
    @Nullable
    public Loader adLoader;
    public boolean loaded;
    public boolean active;

    public Presenter(AdController adapter) {
        this.adapter = adapter;
    }

    public static void setLoaded(Presenter presenter, boolean loaded) {
        presenter.loaded = loaded;
    }

    public static void setActive(Presenter presenter, boolean active) {
        presenter.active = active;
    }

    public static AdController getAdapter(Presenter presenter) {
        return presenter.adapter;
    }

    @Nullable
    public static AdData getAdData(Presenter presenter) {
        return presenter.adData;
    }

    public static void setAdData(Presenter presenter, AdData adData) {
        presenter.adData = adData;
    }

    /**
     * Stays null until something assigns the public adLoader field directly, since no setter
     * exists here.
     */
    @Nullable
    public static Loader getAdLoader(Presenter presenter) {
        return presenter.adLoader;
    }

    public static class AdData {
        /**
         * Fixed at construction, because AdData has no setter.
         */
        private final String adId;

        public AdData(String adId) {
            this.adId = adId;
        }

        public String getAdId() {
            return adId;
        }
    }

    public static class Loader {
        public Listener listener;
        /**
         * autoLoad is true until setAutoLoad changes it, and listener starts null.
         */
        public boolean autoLoad = true;

        public void setAutoLoad(boolean autoLoad) {
            this.autoLoad = autoLoad;
        }

        public interface Listener {
        }
    }
}
