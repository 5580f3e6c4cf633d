/*
 * Holds one stream's time base, with adjustTimestamp as the only entry point. The first call while
 * lastTimestamp is TIME_UNSET fixes timestampOffsetUs. Every later call first unwraps its 33-bit
 * input against lastTimestamp, then adds that same offset.
 */
package com.calvira.downvideodownloaderer.view;

/**
 * Turns 33-bit 90 kHz timestamps into microseconds on one time base: the first timestamp after a
 * reset maps to firstSampleTimestampUs and later ones keep their distance to it.
 */
public final class TimestampAdjuster {
    public static final long TIME_UNSET = -9223372036854775807L;
    /**
     * This is 2^33, the count of distinct 33-bit timestamps, so adding it shifts a value by
     * exactly one wrap.
     */
    private static final long MAX_PTS_PLUS_ONE = 0x200000000L;

    public final long firstSampleTimestampUs;
    /**
     * The last unadjusted timestamp in microseconds; TIME_UNSET makes the next call set the offset.
     */
    public volatile long lastTimestamp = TIME_UNSET;
    private long timestampOffsetUs;

    public TimestampAdjuster(long firstSampleTimestampUs) {
        this.firstSampleTimestampUs = firstSampleTimestampUs;
    }

    public long adjustTimestamp(long pts90Khz) {
        if (lastTimestamp != TIME_UNSET) {
            // Picks the wrap-around of the 33-bit value that lies closest to the last timestamp.
            long lastPts = lastTimestamp * 90000 / 1000000;
            // Rounds lastPts to the nearest multiple of 2^33. For example, a lastPts just under
            // 2^33 gives 1, so the two candidates are the input with zero wraps added and with one
            // wrap added.
            long closestWrapCount = (lastPts + MAX_PTS_PLUS_ONE / 2) / MAX_PTS_PLUS_ONE;
            long ptsWrapBelow = pts90Khz + MAX_PTS_PLUS_ONE * (closestWrapCount - 1);
            long ptsWrapAbove = pts90Khz + MAX_PTS_PLUS_ONE * closestWrapCount;
            pts90Khz = Math.abs(ptsWrapBelow - lastPts) < Math.abs(ptsWrapAbove - lastPts) ? ptsWrapBelow : ptsWrapAbove;
        }
        long timeUs = pts90Khz * 1000000 / 90000;
        if (lastTimestamp == TIME_UNSET) {
            // Only the first timestamp sets the offset. For example, firstSampleTimestampUs 0 and
            // a first pts of 900000 give timeUs 10000000 and an offset of -10000000, so that
            // sample maps to 0.
            timestampOffsetUs = firstSampleTimestampUs - timeUs;
        }
        lastTimestamp = timeUs;
        return timeUs + timestampOffsetUs;
    }
}
