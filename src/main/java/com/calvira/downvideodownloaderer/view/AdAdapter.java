/*
 * Contract for an ad source: its placement id, its format and a destroy hook.
 */
package com.calvira.downvideodownloaderer.view;

public interface AdAdapter {
    String getPlacementId();

    AdPlacementType getFormat();

    void onDestroy();
}
