/*
 * Reads a T from a CodedInputStream using an extension registry; bad input throws
 * InvalidProtocolBufferException.
 */
package com.calvira.downvideodownloaderer.view;

public interface Parser<T> {
    T parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;
}
