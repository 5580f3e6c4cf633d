/*
 * Chooses a starting track from a group by comparing each format's bitrate with a bandwidth-scaled
 * estimate. The constructor reads the meter once, works out an effective bitrate and stores the
 * first format index that fits in selectedIndex. Nothing in this class changes selectedIndex after
 * that. The nested Factory fixes the default values and builds one selection per call.
 */
package com.calvira.downvideodownloaderer.view;

public class AdaptiveTrackSelection extends BaseTrackSelection {
    public final float bandwidthFraction;
    public final BandwidthMeter bandwidthMeter;
    public final int defaultBitrate;
    public int selectedIndex;

    public AdaptiveTrackSelection(TrackGroup trackGroup, int[] tracks, BandwidthMeter bandwidthMeter, int defaultBitrate, long minBufferMs, long maxBufferMs, long bufferForPlaybackMs, float bandwidthFraction) {
        super(trackGroup, tracks);
        this.bandwidthMeter = bandwidthMeter;
        this.defaultBitrate = defaultBitrate;
        this.bandwidthFraction = bandwidthFraction;
        long bitrateEstimate = this.bandwidthMeter.getBitrateEstimate();
        // -1 means the meter has no estimate, so defaultBitrate is used unscaled; otherwise, for
        // example, an estimate of 2,000,000 × 0.75 gives 1,500,000.
        long effectiveBitrate = bitrateEstimate == -1 ? this.defaultBitrate : (long) (bitrateEstimate * this.bandwidthFraction);
        // Skip formats whose bitrate exceeds the effective bitrate; when none fits, the last, the
        // lowest, is selected.
        int index = 0;
        while (index < this.length) {
            int next = index + 1;
            if (this.formats[index].bitrate > effectiveBitrate) {
                index = next;
            } else {
                this.selectedIndex = index;
                return;
            }
        }
        this.selectedIndex = this.length - 1;
    }

    public static final class Factory implements TrackSelection.TrackSelectionFactory {
        public final BandwidthMeter bandwidthMeter;
        public final int initialBitrate;
        public final int minBufferMs;
        public final int maxBufferMs;
        public final int bufferForPlaybackMs;
        public final float bandwidthFraction;

        public Factory(BandwidthMeter bandwidthMeter) {
            this.bandwidthMeter = bandwidthMeter;
            // 800000 is the fallback bitrate used when the meter has no estimate, and 0.75 is the
            // fraction of a measured estimate that a format's bitrate may reach.
            this.initialBitrate = 800000;
            this.minBufferMs = 10000;
            this.maxBufferMs = 25000;
            this.bufferForPlaybackMs = 25000;
            this.bandwidthFraction = 0.75f;
        }

        public TrackSelection createTrackSelection(TrackGroup trackGroup, int[] tracks) {
            return new AdaptiveTrackSelection(trackGroup, tracks, this.bandwidthMeter, this.initialBitrate, this.minBufferMs, this.maxBufferMs, this.bufferForPlaybackMs, this.bandwidthFraction);
        }
    }
}
