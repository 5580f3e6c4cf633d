/*
 * Immutable track description made by a full constructor or by text and audio factories that fill
 * the fields they do not use with -1 or null. Demuxers and stream readers pass it to a
 * TrackOutput.
 */
package com.calvira.downvideodownloaderer.view;

import java.util.Collections;
import java.util.List;

/**
 * An immutable description of a media track; int values that are not set are -1.
 */
public final class Format {
    public final String id;
    public final String mimeType;
    public final String codecs;
    public final String language;
    public final int bitrate;
    public final int maxInputSize;
    public final int channelCount;
    public final int sampleRate;
    public final int selectionFlags;
    public final int accessibilityChannel;
    public final List<byte[]> initializationData;
    public final DrmInitData drmInitData;

    /**
     * The parameter order does not match the field order: selectionFlags, language and
     * accessibilityChannel come after drmInitData.
     */
    public Format(String id, String mimeType, String codecs, int bitrate, int maxInputSize, int channelCount, int sampleRate, List<byte[]> initializationData, DrmInitData drmInitData, int selectionFlags, String language, int accessibilityChannel) {
        this.id = id;
        this.mimeType = mimeType;
        this.codecs = codecs;
        this.bitrate = bitrate;
        this.maxInputSize = maxInputSize;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
        // A null list becomes an empty one, so readers never need a null check on
        // initializationData.
        this.initializationData = initializationData == null ? Collections.<byte[]>emptyList() : initializationData;
        this.drmInitData = drmInitData;
        this.selectionFlags = selectionFlags;
        this.language = language;
        this.accessibilityChannel = accessibilityChannel;
    }

    /**
     * Size, channel count and sample rate are -1; initialization data is null and so becomes an
     * empty list.
     */
    public static Format createTextFormat(String id, String mimeType, String codecs, int bitrate, int selectionFlags, String language, int accessibilityChannel, DrmInitData drmInitData) {
        return new Format(id, mimeType, codecs, bitrate, -1, -1, -1, null, drmInitData, selectionFlags, language, accessibilityChannel);
    }

    /**
     * The accessibility channel is always -1 for audio.
     */
    public static Format createAudioSampleFormat(String id, String mimeType, String codecs, int bitrate, int maxInputSize, int channelCount, int sampleRate, List<byte[]> initializationData, DrmInitData drmInitData, int selectionFlags, String language) {
        return new Format(id, mimeType, codecs, bitrate, maxInputSize, channelCount, sampleRate, initializationData, drmInitData, selectionFlags, language, -1);
    }
}
