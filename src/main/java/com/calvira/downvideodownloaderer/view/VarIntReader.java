/*
 * Holds the scratch bytes, tag stack, element buffer and counters for an element reader, and reads
 * fixed-width unsigned numbers through the 8-byte scratch.
 */
package com.calvira.downvideodownloaderer.view;

import java.io.EOFException;
import java.util.Stack;

public final class VarIntReader implements ElementReader {
    public final byte[] scratch = new byte[8];
    public final Stack<Tag> tagStack = new Stack<>();
    public final ElementBuffer parserBuffer = new ElementBuffer();
    public ElementInput binding;
    public int elementDepth;
    public long elementSize;
    public int varIntLength;

    // Reads size bytes as one big-endian unsigned value
    public final long readUnsignedInteger(StreamInput streamInput, int size) throws StreamSource.SourceException, ContentSource.ContentException, FileSource.FileException, CacheSource.CacheException, EOFException, InterruptedException {
        ((DefaultStreamInput) streamInput).readFully(this.scratch, 0, size, false);
        // size must be 0 to 8 to fit scratch; for example bytes 01 02 give 258, and 8 bytes with
        // the top bit set give a negative long.
        long j = 0L;
        for (int i = 0; i < size; i++) {
            j = (j << 8) | ((long) (this.scratch[i] & 255));
        }
        return j;
    }

    /**
     * Pairs an element id with its body length, for entries on tagStack.
     */
    static final class Tag {
        public final long bodyLength;
        public final int id;

        public Tag(int id, long bodyLength) {
            this.id = id;
            this.bodyLength = bodyLength;
        }
    }
}
