/*
 * Reads bytes into a slice of the caller's buffer until read returns -1; failures surface as
 * SourceException, an IOException subtype carrying a message.
 */
package com.calvira.downvideodownloaderer.view;

import java.io.IOException;

/**
 * A source of bytes.
 */
public interface StreamSource {
    /**
     * Reads up to length bytes; returns how many were read, or -1 at the end.
     */
    int read(byte[] buffer, int offset, int length) throws SourceException;

    class SourceException extends IOException {
        public SourceException(String message) {
            super(message);
        }
    }
}
