/*
 * Saved view state, created through SavedStateCreator, whose writeToParcel writes nothing to the
 * parcel.
 */
package com.calvira.downvideodownloaderer.view;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState extends AbsSavedState {
    public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
