/*
 * Native ad provider variant that reports its ad type as native banner.
 */
package com.calvira.downvideodownloaderer.view;

public class NativeBannerAdProvider extends NativeAdProvider {
    @Override
    public final AdType getAdType() {
        return AdType.NATIVE_BANNER;
    }
}
