/*
 * Every read moves position forward. limit is used only by bytesLeft, and a read past the end of
 * the array throws ArrayIndexOutOfBoundsException.
 */
package com.calvira.downvideodownloaderer.view;

/**
 * A byte array read big-endian from a position up to a limit. Positions may be set anywhere
 * within the array.
 */
public final class ParsableByteArray {
    public byte[] data;
    private int position;
    private int limit;

    public ParsableByteArray(int size) {
        this.data = new byte[size];
        this.limit = size;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public void setLimit(int limit) {
        // Both limit and position may equal data.length, one past the last byte, which marks an
        // exhausted array; negative values are rejected.
        checkInArray(limit);
        this.limit = limit;
    }

    public void setPosition(int position) {
        checkInArray(position);
        this.position = position;
    }

    private void checkInArray(int index) {
        if (index < 0 || index > data.length) {
            throw new IllegalArgumentException("Outside the array: " + index);
        }
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public int readUnsignedShort() {
        // Big-endian: bytes 0x12 then 0x34 give 0x1234, always in the range 0 to 65535.
        return readUnsignedByte() << 8 | readUnsignedByte();
    }

    public int readInt() {
        // The first short becomes the high 16 bits, so bytes 0x80 0x00 0x00 0x00 give a negative
        // int, Integer.MIN_VALUE.
        return readUnsignedShort() << 16 | readUnsignedShort();
    }

    public void readBytes(byte[] buffer, int offset, int length) {
        // System.arraycopy throws before position moves if either range is out of bounds.
        System.arraycopy(data, position, buffer, offset, length);
        position += length;
    }
}
