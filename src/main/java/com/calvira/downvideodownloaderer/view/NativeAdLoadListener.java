/*
 * Reacts to the result of an ad load for a WebHomeView and changes only that view's
 * mNativeAdTemplateView. On success it hands the ad to the template before making it visible.
 */
package com.calvira.downvideodownloaderer.view;

import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Shows the home view's native ad once one loads; hides its place when none does.
 */
public class NativeAdLoadListener implements AdHelper.NativeAdListener {
    public final WebHomeView view;

    public NativeAdLoadListener(WebHomeView view) {
        this.view = view;
    }

    @Override
    public void onNativeAdLoaded(UnifiedNativeAd ad) {
        view.mNativeAdTemplateView.setNativeAd(ad);
        view.mNativeAdTemplateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNativeAdFailed(int code) {
        view.mNativeAdTemplateView.setVisibility(View.GONE);
    }
}
