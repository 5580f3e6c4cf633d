package com.calvira.downvideodownloaderer.view;

import java.nio.ByteBuffer;

/** Parses DTS headers. */
public final class DtsHeaderParser {

  /**
   * Channel counts, indexed by the 6-bit channel arrangement field of the header.
   */
  public static final int[] CHANNEL_COUNTS = {
      1,
      2,
      2,
      2,
      2,
      3,
      3,
      4,
      4,
      5,
      6,
      6,
      6,
      7,
      8,
      8
      };

  /**
   * Sample rates in Hz, indexed by the 4-bit sample rate field of the header; -1 marks invalid
   * indices.
   */
  public static final int[] SAMPLE_RATES = {
      -1, 8000, 16000, 32000, -1, -1, 11025, 22050, 44100, -1, -1, 12000, 24000, 48000, -1, -1
      };

  /**
   * Values indexed by the 5-bit rate field of the header; the bitrate is value * 1000 / 2.
   */
  public static final int[] TWICE_BITRATE_KBPS = {
      64, 112, 128, 192, 224, 256, 384, 448, 512, 640, 768, 896, 1024, 1152, 1280, 1536,
      1920, 2048, 2304, 2560, 2688, 2816, 2823, 2944, 3072, 3840, 4096, 6144, 7680};

  /**
   * Builds an audio format from the header of a DTS frame.
   *
   * @param data The data to parse, starting at the beginning of the DTS frame.
   * @param trackId          The track identifier to set on the format.
   * @param language         The language to set on the format.
   * @param drmInitData      {@link DrmInitData} to be included in the format.
   */
  public static Format parseFormat(
          byte[] data, String trackId, String language, DrmInitData drmInitData) {
    // Bit layout from the frame start: arrangement at 60 to 65, sample rate at 66 to 69, rate at
    // 70 to 74, and the 2-bit field at 85 to 86. So data needs at least 11 bytes.
    ParsableBitArray bitArray = new ParsableBitArray(data, data.length);

    bitArray.skipBits(60);

    int channelArrangement = bitArray.readBits(6);
    // A 6-bit value can reach 63, but only 16 counts exist. Higher values give -1, which the extra
    // channel can turn into 0.
    int channelCount =
        channelArrangement >= CHANNEL_COUNTS.length ? -1 : CHANNEL_COUNTS[channelArrangement];

    int sampleRateIndex = bitArray.readBits(4);
    // The 4-bit index always fits the 16 entries, and invalid ones yield -1.
    int sampleRate = SAMPLE_RATES[sampleRateIndex];

    int rate = bitArray.readBits(5);
    // Indices 29 to 31 have no entry and give -1. Index 8 gives 512 * 1000 / 2 = 256000.
    int bitrate =
        rate >= TWICE_BITRATE_KBPS.length ? -1 : (TWICE_BITRATE_KBPS[rate] * 1000) / 2;

    // A non-zero 2-bit field after the skipped bits adds one channel.
    bitArray.skipBits(10);
    boolean lfeAvailable = bitArray.readBits(2)  > 0;
    channelCount += lfeAvailable ? 1 : 0;

    return Format.createAudioSampleFormat(trackId, "audio/vnd.dts", null, bitrate,
        -1, channelCount, sampleRate, null, drmInitData, 0, language);
  }

  /**
   * Reads the 7-bit field spanning bytes 4 and 5 after the buffer's position and returns
   * (value + 1) * 32.
   *
   * @param buffer The buffer whose position is the start of the DTS frame.
   */
  public static int getSampleCount(ByteBuffer buffer) {
    // Absolute gets, so the buffer position is unchanged.
    int firstByteOffset = buffer.position();
    int highBits = (buffer.get(firstByteOffset + 4) & 0x01) << 6;
    // Results run from 32 to 4096. Byte 4 low bit set with byte 5 of 0xFC gives 127, and (127 + 1)
    // * 32 = 4096.
    return (((buffer.get(firstByteOffset + 5) & 0xFC) >> 2 | highBits) + 1) * 32;
  }

  /**
   * Reads the 14-bit field spanning bytes 5 to 7 of the header and returns value + 1.
   *
   * @param data The data to parse, starting at the beginning of the DTS frame.
   */
  public static int getFrameSize(byte[] data) {
    // Masking with 0xFF stops a negative byte from sign-extending. Needs at least 8 bytes.
    int highBits = (data[5] & 0x03) << 12 | (data[6] & 0xFF) << 4;
    return ((data[7] & 0xF0) >> 4 | highBits) + 1;
  }

  /**
   * Reads the 7-bit field spanning bytes 4 and 5 of the header and returns (value + 1) * 32.
   *
   * @param frameHeader The header to the frame.
   */
  public static int getSampleCount(byte[] frameHeader) {
    // Same as getSampleCount(ByteBuffer), read from index 0. Needs at least 6 bytes.
    int highBits = (frameHeader[4] & 0x01) << 6;
    return (((frameHeader[5] & 0xFC) >> 2 | highBits) + 1) * 32;
  }
}
