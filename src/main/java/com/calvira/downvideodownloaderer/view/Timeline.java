/*
 * Lets a player walk through windows and the periods they span. Subclasses report how many of each
 * exist and answer lookups by index, each lookup taking a Window or Period holder from the caller.
 * getIndexOfPeriod maps a period uid back to its index. Window and Period are plain mutable
 * holders for the values those lookups carry.
 */
package com.calvira.downvideodownloaderer.view;

/**
 * The windows a player can show and the periods of media they span.
 */
public abstract class Timeline {
    public abstract int getWindowCount();

    public abstract Window getWindow(int windowIndex, Window window, boolean setTag, long defaultPositionProjectionUs);

    public abstract int getPeriodCount();

    public abstract Period getPeriod(int periodIndex, Period period, boolean setIds);

    public abstract int getIndexOfPeriod(Object uid);

    public static final class Window {
        public Object tag;
        public boolean isSeekable;
        public boolean isDynamic;
        public long defaultPositionUs;
        public long durationUs;
        public long positionInFirstPeriodUs;
        public int firstPeriodIndex;
        public int lastPeriodIndex;
    }

    public static final class Period {
        public Object id;
        public int windowIndex;
        public long durationUs;
        public long positionInWindowUs;
    }
}
