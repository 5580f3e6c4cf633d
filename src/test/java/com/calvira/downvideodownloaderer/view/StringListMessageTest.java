/*
 * Checks the lite protobuf parser of StringListMessage on hand-built wire bytes. MESSAGE holds a
 * name, two Entry items and unknown fields between them; other inputs are cut short or open with
 * tag 0. Both tests go through parse, which uses the default instance's parser.
 */
package com.calvira.downvideodownloaderer.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.util.Arrays;

public class StringListMessageTest {

    /**
     * parsePartialFrom skips the initialized check that parseFrom makes, so only malformed wire
     * data makes it throw.
     */
    private static StringListMessage parse(byte[] bytes) throws InvalidProtocolBufferException {
        return StringListMessage.DEFAULT_INSTANCE.getParserForType()
                .parsePartialFrom(CodedInputStream.newInstance(bytes), ExtensionRegistryLite.getEmptyRegistry());
    }

    private static final byte[] MESSAGE = {
            0x0A, 4, 'l', 'i', 's', 't',
            0x12, 6, 0x0A, 1, 'a', 0x12, 1, '1',
            0x18, (byte) 0x96, 0x01,                      // unknown varint field 3
            0x23, 0x08, 0x01, 0x24,                       // unknown group 4 holding a varint
            0x12, 3, 0x0A, 1, 'b'};

    @Test
    public void parsesNameAndEntriesSkippingUnknownFields() throws Exception {
        StringListMessage message = parse(MESSAGE);
        assertEquals("list", message.name);
        assertEquals(2, message.items.size());
        assertEquals("a", message.items.get(0).key);
        assertEquals("1", message.items.get(0).value);
        assertEquals("b", message.items.get(1).key);
        assertEquals("", message.items.get(1).value);
        try {
            // The parsed items list rejects additions, so adding to it throws.
            message.items.add(Entry.DEFAULT_INSTANCE);
            fail("a parsed message is immutable");
        } catch (UnsupportedOperationException expected) {
        }
        // The shared default instance must still be empty, so parsing built a list of its own
        // rather than filling the default's.
        assertEquals(0, StringListMessage.DEFAULT_INSTANCE.items.size());
    }

    @Test
    public void truncatedOrZeroTagInputIsInvalid() {
        // The ten-byte prefix stops partway through MESSAGE, and field number 0 is never valid in
        // a protobuf tag, so both inputs must throw.
        for (byte[] bytes : new byte[][]{Arrays.copyOf(MESSAGE, 10), {0x00, 0x01}}) {
            try {
                parse(bytes);
                fail();
            } catch (InvalidProtocolBufferException expected) {
            }
        }
    }
}
