/*
 * Single-method contract for anything that can report a current bandwidth estimate, such as
 * BitrateEstimator.
 */
package com.calvira.downvideodownloaderer.view;

public interface BandwidthMeter {
    /**
     * Returns the estimate in bits per second, or -1 while there is none.
     */
    long getBitrateEstimate();
}
