/*
 * An implementation of DefaultHolder that adds no members of its own.
 */
package com.calvira.downvideodownloaderer.view;

public class DefaultImpl implements DefaultHolder {
}
