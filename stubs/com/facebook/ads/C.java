// Stand-in for the Facebook Audience Network SDK's media view listener, com.facebook.ads.C.
package com.facebook.ads;

public interface C {
    /**
     * The ad's video was shown.
     */
    void c();
}
