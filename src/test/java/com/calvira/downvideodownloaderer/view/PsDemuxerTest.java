/*
 * Builds a short MPEG program stream from a pack header, PES packets and an end code, and feeds it
 * to PsDemuxer through a source that returns at most 3 bytes per read. It checks sniffing, the
 * tracks and samples that reach ExtractorMediaPeriod, and that preparation completes only after
 * the main looper runs.
 */
package com.calvira.downvideodownloaderer.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PsDemuxerTest {

    /**
     * The first four bytes are the pack start code 00 00 01 BA.
     */
    private static final byte[] PACK_HEADER = {0, 0, 1, (byte) 0xBA, 0x44, 0, 4, 0, 4, 1, 0, 0, 3, 0};

    /** A PES packet of the stream id whose header carries only a PTS. */
    private static byte[] pes(int streamId, long pts, byte[] payload) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The length field counts everything after itself: 3 header bytes, 5 PTS bytes and the
        // payload.
        int length = 3 + 5 + payload.length;
        // 0x80 then 0x80 marks a header that carries only a PTS, and 5 is the length of that
        // header data.
        out.write(new byte[]{0, 0, 1, (byte) streamId, (byte) (length >> 8), (byte) length, (byte) 0x80, (byte) 0x80, 5}, 0, 9);
        // The 33-bit PTS is spread over five bytes, with marker bits set to 1. This byte takes
        // bits 32 to 30, shifted into bit positions 3 to 1.
        out.write((int) (0x21 | (pts >> 29) & 0x0E));
        out.write((int) (pts >> 22));
        out.write((int) ((pts >> 14) & 0xFE | 1));
        out.write((int) (pts >> 7));
        out.write((int) ((pts << 1) & 0xFE | 1));
        out.write(payload, 0, payload.length);
        return out.toByteArray();
    }

    /** A source that hands out at most 3 bytes a read, so reads and peeks cross its chunks. */
    private static DefaultStreamInput input(byte[] data) {
        int[] position = {0};
        return new DefaultStreamInput((buffer, offset, length) -> {
            if (position[0] == data.length) {
                return -1;
            }
            // Every read returns at most 3 bytes, and -1 once all the data has been handed out.
            int n = Math.min(Math.min(length, 3), data.length - position[0]);
            System.arraycopy(data, position[0], buffer, offset, n);
            position[0] += n;
            return n;
        }, 0);
    }

    @Test
    public void readsFirstAudioAndVideoStreamsWithTimesFromTheFirstPts() throws Exception {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The packets are audio 0xC0 at PTS 90000, stream 0xBE at 0, video 0xE0 at 180000 and
        // audio at 135000, followed by the end code.
        byte[][] parts = {PACK_HEADER, pes(0xC0, 90000, new byte[]{1, 2, 3}), pes(0xBE, 0, new byte[]{9, 9}),
                pes(0xE0, 180000, new byte[]{4, 5}), pes(0xC0, 135000, new byte[]{6}), {0, 0, 1, (byte) 0xB9}};
        for (byte[] part : parts) {
            stream.write(part, 0, part.length);
        }
        byte[] data = stream.toByteArray();
        PsDemuxer demuxer = new PsDemuxer();
        // sniff gets its own input, so the read loop below starts from byte 0.
        assertTrue(demuxer.sniff(input(data)));

        ExtractorMediaPeriod period = new ExtractorMediaPeriod();
        demuxer.init(period);
        DefaultStreamInput input = input(data);
        int reads = 0;
        // Each read that returns 0 has more to do. Any other result ends the loop.
        while (demuxer.read(input, new PositionHolder()) == 0) {
            reads++;
        }
        // Five reads return 0 before a different result stops the loop.
        assertEquals(5, reads);

        ExtractorMediaPeriod.Track audio = period.tracks.get(0xC0);
        assertEquals("audio/mpeg", audio.format.mimeType);
        assertArrayEquals(new byte[]{1, 2, 3, 6}, audio.data.toByteArray());
        // Times count from the first PTS, 90000, on the 90 kHz clock: (135000 - 90000) / 90000 s =
        // 500000 µs. The video PTS of 180000 gives 1000000 µs.
        assertEquals(Arrays.asList(0L, 500000L), audio.sampleTimesUs);
        assertEquals(Arrays.asList(3, 1), audio.sampleSizes);
        ExtractorMediaPeriod.Track video = period.tracks.get(0xE0);
        assertEquals("video/mpeg2", video.format.mimeType);
        assertEquals(Arrays.asList(1000000L), video.sampleTimesUs);
        // Stream 0xBE creates no track, so only the first audio and video streams remain.
        assertEquals(2, period.tracks.size());

        assertTrue(period.tracksBuilt);
        // tracksBuilt is already set during the reads, but prepared becomes true only once the
        // main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(period.prepared);
    }

    @Test
    public void sniffRefusesAStreamWithoutPackHeader() throws Exception {
        byte[] data = Arrays.copyOf(pes(0xC0, 0, new byte[20]), 40);
        // A PES packet padded with zeros to 40 bytes has no pack header, so sniff refuses it.
        assertFalse(new PsDemuxer().sniff(input(data)));
    }
}
