/*
 * Wraps the formats array as given and caches its length; indexOf matches formats by reference.
 */
package com.calvira.downvideodownloaderer.view;

/**
 * Formats of the same content at different qualities.
 */
public final class TrackGroup {
    public final int length;
    private final Format[] formats;

    public TrackGroup(Format... formats) {
        this.formats = formats;
        this.length = formats.length;
    }

    public Format getFormat(int index) {
        return formats[index];
    }

    public int indexOf(Format format) {
        for (int i = 0; i < formats.length; i++) {
            // Compares identity, not equals, so an equal but distinct Format yields -1.
            if (format == formats[i]) {
                return i;
            }
        }
        return -1;
    }
}
