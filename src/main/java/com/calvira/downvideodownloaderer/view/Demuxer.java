/*
 * Declares the steps a container parser goes through: sniff checks an input, init receives the
 * ExtractorOutput that tracks are written to, read is called repeatedly until it returns -1, seek
 * repositions, and release ends use.
 */
package com.calvira.downvideodownloaderer.view;

import java.io.EOFException;

/**
 * Splits a container stream into the samples of its tracks.
 */
public interface Demuxer {
    /**
     * Reads from the input; returns 0 to be called again and -1 at the end of the input.
     */
    int read(StreamInput input, PositionHolder positionHolder) throws StreamSource.SourceException, ContentSource.ContentException, FileSource.FileException, CacheSource.CacheException, EOFException, InterruptedException;

    boolean sniff(StreamInput input) throws StreamSource.SourceException, ContentSource.ContentException, FileSource.FileException, CacheSource.CacheException, EOFException, InterruptedException;

    void init(ExtractorOutput output);

    void seek(long position, long timeUs);

    void release();
}
