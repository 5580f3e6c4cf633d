/*
 * Describes media as one window holding one period of the same duration, both starting at position
 * zero. Window and period queries fill the caller's Window or Period objects in place and return
 * them, and the shared UID serves as both window tag and period id.
 */
package com.calvira.downvideodownloaderer.view;

public final class SinglePeriodTimeline extends Timeline {
  /**
   * A single shared object identifying the sole period; getIndexOfPeriod matches only this
   * instance.
   */
  public static final Object UID = new Object();

  public final long periodDurationUs;
  public final long positionInFirstPeriodUs;
  public final long windowDurationUs;
  public final long windowPositionUs;
  public final boolean isSeekable;
  public final boolean isDynamic;

  /**
   * Window and period share the duration, and the timeline is never dynamic.
   */
  public SinglePeriodTimeline(long durationUs, boolean isSeekable) {
    this.periodDurationUs = durationUs;
    this.windowDurationUs = durationUs;
    this.positionInFirstPeriodUs = 0;
    this.windowPositionUs = 0;
    this.isSeekable = isSeekable;
    this.isDynamic = false;
  }

  @Override
  public int getWindowCount() {
    return 1;
  }

  @Override
  public Window getWindow(int windowIndex, Window window, boolean setTag, long defaultPositionProjectionUs) {
    // Only window 0 exists; the index is checked against the range 0 to 1 before use.
    AppUtils.checkIndex(windowIndex, 0, 1);
    Object tag = setTag ? UID : null;
    long windowPositionUs = this.windowPositionUs;
    // isDynamic is final and false from the only constructor, so the default position stays 0; the
    // branch would add the projection and mark it unset past the window end.
    if (isDynamic) {
      windowPositionUs += defaultPositionProjectionUs;
      if (windowPositionUs > windowDurationUs) {
        // Marks the position as unset
        windowPositionUs = TimestampAdjuster.TIME_UNSET;
      }
    }
    boolean isSeekable = this.isSeekable;
    boolean isDynamic = this.isDynamic;
    long windowDurationUs = this.windowDurationUs;
    long positionInFirstPeriodUs = this.positionInFirstPeriodUs;
    window.tag = tag;
    window.isSeekable = isSeekable;
    window.isDynamic = isDynamic;
    window.defaultPositionUs = windowPositionUs;
    window.durationUs = windowDurationUs;
    window.firstPeriodIndex = 0;
    window.lastPeriodIndex = 0;
    window.positionInFirstPeriodUs = positionInFirstPeriodUs;
    return window;
  }

  @Override
  public int getPeriodCount() {
    return 1;
  }

  @Override
  public Period getPeriod(int periodIndex, Period period, boolean setIds) {
    AppUtils.checkIndex(periodIndex, 0, 1);
    Object id = setIds ? UID : null;
    long durationUs = this.periodDurationUs;
    // The period starts at minus the window's offset into it, here always 0.
    long positionInWindowUs = -positionInFirstPeriodUs;
    period.id = id;
    period.windowIndex = 0;
    period.durationUs = durationUs;
    period.positionInWindowUs = positionInWindowUs;
    return period;
  }

  @Override
  public int getIndexOfPeriod(Object uid) {
    // Any other object, including null, gives -1, since UID.equals compares identity.
    return UID.equals(uid) ? 0 : -1;
  }
}
