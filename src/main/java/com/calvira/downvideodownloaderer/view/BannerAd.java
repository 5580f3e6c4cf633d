/*
 * Minimal banner ad holder that only records whether destroy has been called; its nested Listener
 * declares no methods.
 */
package com.calvira.downvideodownloaderer.view;

public class BannerAd {
    public boolean destroyed;

    public void destroy() {
        destroyed = true;
    }

    public interface Listener {
    }
}
