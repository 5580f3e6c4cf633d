// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry serves; an ad service is
// not rebuilt: this stand-in loads no ad and shows none.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {

    public abstract String getStore();

    public abstract String getAdvertiser();

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract Double getStarRating();

    public abstract NativeAd.Image getIcon();

    public abstract void destroy();
}
