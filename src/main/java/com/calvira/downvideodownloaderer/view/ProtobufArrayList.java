/*
 * Wraps a List and checks every write through ensureIsMutable, so after makeImmutable any add, set
 * or remove throws UnsupportedOperationException while reads still work. The shared EMPTY_LIST is
 * frozen once, when the class loads.
 */
package com.calvira.downvideodownloaderer.view;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * A repeated field backed by an ArrayList.
 */
public class ProtobufArrayList<E> extends AbstractList<E> implements Internal.ProtobufList<E> {
    public static final ProtobufArrayList<Object> EMPTY_LIST = new ProtobufArrayList<>(new ArrayList<>(0));

    static {
        EMPTY_LIST.makeImmutable();
    }

    private final List<E> list;
    public boolean isMutable = true;

    public ProtobufArrayList(List<E> list) {
        this.list = list;
    }

    @Override
    public E get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public void add(int index, E element) {
        ensureIsMutable();
        list.add(index, element);
        // modCount is raised so that iterators from AbstractList fail fast after a structural
        // change.
        modCount++;
    }

    @Override
    public E set(int index, E element) {
        ensureIsMutable();
        // set is not a structural change, so modCount stays the same.
        return list.set(index, element);
    }

    @Override
    public E remove(int index) {
        ensureIsMutable();
        modCount++;
        return list.remove(index);
    }

    private void ensureIsMutable() {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public boolean isModifiable() {
        return isMutable;
    }

    @Override
    public void makeImmutable() {
        isMutable = false;
    }

    @Override
    public ProtobufArrayList<E> mutableCopyWithCapacity(int capacity) {
        // The capacity is at least the current size, e.g. asking for 2 on a 5-element list still
        // allocates 5. The copy is always mutable, even when copied from EMPTY_LIST.
        List<E> copy = new ArrayList<>(Math.max(capacity, list.size()));
        copy.addAll(list);
        return new ProtobufArrayList<>(copy);
    }
}
