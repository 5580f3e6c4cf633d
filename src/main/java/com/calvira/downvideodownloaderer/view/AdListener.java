/*
 * Callback pair: a load succeeded, or it failed with an error value.
 */
package com.calvira.downvideodownloaderer.view;

public interface AdListener {
    void onSuccess();

    void onFailure(com.facebook.ads.i error);
}
