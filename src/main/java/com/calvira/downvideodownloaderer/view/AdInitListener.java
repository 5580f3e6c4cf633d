/*
 * Init listener whose callback does nothing with the reported result.
 */
package com.calvira.downvideodownloaderer.view;

/**
 * Nothing waits for the ad service, so its result is ignored.
 */
public class AdInitListener implements AdHelper.InitListener {
    @Override
    public void onInitialized(boolean ok) {
    }
}
