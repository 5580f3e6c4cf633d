/*
 * Rebuilds SavedState without reading the parcel, so every restored instance is a fresh default
 * one.
 */
package com.calvira.downvideodownloaderer.view;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateCreator implements Parcelable.Creator<SavedState> {
    @Override
    public SavedState createFromParcel(Parcel in) {
        return new SavedState();
    }

    @Override
    public SavedState[] newArray(int size) {
        return new SavedState[size];
    }
}
