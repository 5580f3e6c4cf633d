package com.calvira.downvideodownloaderer.view;

import java.util.List;
import java.util.RandomAccess;

/**
 * Types the lite protobuf messages share.
 */
public final class Internal {
    private Internal() {
    }

    /**
     * A repeated field; once made immutable it refuses changes, and a mutable copy is made instead.
     */
    public interface ProtobufList<E> extends List<E>, RandomAccess {
        boolean isModifiable();

        void makeImmutable();

        ProtobufList<E> mutableCopyWithCapacity(int capacity);
    }
}
