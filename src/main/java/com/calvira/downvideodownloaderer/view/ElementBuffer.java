package com.calvira.downvideodownloaderer.view;

/**
 * Reader of the variable-length integers of an EBML stream, held by VarIntReader; the element
 * sizes it would read are not used here.
 */
public final class ElementBuffer {
}
