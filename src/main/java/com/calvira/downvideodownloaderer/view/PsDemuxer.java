/*
 * Splits a byte stream of start-code-delimited packets into per-stream payloads. Each call to read
 * handles one header or packet and returns 0 to continue or -1 to stop. A packet whose stream id
 * falls in the audio or video ranges gets a PesReader, and at most one reader is made for each
 * kind. Its header timestamps are parsed and passed through one TimestampAdjuster that all readers
 * share. init must run before read because the tracks are created on output. sniff checks the
 * first header, and seek resets the timestamp state.
 */
package com.calvira.downvideodownloaderer.view;

import android.util.SparseArray;

import java.io.EOFException;

public final class PsDemuxer implements Demuxer {
    /**
     * Keyed by the one-byte stream id; ids that have no reader are never stored.
     */
    public final SparseArray<PesReader> pesTracks;
    public final ParsableByteArray packetBuffer;
    public final TimestampAdjuster timestampAdjuster;
    public ExtractorOutput output;
    public boolean foundVideoTrack;
    public boolean foundAudioTrack;
    public boolean foundAllTracks;

    public PsDemuxer() {
        this.timestampAdjuster = new TimestampAdjuster(0L);
        // Reused for every header peek and for any packet of up to 4096 bytes.
        this.packetBuffer = new ParsableByteArray(4096);
        this.pesTracks = new SparseArray<>();
    }

