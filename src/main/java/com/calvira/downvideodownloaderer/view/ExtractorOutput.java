/*
 * Gives a demuxer the per-track outputs that it writes formats and samples into.
 */
package com.calvira.downvideodownloaderer.view;

public interface ExtractorOutput {
    /**
     * Returns the output for the track with this id, creating it on first use. Type 1 is audio,
     * 2 video and 3 text.
     */
    TrackOutput track(int id, int type);
}
