/*
 * Holds one native ad load: a unit id and a handler fixed at construction, plus two flags that the
 * loader sets as data arrives and loading ends. The static accessors take the container as an
 * argument instead of acting on this.
 */
package com.calvira.downvideodownloaderer.view;

/**
 * A native ad being loaded: its unit id, its listener and how far loading got.
 */
public class AdContainer {
    public final String adUnitId;
    public final AdLoadHandler listener;
    /**
     * Both flags start false for a new container.
     */
    public boolean dataAvailable;
    public boolean loadFinished;

    public AdContainer(String adUnitId, AdLoadHandler listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public static void setDataAvailable(AdContainer container, boolean available) {
        container.dataAvailable = available;
    }

    public static void setLoadFinished(AdContainer container, boolean finished) {
        container.loadFinished = finished;
    }

    public static AdLoadHandler getListener(AdContainer container) {
        return container.listener;
    }

    public static String getAdUnitId(AdContainer container) {
        return container.adUnitId;
    }
}