    @Override
    public int read(StreamInput input, PositionHolder positionHolder) throws StreamSource.SourceException, ContentSource.ContentException, FileSource.FileException, CacheSource.CacheException, EOFException, InterruptedException {
        byte[] buffer = this.packetBuffer.data;
        int len;
        PesReader pesReader;
        // If the four-byte peek reports false, reading ends with -1.
        if (!((DefaultStreamInput) input).peekFully(buffer, 0, 4, true)) {
            return -1;
        } else {
            this.packetBuffer.setPosition(0);
            // The four bytes form one big-endian int; for example 00 00 01 E0 gives 0x000001E0, a
            // packet start with stream id 0xE0.
            int headerCode = this.packetBuffer.readInt();
            // 441 is 0x000001B9, and it ends reading.
            if (headerCode == 441) {
                return -1;
            } else {
                if (headerCode == 442) {
                    ((DefaultStreamInput) input).peekFully(this.packetBuffer.data, 0, 10, false);
                    this.packetBuffer.setPosition(9);
                    // 442 is 0x000001BA. The header is skipped as 14 bytes plus the low three bits
                    // of the tenth peeked byte; for example 0xFB there gives 3 + 14 = 17.
                    len = (this.packetBuffer.readUnsignedByte() & 7) + 14;
                    ((DefaultStreamInput) input).skip(len);
                    return 0;
                } else if (headerCode == 443) {
                    ((DefaultStreamInput) input).peekFully(this.packetBuffer.data, 0, 2, false);
                    this.packetBuffer.setPosition(0);
                    // 443 is 0x000001BB. The skip covers the two-byte length plus 6; for example
                    // 0x0012 gives 24.
                    len = this.packetBuffer.readUnsignedShort() + 6;
                    ((DefaultStreamInput) input).skip(len);
                    return 0;
                } else if (((headerCode & -256) >> 8) != 1) {
                    ((DefaultStreamInput) input).skip(1);
                    // Any value whose top three bytes are not 00 00 01 is not a start code, so one
                    // byte is skipped and the next call tries again one byte later.
                    return 0;
                } else {
                    len = headerCode & 255;
                    pesReader = this.pesTracks.get(len);
                    if (!this.foundAllTracks) {
                        if (pesReader == null) {
                            ElementaryStreamReader elementaryStreamReader = null;
                            // Id 189 (0xBD) or ids 0xC0 through 0xDF take the single audio slot,
                            // and ids 0xE0 through 0xEF take the video slot. Other ids, or a
                            // second stream of a kind already found, get no reader, and their
                            // packets are skipped.
                            if (!this.foundAudioTrack && len == 189) {
                                elementaryStreamReader = new PrivateStreamReader(null);
                                this.foundAudioTrack = true;
                            } else if (!this.foundAudioTrack && (len & 224) == 192) {
                                elementaryStreamReader = new AudioStreamReader(null);
                                this.foundAudioTrack = true;
                            } else if (!this.foundVideoTrack && (len & 240) == 224) {
                                elementaryStreamReader = new VideoStreamReader();
                                this.foundVideoTrack = true;
                            }
                            if (elementaryStreamReader != null) {
                                PayloadReader.TrackIdGenerator idGenerator = new PayloadReader.TrackIdGenerator(Integer.MIN_VALUE, len, 256);
                                elementaryStreamReader.createTracks(this.output, idGenerator);
                                // Every reader shares this demuxer's timestampAdjuster.
                                pesReader = new PesReader(elementaryStreamReader, this.timestampAdjuster);
                                this.pesTracks.put(len, pesReader);
                            }
                        }
                        // Once both kinds are found, or once the input position passes 1048576
                        // bytes, the track list is closed a single time, and no later stream gets
                        // a reader.
                        if (this.foundAudioTrack && this.foundVideoTrack || ((DefaultStreamInput) input).position > 1048576L) {
                            this.foundAllTracks = true;
                            ((ExtractorMediaPeriod) this.output).endTracks();
                        }
                    }

                    ((DefaultStreamInput) input).peekFully(this.packetBuffer.data, 0, 2, false);
                    this.packetBuffer.setPosition(0);
                    // The packet length is the two-byte field plus its 6-byte prefix; for example
                    // 0x07EC (2028) gives 2034.
                    len = this.packetBuffer.readUnsignedShort() + 6;
                    if (pesReader == null) {
                        ((DefaultStreamInput) input).skip(len);
                    } else {
                        // A packet longer than 4096 bytes gets a fresh array, for example
                        // ParsableByteArray(5000). The limit keeps the payload reader inside this
                        // packet.
                        ParsableByteArray data = len <= this.packetBuffer.data.length
                                ? this.packetBuffer : new ParsableByteArray(len);
                        data.setLimit(len);
                        ((DefaultStreamInput) input).readFully(data.data, 0, len, false);
                        // Offset 6 passes the start code and length. The next three bytes hold the
                        // PTS and DTS flags and the 8-bit header-data length.
                        data.setPosition(6);
                        data.readBytes(pesReader.pesBits.data, 0, 3);
                        pesReader.pesBits.setPosition(0);
                        pesReader.pesBits.skipBits(8);
                        pesReader.seenPts = pesReader.pesBits.readBit();
                        pesReader.seenDts = pesReader.pesBits.readBit();
                        pesReader.pesBits.skipBits(6);
                        // An 8-bit length is at most 255, the size of pesBits, so the copy below
                        // always fits.
                        pesReader.extendedHeaderLength = pesReader.pesBits.readBits(8);
                        data.readBytes(pesReader.pesBits.data, 0, pesReader.extendedHeaderLength);
                        pesReader.pesBits.setPosition(0);
                        // Packets without a PTS keep a time of 0.
                        pesReader.pesTimeUs = 0L;
                        if (pesReader.seenPts) {
                            pesReader.pesBits.skipBits(4);
                            // The 33-bit PTS is split 3 + 15 + 15 with a marker bit after each
                            // part; for example, parts 1, 2 and 1000 give (1 << 30) | (2 << 15) |
                            // 1000 = 1073808360.
                            long pts = (long) pesReader.pesBits.readBits(3);
                            pts <<= 30;
                            pesReader.pesBits.skipBits(1);
                            pts |= (long) (pesReader.pesBits.readBits(15) << 15);
                            pesReader.pesBits.skipBits(1);
                            pts |= (long) pesReader.pesBits.readBits(15);
                            pesReader.pesBits.skipBits(1);
                            // The DTS goes through the adjuster only when this reader has not yet
                            // done so since it was created or last sought, and its result is not
                            // kept.
                            if (!pesReader.timestampSet && pesReader.seenDts) {
                                pesReader.pesBits.skipBits(4);
                                long dts = (long) pesReader.pesBits.readBits(3);
                                dts <<= 30;
                                pesReader.pesBits.skipBits(1);
                                dts |= (long) (pesReader.pesBits.readBits(15) << 15);
                                pesReader.pesBits.skipBits(1);
                                dts |= (long) pesReader.pesBits.readBits(15);
                                pesReader.pesBits.skipBits(1);
                                pesReader.pesTimestampAdjuster.adjustTimestamp(dts);
                                pesReader.timestampSet = true;
                            }

                            pesReader.pesTimeUs = pesReader.pesTimestampAdjuster.adjustTimestamp(pts);
                        }

                        // The data position now sits just past the header, since 6 + 3 +
                        // extendedHeaderLength bytes have been read. The whole payload goes
                        // through a single start, consume and finish sequence.
                        pesReader.payloadReader.packetStarted(pesReader.pesTimeUs, true);
                        pesReader.payloadReader.consume(data);
                        pesReader.payloadReader.packetFinished();
                        data.setPosition(data.bytesLeft());
                    }

                    return 0;
                }
            }
        }
    }

