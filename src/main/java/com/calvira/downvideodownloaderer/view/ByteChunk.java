/*
 * Holds a byte array together with a separate int length value.
 */
package com.calvira.downvideodownloaderer.view;

public final class ByteChunk {

    public final byte[] data;

    public final int length;

    public ByteChunk(byte[] data, int length) {
        this.data = data;
        this.length = length;
    }
}
