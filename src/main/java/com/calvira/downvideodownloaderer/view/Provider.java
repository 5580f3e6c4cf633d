/*
 * Supplies a value of type T each time get is called.
 */
package com.calvira.downvideodownloaderer.view;

public interface Provider<T> {
    T get();
}
