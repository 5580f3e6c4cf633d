/*
 * Nests TrackIdGenerator. Its generateNewId must run before trackId or formatId are read, and
 * checkInitialized throws if it has not.
 */
package com.calvira.downvideodownloaderer.view;

/**
 * Reader of the payloads of one stream id; holds the generator of track ids.
 */
public interface PayloadReader {
    /**
     * Gives track ids first, first + increment, ... and format ids prefixed by the program number
     * when there is one.
     */
    final class TrackIdGenerator {
        private static final int ID_UNSET = Integer.MIN_VALUE;
        private final String formatIdPrefix;
        private final int firstTrackId;
        private final int trackIdIncrement;
        public int trackId = ID_UNSET;
        public String formatId;

        public TrackIdGenerator(int programNumber, int firstTrackId, int trackIdIncrement) {
            // Integer.MIN_VALUE also stands for no program number and gives an empty prefix;
            // program 5 gives "5/".
            this.formatIdPrefix = programNumber != ID_UNSET ? programNumber + "/" : "";
            this.firstTrackId = firstTrackId;
            this.trackIdIncrement = trackIdIncrement;
        }

        public void generateNewId() {
            // The first call gives firstTrackId and each later call adds the increment, e.g. first
            // 1 and increment 2 give 1, 3, 5 and format ids "5/1", "5/3", "5/5".
            trackId = trackId == ID_UNSET ? firstTrackId : trackId + trackIdIncrement;
            formatId = formatIdPrefix + trackId;
        }

        public void checkInitialized() {
            if (trackId == ID_UNSET) {
                throw new IllegalStateException("generateNewId() must be called first");
            }
        }
    }
}
