/*
 * An immutable event carrying the scrolled view and an offset, which ScrollDispatcher reads
 * through source and getPosition.
 */
package com.calvira.downvideodownloaderer.view;

import android.view.View;

/**
 * The list holding the video scrolled; position is its new scroll offset.
 */
public class ScrollEvent extends Event {
    public final View source;
    private final int position;

    public ScrollEvent(View source, int position) {
        this.source = source;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
