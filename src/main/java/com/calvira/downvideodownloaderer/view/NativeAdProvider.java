/*
 * Reports its kind of ad: getAdType always returns AdType.NATIVE.
 */
package com.calvira.downvideodownloaderer.view;

public class NativeAdProvider {
    public AdType getAdType() {
        return AdType.NATIVE;
    }
}
