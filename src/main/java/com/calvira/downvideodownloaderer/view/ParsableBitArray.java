/*
 * The cursor counts bits, not bytes: setPosition and skipBits take bit counts, and byteLimit caps
 * reads at byteLimit * 8 bits.
 */
package com.calvira.downvideodownloaderer.view;

/**
 * Reads bits from a byte array, most significant bit first.
 */
public final class ParsableBitArray {
    public byte[] data;
    public final int byteLimit;
    private int bitPosition;

    public ParsableBitArray(byte[] data, int limitBytes) {
        this.data = data;
        this.byteLimit = limitBytes;
    }

    public void setPosition(int position) {
        bitPosition = position;
    }

    public void skipBits(int numBits) {
        bitPosition += numBits;
    }

    public boolean readBit() {
        return readBits(1) == 1;
    }

    /**
     * Reads up to 32 bits as an unsigned value, e.g. 4 bits from 0xA5 give 10.
     */
    public int readBits(int numBits) {
        // The check comes before any read, so a failing read leaves the cursor where it was.
        // skipBits and setPosition are not checked.
        if (bitPosition + numBits > byteLimit * 8) {
            throw new IndexOutOfBoundsException("Reading past the limit of " + byteLimit + " bytes");
        }
        int value = 0;
        for (int i = 0; i < numBits; i++, bitPosition++) {
            // bitPosition >> 3 picks the byte and 7 - (bitPosition & 7) picks the shift, e.g.
            // position 10 reads byte 1 shifted right by 5, its third bit from the top.
            value = value << 1 | (data[bitPosition >> 3] >> (7 - (bitPosition & 7))) & 1;
        }
        return value;
    }
}
