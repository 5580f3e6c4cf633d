/*
 * Collects in memory the formats, sample bytes, times and sizes that a demuxer writes per track.
 * Tracks are created on demand by id. endTracks marks the set of tracks complete and posts a check
 * to the main thread, which sets prepared once a seek map is also present.
 */
package com.calvira.downvideodownloaderer.view;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the tracks a demuxer outputs in memory. It is prepared once the demuxer has ended its
 * tracks and set the seek map.
 */
public class ExtractorMediaPeriod implements ExtractorOutput {
    /**
     * Bound to the main looper, so the prepare check always runs on the main thread, whatever
     * thread calls endTracks.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final SparseArray<Track> tracks = new SparseArray<>();
    /**
     * Kept as one instance so every post in endTracks runs the same prepare check.
     */
    public final Runnable prepareRunnable = this::maybeFinishPrepare;
    public SeekMap seekMap;
    public boolean tracksBuilt;
    public boolean prepared;

    @Override
    public TrackOutput track(int id, int type) {
        // A second call with the same id returns the existing track, and the type from the first
        // call is kept.
        Track track = tracks.get(id);
        if (track == null) {
            track = new Track(type);
            tracks.put(id, track);
        }
        return track;
    }

    public void endTracks() {
        tracksBuilt = true;
        handler.post(prepareRunnable);
    }

    private void maybeFinishPrepare() {
        // Runs only when endTracks posts it; both a seek map and built tracks are needed, so a
        // null seekMap at that moment leaves prepared false.
        prepared = seekMap != null && tracksBuilt;
    }

    public static final class Track implements TrackOutput {
        public final int type;
        public Format format;
        public final ByteArrayOutputStream data = new ByteArrayOutputStream();
        public final List<Long> sampleTimesUs = new ArrayList<>();
        public final List<Integer> sampleSizes = new ArrayList<>();

        public Track(int type) {
            this.type = type;
        }

        @Override
        public void format(Format format) {
            this.format = format;
        }

        @Override
        public void sampleData(ParsableByteArray source, int length) {
            // Copies exactly length bytes and moves the source past them, so the source must hold
            // at least that many.
            byte[] bytes = new byte[length];
            source.readBytes(bytes, 0, length);
            data.write(bytes, 0, length);
        }

        /**
         * Only time and size are kept, and flags and offset are ignored; sample bytes are stored
         * end to end, so sizes 100 then 50 mean data bytes 0 to 99 and 100 to 149.
         */
        @Override
        public void sampleMetadata(long timeUs, int flags, int size, int offset) {
            sampleTimesUs.add(timeUs);
            sampleSizes.add(size);
        }
    }
}
