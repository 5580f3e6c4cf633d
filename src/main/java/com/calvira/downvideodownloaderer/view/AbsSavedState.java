/*
 * Base for parcelable saved state; describeContents returns 0, so no file descriptors are flagged.
 */
package com.calvira.downvideodownloaderer.view;

import android.os.Parcelable;

public abstract class AbsSavedState implements Parcelable {
    public AbsSavedState() {
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
