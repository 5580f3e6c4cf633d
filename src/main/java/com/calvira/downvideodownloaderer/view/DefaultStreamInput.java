/*
 * Wraps a StreamSource with a growable buffer that holds the bytes from the read position on.
 * Peeks fill it from the source and move only peekPosition. Reads and skips drop bytes from the
 * buffer's front and advance position. Bytes already peeked are never fetched from the source
 * again, so peeking then reading the same span costs one source read.
 */
package com.calvira.downvideodownloaderer.view;

import java.io.EOFException;
import java.util.Arrays;

/**
 * Reads a StreamSource with look-ahead. Each peek continues where the previous one ended; a read
 * or skip consumes from the read position and starts peeking from there again.
 */
public class DefaultStreamInput implements StreamInput {
    public final StreamSource source;
    /**
     * Stream position of the next byte to read.
     */
    public long position;
    /**
     * peekBuffer[0, peekLength) holds fetched bytes starting at position; peekPosition is how far
     * peeking has got, never beyond peekLength.
     */
    private byte[] peekBuffer = new byte[8192];
    private int peekLength;
    private int peekPosition;

    public DefaultStreamInput(StreamSource source, long position) {
        this.source = source;
        this.position = position;
    }

    /**
     * Returns false, with nothing peeked, if the input ends before the first byte and
     * allowEndOfInput is set; an end anywhere else throws EOFException.
     */
    public boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws StreamSource.SourceException, EOFException {
        if (!advancePeekPosition(length, allowEndOfInput)) {
            return false;
        }
        // The requested bytes are the last length bytes before the new peekPosition.
        System.arraycopy(peekBuffer, peekPosition - length, target, offset, length);
        return true;
    }

    public boolean advancePeekPosition(int length, boolean allowEndOfInput) throws StreamSource.SourceException, EOFException {
        int end = peekPosition + length;
        if (end > peekBuffer.length) {
            // The buffer at least doubles: from 8192, an end of 9000 gives 16384 and an end of
            // 20000 gives 20000.
            peekBuffer = Arrays.copyOf(peekBuffer, Math.max(end, peekBuffer.length * 2));
        }
        while (peekLength < end) {
            int read = source.read(peekBuffer, peekLength, end - peekLength);
            if (read == -1) {
                // False only if this call had no byte yet beyond what was peeked before, so a
                // partial span always throws.
                if (allowEndOfInput && peekLength == peekPosition) {
                    return false;
                }
                throw new EOFException();
            }
            peekLength += read;
        }
        peekPosition = end;
        return true;
    }

    public boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws StreamSource.SourceException, EOFException {
        // Reading starts at the read position, whatever was peeked before.
        resetPeekPosition();
        if (!peekFully(target, offset, length, allowEndOfInput)) {
            return false;
        }
        consume(length);
        return true;
    }

    public void skip(int length) throws StreamSource.SourceException, EOFException {
        resetPeekPosition();
        advancePeekPosition(length, false);
        consume(length);
    }

    public void resetPeekPosition() {
        peekPosition = 0;
    }

    private void consume(int length) {
        peekLength -= length;
        // The unread peeked bytes shift to the front, so index 0 again matches position.
        System.arraycopy(peekBuffer, length, peekBuffer, 0, peekLength);
        peekPosition = 0;
        position += length;
    }
}
