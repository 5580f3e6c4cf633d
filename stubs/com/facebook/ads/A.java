// Stand-in for the Facebook Audience Network SDK's native ad, com.facebook.ads.A. It loads no ad;
// an impression is only logged.
package com.facebook.ads;

import android.util.Log;

public class A {
    public final Internal a = new Internal();

    public static class Internal {
        public final ImpressionLogger a_4 = new ImpressionLogger();
    }

    public static class ImpressionLogger {
        public void a(boolean isImpression, boolean fromView) {
            Log.d("NativeAd", "impression logged, from view: " + fromView);
        }
    }
}
