/*
 * Builds DTS core headers bit by bit and checks how DtsHeaderParser maps their fields to a Format
 * and a frame size.
 */
package com.calvira.downvideodownloaderer.view;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DtsHeaderParserTest {

    /**
     * Writes the low count bits of value, most significant first, starting at bit position, where
     * bit 0 is the top bit of data[0]. It only sets bits, so data must start as zeros.
     */
    private static void setBits(byte[] data, int position, int count, int value) {
        for (int i = 0; i < count; i++, position++) {
            if ((value >> (count - 1 - i) & 1) == 1) {
                data[position / 8] |= (byte) (0x80 >> (position % 8));
            }
        }
    }

    private static byte[] header(int arrangement, int sampleRateIndex, int rate, int lfe) {
        byte[] data = new byte[11];
        setBits(data, 60, 6, arrangement);
        setBits(data, 66, 4, sampleRateIndex);
        setBits(data, 70, 5, rate);
        setBits(data, 85, 2, lfe);
        return data;
    }

    @Test
    public void parsesChannelsSampleRateAndBitrate() {
        // Arrangement 9 with LFE 1 gives 6 channels, index 13 gives 48000 Hz and rate code 8 gives
        // 256000 bits/s.
        Format format = DtsHeaderParser.parseFormat(header(9, 13, 8, 1), "1", "en", null);
        assertEquals("audio/vnd.dts", format.mimeType);
        assertEquals(6, format.channelCount);
        assertEquals(48000, format.sampleRate);
        assertEquals(256000, format.bitrate);
        assertEquals("en", format.language);
    }

    @Test
    public void outOfTableValuesGiveUnset() {
        Format format = DtsHeaderParser.parseFormat(header(20, 0, 30, 0), "1", null, null);
        assertEquals(-1, format.channelCount);
        assertEquals(-1, format.sampleRate);
        assertEquals(-1, format.bitrate);
    }

    @Test
    public void frameSizeReadsAllFourteenBits() {
        byte[] data = new byte[8];
        setBits(data, 46, 14, 6143);
        // The value 6143 in bits 46 to 59 comes back plus one, as 6144.
        assertEquals(6144, DtsHeaderParser.getFrameSize(data));
    }
}
