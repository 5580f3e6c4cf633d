/*
 * Told when an AdContainer's load succeeds or fails, and given that container.
 */
package com.calvira.downvideodownloaderer.view;

public interface AdLoadHandler {
    void onAdLoaded(AdContainer container);

    void onAdFailed(AdContainer container, com.facebook.ads.i error);
}
