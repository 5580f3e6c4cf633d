package com.calvira.downvideodownloaderer.view;

/**
 * A chosen subset of a TrackGroup. Indices run over the selection, and getIndexInTrackGroup maps
 * each one back to the group. The factory builds a selection from a group and an array of track
 * indices.
 */
public interface TrackSelection {
    TrackGroup getTrackGroup();

    int length();

    Format getFormat(int index);

    int getIndexInTrackGroup(int index);

    interface TrackSelectionFactory {
        TrackSelection createTrackSelection(TrackGroup group, int[] tracks);
    }
}
