/*
 * Callback given one flag telling whether a load succeeded.
 */
package com.calvira.downvideodownloaderer.view;

public interface LoadListener {
    void onLoadFinished(boolean success);
}
