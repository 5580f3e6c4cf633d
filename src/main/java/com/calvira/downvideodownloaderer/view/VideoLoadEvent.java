/*
 * An event carrying a single flag, loading, fixed when the event is built.
 */
package com.calvira.downvideodownloaderer.view;

public class VideoLoadEvent extends Event {
    public final boolean loading;

    public VideoLoadEvent(boolean loading) {
        this.loading = loading;
    }
}
