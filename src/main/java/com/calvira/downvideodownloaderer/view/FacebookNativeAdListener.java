/*
 * Reacts to an ad being shown by reaching through the stored native ad object and passing two true
 * flags down a call chain. It skips this when the first lookup on the ad returns null.
 */
package com.calvira.downvideodownloaderer.view;

public class FacebookNativeAdListener extends Dispatcher.Action {
    public final com.facebook.ads.internal.adapters.a.a nativeAd;

    public FacebookNativeAdListener(com.facebook.ads.internal.adapters.a.a nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void onAdShown() {
        if (com.facebook.ads.internal.adapters.a.a.a(this.nativeAd) != null) {
            ((com.facebook.ads.A) com.facebook.ads.internal.adapters.a.a.a(this.nativeAd)).a.a_4.a(true, true);
        }
    }
}
