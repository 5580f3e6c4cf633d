package com.calvira.downvideodownloaderer.view;

/**
 * Hears from PromoAdProvider; as nothing is promoted, nothing is reported.
 */
public class PromoAdCallback {
}
