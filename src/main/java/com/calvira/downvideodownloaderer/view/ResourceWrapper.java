/*
 * Gives access to a non-null resource of type Z, with its class and size, plus recycle.
 */
package com.calvira.downvideodownloaderer.view;

import androidx.annotation.NonNull;

public interface ResourceWrapper<Z> {

    int getSize();

    @NonNull
    Class<Z> getResourceClass();

    @NonNull
    Z get();

    void recycle();
}
