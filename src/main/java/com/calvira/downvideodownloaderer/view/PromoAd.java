/*
 * The fields are public and unset until filled in. PromoAdClickListener parses url only when the
 * button is tapped.
 */
package com.calvira.downvideodownloaderer.view;

import android.graphics.Bitmap;

/**
 * A promoted app or page for the interstitial dialog; url is opened on its button.
 */
public class PromoAd {
    public Bitmap icon;
    public CharSequence title;
    public CharSequence description;
    public String url;
}
