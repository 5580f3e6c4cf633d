/*
 * Reports whether a stream can be seeked and what its duration is; Unseekable fixes the duration
 * at construction and always answers false.
 */
package com.calvira.downvideodownloaderer.view;

/**
 * Maps times to byte positions of a stream.
 */
public interface SeekMap {
    boolean isSeekable();

    long getDurationUs();

    class Unseekable implements SeekMap {
        public final long durationUs;

        public Unseekable(long durationUs) {
            this.durationUs = durationUs;
        }

        @Override
        public boolean isSeekable() {
            return false;
        }

        @Override
        public long getDurationUs() {
            return durationUs;
        }
    }
}
