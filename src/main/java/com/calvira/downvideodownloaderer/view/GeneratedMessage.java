/*
 * Base class of the lite protobuf messages here. Each message implements every operation as one
 * case of dynamicMethod. Parsing goes through DefaultInstanceBasedParser, which gets a fresh
 * instance from the default one, merges the stream into it and makes it immutable. Builder starts
 * from a fresh instance in the same way. MergeVisitor merges field by field through visitString
 * and visitList.
 */
package com.calvira.downvideodownloaderer.view;

import java.io.IOException;

/**
 * Base of the lite protobuf messages. Each message implements its operations in dynamicMethod,
 * chosen by MethodToInvoke.
 */
public abstract class GeneratedMessage<M extends GeneratedMessage<M, B>, B extends GeneratedMessage.Builder<M, B>> {

    /**
     * arg0 and arg1 depend on the operation, for example the visitor and the other message for
     * VISIT, or the stream and the registry for MERGE_FROM_STREAM.
     */
    protected abstract Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1);

    public void makeImmutable() {
        dynamicMethod(MethodToInvoke.MAKE_IMMUTABLE, null, null);
    }

    @SuppressWarnings("unchecked")
    public final Parser<M> getParserForType() {
        return (Parser<M>) dynamicMethod(MethodToInvoke.GET_PARSER, null, null);
    }

    /**
     * Skips a field the message does not know; returns false at an end-group tag.
     */
    protected boolean parseUnknownField(int tag, CodedInputStream input) throws IOException {
        // The low three bits of a tag are the wire type, and 4 is end-group; for example, tag 28
        // (field 3, type 4) returns false without skipping anything.
        return (tag & 7) != 4 && input.skipField(tag);
    }

    protected static <E> Internal.ProtobufList<E> mutableCopy(Internal.ProtobufList<E> list) {
        // Capacity is at least 10, otherwise twice the size: a list of 3 gets 10 and a list of 8
        // gets 16.
        return list.mutableCopyWithCapacity(Math.max(10, list.size() * 2));
    }

    /**
     * Messages switch on the ordinal, so the order is fixed.
     */
    public enum MethodToInvoke {
        IS_INITIALIZED, VISIT, MERGE_FROM_STREAM, MAKE_IMMUTABLE, NEW_MUTABLE_INSTANCE, NEW_BUILDER, GET_DEFAULT_INSTANCE, GET_PARSER
    }

    public interface Visitor {
        String visitString(boolean minePresent, String mine, boolean otherPresent, String other);

        <T> Internal.ProtobufList<T> visitList(Internal.ProtobufList<T> mine, Internal.ProtobufList<T> other);
    }

    /**
     * Merges another message in: set fields replace, lists are appended.
     */
    public static class MergeVisitor implements Visitor {
        public static final MergeVisitor MERGE = new MergeVisitor();

        @Override
        public String visitString(boolean minePresent, String mine, boolean otherPresent, String other) {
            // Presence decides, not content: an other string that was set to empty still replaces
            // ours.
            return otherPresent ? other : mine;
        }

        @Override
        public <T> Internal.ProtobufList<T> visitList(Internal.ProtobufList<T> mine, Internal.ProtobufList<T> other) {
            // An empty other leaves mine untouched; a list that cannot be modified is copied with
            // extra room before the append.
            if (!other.isEmpty()) {
                if (!mine.isModifiable()) {
                    mine = mutableCopy(mine);
                }
                mine.addAll(other);
            }
            return mine;
        }
    }

    public static class DefaultInstanceBasedParser<T extends GeneratedMessage<T, ?>> implements Parser<T> {
        private final T defaultInstance;

        public DefaultInstanceBasedParser(T defaultInstance) {
            this.defaultInstance = defaultInstance;
        }

        @Override
        @SuppressWarnings("unchecked")
        public T parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // Each parse fills a new instance, so the default instance is never changed.
            T result = (T) defaultInstance.dynamicMethod(MethodToInvoke.NEW_MUTABLE_INSTANCE, null, null);
            try {
                result.dynamicMethod(MethodToInvoke.MERGE_FROM_STREAM, input, extensionRegistry);
                result.makeImmutable();
            } catch (RuntimeException e) {
                // Messages wrap checked parse errors in RuntimeException; this unwraps them so
                // callers get InvalidProtocolBufferException, and any other runtime failure is
                // rethrown as it is.
                if (e.getCause() instanceof InvalidProtocolBufferException) {
                    throw (InvalidProtocolBufferException) e.getCause();
                }
                throw e;
            }
            return result;
        }
    }

    public abstract static class Builder<M extends GeneratedMessage<M, B>, B extends Builder<M, B>> {
        protected final M instance;

        @SuppressWarnings("unchecked")
        protected Builder(M defaultInstance) {
            // Fields are set on one fresh mutable instance, not on the shared default.
            this.instance = (M) defaultInstance.dynamicMethod(MethodToInvoke.NEW_MUTABLE_INSTANCE, null, null);
        }

        /**
         * Every call returns the same instance, so changes made after build also show in a message
         * already returned.
         */
        public M build() {
            instance.makeImmutable();
            return instance;
        }
    }
}
