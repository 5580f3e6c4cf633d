/*
 * A Parcelable pair of longs written as start then end; TimeRangeCreator must read them back in
 * that order.
 */
package com.calvira.downvideodownloaderer.view;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A span of time from start to end.
 */
public class TimeRange implements Parcelable {
    /**
     * The parcel framework finds the creator by the field name CREATOR; the raw type drops the
     * element type.
     */
    public static final Parcelable.Creator CREATOR = new TimeRangeCreator();
    public final long start;
    public final long end;

    public TimeRange(long start, long end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(start);
        dest.writeLong(end);
    }
}
