/*
 * Rebuilds a TimeRange from a Parcel by reading two longs in order, so they must have been written
 * in that same order.
 */
package com.calvira.downvideodownloaderer.view;

import android.os.Parcel;
import android.os.Parcelable;

public final class TimeRangeCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel in) {
        return new TimeRange(in.readLong(), in.readLong());
    }

    @Override
    public Object[] newArray(int size) {
        return new TimeRange[size];
    }
}
