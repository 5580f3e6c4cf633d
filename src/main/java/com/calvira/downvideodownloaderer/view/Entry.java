/*
 * Protobuf lite message with two string fields, parsed and built through GeneratedMessage. Every
 * operation is a case of dynamicMethod. To parse, the parser asks the default instance for a new
 * mutable Entry and then calls MERGE_FROM_STREAM on it, which fills key and value and sets a
 * presence bit for each.
 */
package com.calvira.downvideodownloaderer.view;

import java.io.IOException;

/**
 * An item of StringListMessage: string key as field 1, string value as field 2.
 */
public final class Entry extends GeneratedMessage<Entry, Entry.Builder> implements MessageLiteOrBuilder {
    public static final Entry DEFAULT_INSTANCE = new Entry();
    public static volatile Parser<Entry> PARSER;
    /**
     * Bit 1 means key was set and bit 2 means value was set; a merge checks them to tell an
     * explicit empty string from an unset field.
     */
    public int bitField0;
    public String key = "";
    public String value = "";

    @Override
    public Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                Entry other = (Entry) arg1;
                // With MergeVisitor, a field set in other replaces ours, and its presence bits are
                // then added to ours.
                key = visitor.visitString((bitField0 & 1) == 1, key, (other.bitField0 & 1) == 1, other.key);
                value = visitor.visitString((bitField0 & 2) == 2, value, (other.bitField0 & 2) == 2, other.value);
                if (visitor == MergeVisitor.MERGE) {
                    bitField0 |= other.bitField0;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                try {
                    for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
                        // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), and tag 18 is field 2
                        // with the same wire type.
                        if (tag == 10) {
                            key = input.readString();
                            bitField0 |= 1;
                        } else if (tag == 18) {
                            value = input.readString();
                            bitField0 |= 2;
                        } else if (!parseUnknownField(tag, input)) {
                            break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Errors are wrapped because dynamicMethod throws no checked exceptions;
                    // DefaultInstanceBasedParser unwraps the InvalidProtocolBufferException again.
                    throw new RuntimeException(e);
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()));
                }
                // The parsed data lives in this instance; the parser ignores this return value.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_MUTABLE_INSTANCE:
                return new Entry();
            case NEW_BUILDER:
                return new Builder();
            case GET_PARSER:
                // Double-checked locking on the volatile field creates the parser once, even when
                // several threads ask for it at the same time.
                if (PARSER == null) {
                    synchronized (Entry.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                return DEFAULT_INSTANCE;
        }
    }

    public static final class Builder extends GeneratedMessage.Builder<Entry, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
