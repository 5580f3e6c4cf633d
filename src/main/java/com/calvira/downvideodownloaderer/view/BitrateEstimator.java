/*
 * Cumulative meter: every sample adds to the running totals, and the estimate is the average over
 * all of them.
 */
package com.calvira.downvideodownloaderer.view;

/**
 * Estimates the bitrate from the bytes loaded and the time it took.
 */
public class BitrateEstimator implements BandwidthMeter {
    private long totalBytes;
    private long totalElapsedMs;

    public synchronized void addSample(long bytes, long elapsedMs) {
        totalBytes += bytes;
        totalElapsedMs += elapsedMs;
    }

    @Override
    public synchronized long getBitrateEstimate() {
        // Bytes times 8000 over milliseconds gives bits per second: 125000 bytes in 1000 ms gives
        // 1000000. With no elapsed time yet it returns -1.
        return totalElapsedMs == 0 ? -1 : totalBytes * 8000 / totalElapsedMs;
    }
}
