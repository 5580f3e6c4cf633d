/*
 * Checks that AdaptiveTrackSelection's Factory picks, from a TrackGroup, the highest-bitrate
 * format the BitrateEstimator's bandwidth allows, falling back to the lowest bitrate when none
 * fits. The group is built in the order 500,000, 2,000,000 and 1,000,000 bps, so selectedIndex 2
 * is the 500,000 format and 1 is the 1,000,000 one.
 */
package com.calvira.downvideodownloaderer.view;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AdaptiveTrackSelectionTest {

    private static Format video(int bitrate) {
        // Only the bitrate differs between the formats; every other argument is left null, 0 or
        // -1.
        return new Format(null, "video/mp4", null, bitrate, -1, -1, -1, null, null, 0, null, -1);
    }

    @Test
    public void selectsTheBestFormatThatTheBandwidthAffords() {
        TrackGroup group = new TrackGroup(video(500000), video(2000000), video(1000000));
        BitrateEstimator meter = new BitrateEstimator();
        AdaptiveTrackSelection.Factory factory = new AdaptiveTrackSelection.Factory(meter);
        // No estimate yet: the default 800,000 bps affords the 500,000 format, last by bitrate.
        assertEquals(2, ((AdaptiveTrackSelection) factory.createTrackSelection(group, new int[]{0, 1, 2})).selectedIndex);
        // 2,000,000 bps measured, of which 75% counts: the 1,000,000 format.
        meter.addSample(250000, 1000);
        assertEquals(1, ((AdaptiveTrackSelection) factory.createTrackSelection(group, new int[]{0, 1, 2})).selectedIndex);
        // 8,000 bps affords none: the lowest bitrate.
        BitrateEstimator slow = new BitrateEstimator();
        // A fresh estimator is used because the first one already holds the 250,000-byte sample.
        slow.addSample(1000, 1000);
        assertEquals(2, ((AdaptiveTrackSelection) new AdaptiveTrackSelection.Factory(slow).createTrackSelection(group, new int[]{0, 1, 2})).selectedIndex);
    }
}
