/*
 * Protobuf-lite message with a string field 1 (name) and a repeated message field 2 (items of
 * Entry), driven through the generated-message dynamicMethod switch. The framework calls
 * dynamicMethod with a method kind. Parsing reads tags from a CodedInputStream into the fields,
 * and merging combines another instance through a visitor. The other kinds return the shared
 * immutable default, new instances, a builder or a lazily created parser. Bit 0 of bitField0
 * records whether name was set.
 */
package com.calvira.downvideodownloaderer.view;

import java.io.IOException;

public final class StringListMessage extends GeneratedMessage<StringListMessage, StringListMessage.Builder> implements
        MessageLiteOrBuilder {
    public static final StringListMessage DEFAULT_INSTANCE;
    public static volatile Parser<StringListMessage> PARSER;
    public int bitField0;
    public Internal.ProtobufList<Entry> items;
    public String name;

    public StringListMessage() {
        this.name = "";
        // Starts with the shared empty list; parsing swaps in a mutable copy before the first add.
        this.items = (Internal.ProtobufList<Entry>) (Internal.ProtobufList) ProtobufArrayList.EMPTY_LIST;
    }

    @Override
    public final Object dynamicMethod(
            GeneratedMessage.MethodToInvoke method,
            Object arg0, Object arg1) {
        Object result;

        // Branches are chosen by the enum ordinal of MethodToInvoke, so reordering that enum
        // changes which branch runs.
        switch (method.ordinal()) {
            default:
                throw new UnsupportedOperationException();
            case 0:
                return DEFAULT_INSTANCE;
            case 1:
                // Merge another message into this one
                GeneratedMessage.Visitor visitor = (GeneratedMessage.Visitor) arg0;
                StringListMessage other = (StringListMessage) arg1;
                // Both presence bits are passed so the visitor can decide which name to keep.
                this.name = visitor.visitString((this.bitField0 & 1) == 1,
                        this.name, (other.bitField0 & 1) == 1, other.name);
                this.items = visitor.visitList(this.items, other.items);
                // Only a real merge ORs in the other message's presence bits.
                if (visitor == GeneratedMessage.MergeVisitor.MERGE) {
                    this.bitField0 |= other.bitField0;
                }

                return this;
            case 2:
                // Parse fields from the input stream until the end tag
                for (boolean done = false; !done; ) {
                    try {
                        // readTag returns 0 at the end of input, which ends the loop.
                        int tag = ((CodedInputStream) arg0).readTag();
                        if (tag != 0) {
                            // Tag 10 is field 1 with the length-delimited wire type ((1 << 3) |
                            // 2); tag 18 is field 2 ((2 << 3) | 2).
                            if (tag == 10) {
                                String s = ((CodedInputStream) arg0).readString();
                                this.bitField0 |= 1;
                                this.name = s;
                            } else if (tag == 18) {
                                if (!((ProtobufArrayList) this.items).isMutable) {
                                    this.items = GeneratedMessage.mutableCopy(this.items);
                                }

                                this.items.add(((CodedInputStream) arg0).readMessage(Entry.DEFAULT_INSTANCE.getParserForType(), (ExtensionRegistryLite) arg1));
                            } else {
                                // A false return from parseUnknownField stops parsing; a true one
                                // moves to the next tag.
                                if (parseUnknownField(tag, (CodedInputStream) arg0)) {
                                    continue;
                                }

                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException ex) {
                        // Parse errors leave the method as unchecked exceptions.
                        throw new RuntimeException(ex);
                    } catch (IOException ioex) {
                        throw new RuntimeException(new InvalidProtocolBufferException(ioex.getMessage()));
                    }
                }
                result = DEFAULT_INSTANCE;
                break;
            case 3:
                ((ProtobufArrayList) this.items).isMutable = false;
                return null;
            case 4:
                result = new StringListMessage();
                break;
            case 5:
                result = new StringListMessage.Builder(null);
                break;
            case 7:
                // Get Parser
                if (PARSER == null) {
                    synchronized (StringListMessage.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessage.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            case 6:
                result = DEFAULT_INSTANCE;
                break;
        }

        return result;
    }

    static {
        DEFAULT_INSTANCE = new StringListMessage();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class Builder extends GeneratedMessage.Builder<StringListMessage, StringListMessage.Builder> implements MessageLiteOrBuilder {
        /**
         * The marker argument is unused; each builder starts from DEFAULT_INSTANCE.
         */
        public Builder(Marker unused) {
            super(DEFAULT_INSTANCE);
        }
    }
}
