// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry serves; an ad service is
// not rebuilt: this stand-in loads no ad and shows none.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }
}