    @Override
    public void release() {
    }

    /**
     * State for one stream: a scratch bit array for the header, the flags and time of the latest
     * packet, and whether the DTS has gone through the adjuster since creation or the last seek.
     */
    private static final class PesReader {
        public final ElementaryStreamReader payloadReader;
        public final ParsableBitArray pesBits;
        public final TimestampAdjuster pesTimestampAdjuster;
        public boolean timestampSet;
        public boolean seenPts;
        public boolean seenDts;
        public long pesTimeUs;
        public int extendedHeaderLength;

        public PesReader(ElementaryStreamReader payloadReader, TimestampAdjuster pesTimestampAdjuster) {
            this.payloadReader = payloadReader;
            this.pesTimestampAdjuster = pesTimestampAdjuster;
            // 255 bytes is the most that an 8-bit header-data length can ask for.
            byte[] data = new byte[255];
            this.pesBits = new ParsableBitArray(data, data.length);
        }
    }

    @Override
    public void init(ExtractorOutput output) {
        this.output = output;
        // Duration is unset and the stream is marked unseekable; preparation is posted to the
        // period's handler rather than run inside init.
        SeekMap.Unseekable seekMap = new SeekMap.Unseekable(TimestampAdjuster.TIME_UNSET);
        ExtractorMediaPeriod period = (ExtractorMediaPeriod) output;
        period.seekMap = seekMap;
        period.handler.post(period.prepareRunnable);
    }

    @Override
    public void seek(long position, long timeUs) {
        // Clearing the shared last timestamp and each reader's timestampSet lets the next DTS pass
        // through the adjuster again; each payload reader's own seek is called as well.
        this.timestampAdjuster.lastTimestamp = TimestampAdjuster.TIME_UNSET;

        for (int i = 0; i < this.pesTracks.size(); ++i) {
            PesReader pesReader = this.pesTracks.valueAt(i);
            pesReader.timestampSet = false;
            pesReader.payloadReader.seek();
        }

    }

    @Override
    public boolean sniff(StreamInput input) throws StreamSource.SourceException, ContentSource.ContentException, FileSource.FileException, CacheSource.CacheException, EOFException, InterruptedException {
        byte[] scratch = new byte[14];
        ((DefaultStreamInput) input).peekFully(scratch, 0, 14, false);
        // The 14 bytes must start with 0x000001BA and match fixed bit patterns at bytes 4, 6, 8, 9
        // and 12; for example, byte 4 masked with 0xC4 must equal 0x44.
        if (442 != ((scratch[0] & 255) << 24 | (scratch[1] & 255) << 16 | (scratch[2] & 255) << 8 | scratch[3] & 255)) {
            return false;
        } else if ((scratch[4] & 196) != 68) {
            return false;
        } else if ((scratch[6] & 4) != 4) {
            return false;
        } else if ((scratch[8] & 4) != 4) {
            return false;
        } else if ((scratch[9] & 1) != 1) {
            return false;
        } else if ((scratch[12] & 3) != 3) {
            return false;
        } else {
            // The low three bits of byte 13 give the stuffing to pass; for example 0xF9 skips 1
            // byte, after which the next three bytes must be 00 00 01.
            int packStuffingLength = scratch[13] & 7;

            ((DefaultStreamInput) input).advancePeekPosition(packStuffingLength, false);

            ((DefaultStreamInput) input).peekFully(scratch, 0, 3, false);

            return 1 == ((scratch[0] & 255) << 16 | (scratch[1] & 255) << 8 | scratch[2] & 255);
        }
    }
}
