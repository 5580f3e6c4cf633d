/*
 * Minimal protobuf decoder over an in-memory array: position moves forward as fields are read, and
 * limit bounds how far reads may go. readMessage narrows limit to one embedded message, so readTag
 * reports 0 at its end, and restores it afterwards, which lets parsers nest. Every length is
 * checked against limit, so a short or corrupt input raises InvalidProtocolBufferException instead
 * of reading past the end.
 */
package com.calvira.downvideodownloaderer.view;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Reads protobuf wire-format fields from a byte array.
 */
public final class CodedInputStream {
    private final byte[] buffer;
    private int position;
    /**
     * Starts at the array's end; only readMessage changes it.
     */
    private int limit;

    private CodedInputStream(byte[] buffer) {
        this.buffer = buffer;
        this.limit = buffer.length;
    }

    public static CodedInputStream newInstance(byte[] buffer) {
        return new CodedInputStream(buffer);
    }

    /**
     * Returns the next field tag, or 0 at the end of the input or of the current message.
     */
    public int readTag() throws IOException {
        if (position == limit) {
            return 0;
        }
        // The low 3 bits are the wire type and the rest the field number, so field 1 with wire
        // type 2 arrives as tag 10.
        int tag = (int) readRawVarint64();
        // Field number 0 is invalid in protobuf, and a tag of 0 would also be mistaken for the end
        // marker.
        if (tag >>> 3 == 0) {
            throw new InvalidProtocolBufferException("Protocol message contained an invalid tag (zero).");
        }
        return tag;
    }

    public String readString() throws IOException {
        return new String(readRawBytes((int) readRawVarint64()), StandardCharsets.UTF_8);
    }

    public <T> T readMessage(Parser<T> parser, ExtensionRegistryLite extensionRegistry) throws IOException {
        int length = (int) readRawVarint64();
        // Checked against the remaining bytes, so a bad length cannot reach past the outer limit.
        if (length < 0 || length > limit - position) {
            throw truncated();
        }
        int oldLimit = limit;
        limit = position + length;
        T message = parser.parsePartialFrom(this, extensionRegistry);
        // The parser must consume exactly length bytes; stopping early or late is reported as a
        // truncated message.
        if (position != limit) {
            throw truncated();
        }
        limit = oldLimit;
        return message;
    }

    /**
     * Skips the field of this tag; returns false if the tag ends a group.
     */
    public boolean skipField(int tag) throws IOException {
        // Wire types: 0 varint, 1 fixed 8 bytes, 2 length-delimited, 3 group start, 4 group end, 5
        // fixed 4 bytes.
        switch (tag & 7) {
            case 0:
                readRawVarint64();
                return true;
            case 1:
                readRawBytes(8);
                return true;
            case 2:
                readRawBytes((int) readRawVarint64());
                return true;
            case 3:
                int next;
                do {
                    next = readTag();
                } while (next != 0 && skipField(next));
                // A group started by field 2, tag 19, must end with tag 20: the same field number
                // with wire type 4.
                if (next != ((tag >>> 3) << 3 | 4)) {
                    throw new InvalidProtocolBufferException("Protocol message end-group tag did not match expected tag.");
                }
                return true;
            case 4:
                return false;
            case 5:
                readRawBytes(4);
                return true;
            default:
                throw new InvalidProtocolBufferException("Protocol message tag had invalid wire type.");
        }
    }

    private long readRawVarint64() throws IOException {
        long result = 0;
        // Seven bits per byte, lowest first, while the top bit says more follow: bytes 0xAC 0x02
        // give 0x2C + 2 * 128 = 300. Ten bytes with the top bit set reach 64 bits and are
        // malformed.
        for (int shift = 0; shift < 64; shift += 7) {
            if (position == limit) {
                throw truncated();
            }
            byte b = buffer[position++];
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new InvalidProtocolBufferException("CodedInputStream encountered a malformed varint.");
    }

    private byte[] readRawBytes(int size) throws IOException {
        if (size < 0 || size > limit - position) {
            throw truncated();
        }
        position += size;
        // Copies the range, so callers get bytes that do not share the buffer.
        return Arrays.copyOfRange(buffer, position - size, position);
    }

    private static InvalidProtocolBufferException truncated() {
        return new InvalidProtocolBufferException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
    }
}
