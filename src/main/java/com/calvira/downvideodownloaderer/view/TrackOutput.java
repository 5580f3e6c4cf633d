/*
 * Receives a track's format, its sample bytes, and the time, flags and size that close each
 * sample.
 */
package com.calvira.downvideodownloaderer.view;

public interface TrackOutput {
    void format(Format format);

    void sampleData(ParsableByteArray data, int length);

    /**
     * Ends a sample of size bytes; offset counts the bytes written after it.
     */
    void sampleMetadata(long timeUs, int flags, int size, int offset);
}
