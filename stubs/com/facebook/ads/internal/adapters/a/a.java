// Stand-in for the Facebook Audience Network SDK's native ad adapter, com.facebook.ads.internal.adapters.a.a.
package com.facebook.ads.internal.adapters.a;

import androidx.annotation.Nullable;

import com.facebook.ads.A;

public class a {
    @Nullable
    public A nativeAd;

    @Nullable
    public static A a(a adapter) {
        return adapter.nativeAd;
    }
}
