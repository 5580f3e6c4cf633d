/*
 * Enumerates eleven ad format constants: six prefixed INTERSTITIAL, plus five full-screen,
 * rewarded or browser kinds.
 */
package com.calvira.downvideodownloaderer.view;

public enum AdFormat {
    INTERSTITIAL_WEB_VIEW,
    INTERSTITIAL_OLD_NATIVE_VIDEO,
    INTERSTITIAL_NATIVE_VIDEO,
    INTERSTITIAL_NATIVE_IMAGE,
    INTERSTITIAL_NATIVE_CAROUSEL,
    INTERSTITIAL_NATIVE_PLAYABLE,

    FULL_SCREEN_VIDEO,
    REWARDED_VIDEO,
    REWARDED_PLAYABLE,
    REWARDED_VIDEO_CHOOSE_YOUR_OWN_AD,
    BROWSER,
}
