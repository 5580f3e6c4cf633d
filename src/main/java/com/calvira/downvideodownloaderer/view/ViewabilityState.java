package com.calvira.downvideodownloaderer.view;

/**
 * Passed with each change a ViewabilityWatcher reports.
 */
public class ViewabilityState {
}
