package com.calvira.downvideodownloaderer.view;

import java.util.ArrayList;
import java.util.List;

/**
 * The segments of a media playlist, in play order, with absolute URLs.
 */
public class M3u8Playlist {
    public final List<Segment> segments = new ArrayList<>();

    public static class Segment {
        public String url;
        // Null when the segment is not encrypted; else the AES-128 key's URL.
        public String keyUrl;
        // Null when the key line gives no IV: the media sequence number is used instead.
        public byte[] iv;
        /**
         * Counted up from the playlist's media sequence value, or from 0 when it has none.
         */
        public long sequence;
    }
}
