/*
 * Ad formats that an AdAdapter can report through getFormat.
 */
package com.calvira.downvideodownloaderer.view;

public enum AdPlacementType {
    BANNER, INTERSTITIAL, NATIVE, NATIVE_BANNER, REWARDED_VIDEO
}
