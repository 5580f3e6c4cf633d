/*
 * A mutable long that can be passed around and written in place, e.g. to hand a position back
 * through an argument.
 */
package com.calvira.downvideodownloaderer.view;

public final class PositionHolder {
    public long position;
}
