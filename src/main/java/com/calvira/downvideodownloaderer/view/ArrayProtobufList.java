package com.calvira.downvideodownloaderer.view;

import java.util.List;

/**
 * The same list as ProtobufArrayList, under the name StringListMessage reads its EMPTY_LIST by.
 */
public class ArrayProtobufList<E> extends ProtobufArrayList<E> {
    public ArrayProtobufList(List<E> list) {
        super(list);
    }
}
