/*
 * Track selection over a group that keeps its chosen formats sorted by descending bitrate, each
 * paired with its index in the group.
 */
package com.calvira.downvideodownloaderer.view;

import java.util.Arrays;

/**
 * A selection of tracks of a group, ordered by bitrate, highest first.
 */
public class BaseTrackSelection implements TrackSelection {
    public final TrackGroup group;
    public final int length;
    public final int[] tracks;
    public final Format[] formats;

    public BaseTrackSelection(TrackGroup group, int... tracks) {
        this.group = group;
        this.length = tracks.length;
        this.formats = new Format[length];
        for (int i = 0; i < length; i++) {
            formats[i] = group.getFormat(tracks[i]);
        }
        // Sorting reorders formats, so tracks is rebuilt from them below and the caller's order is
        // lost. Example: tracks 0 and 1 with bitrates 500 and 900 become formats [900, 500] and
        // tracks [1, 0].
        Arrays.sort(formats, (a, b) -> b.bitrate - a.bitrate);
        this.tracks = new int[length];
        for (int i = 0; i < length; i++) {
            // indexOf maps each sorted format back to its group index, keeping tracks[i] paired
            // with formats[i].
            this.tracks[i] = group.indexOf(formats[i]);
        }
    }

    @Override
    public TrackGroup getTrackGroup() {
        return group;
    }

    @Override
    public int length() {
        return tracks.length;
    }

    @Override
    public Format getFormat(int index) {
        return formats[index];
    }

    @Override
    public int getIndexInTrackGroup(int index) {
        return tracks[index];
    }
}
