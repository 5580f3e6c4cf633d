/*
 * Base for readers of one PES elementary stream. createTracks must run first, because it sets the
 * output that consume writes to. Each packet then goes through packetStarted, any number of
 * consume calls and packetFinished, which turns the bytes written since the start into one sample.
 */
package com.calvira.downvideodownloaderer.view;

/**
 * Writes the PES payloads of one elementary stream to its track, one sample per packet.
 */
public abstract class ElementaryStreamReader {
    private final String mimeType;
    private final int trackType;
    private final String language;
    private TrackOutput output;
    private long timeUs;
    private int sampleSize;

    protected ElementaryStreamReader(String mimeType, int trackType, String language) {
        this.mimeType = mimeType;
        this.trackType = trackType;
        this.language = language;
    }

    /**
     * Draws a fresh id pair from the generator, then opens the track and gives it a format with
     * only mime type and language set.
     */
    public void createTracks(ExtractorOutput extractorOutput, PayloadReader.TrackIdGenerator idGenerator) {
        idGenerator.generateNewId();
        output = extractorOutput.track(idGenerator.trackId, trackType);
        // Every numeric field is -1 (unset) and the selection flags are 0; the codecs and
        // initialization data are null.
        output.format(new Format(idGenerator.formatId, mimeType, null, -1, -1, -1, -1, null, null, 0, language, -1));
    }

    public void packetStarted(long pesTimeUs, boolean dataAlignmentIndicator) {
        // The packet's timestamp becomes the timestamp of the sample that packetFinished writes.
        timeUs = pesTimeUs;
        sampleSize = 0;
    }

    /**
     * Writes everything left in data, so the caller must limit data to this packet's payload.
     */
    public void consume(ParsableByteArray data) {
        int length = data.bytesLeft();
        output.sampleData(data, length);
        sampleSize += length;
    }

    public void packetFinished() {
        // A packet that delivered no bytes writes no sample metadata.
        if (sampleSize > 0) {
            output.sampleMetadata(timeUs, 1, sampleSize, 0);
        }
        sampleSize = 0;
    }

    /**
     * Drops the byte count of a partly read packet so it never becomes a sample after the seek.
     */
    public void seek() {
        sampleSize = 0;
    }
}
