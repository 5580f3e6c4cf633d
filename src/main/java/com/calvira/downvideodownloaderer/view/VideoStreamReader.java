/*
 * An ElementaryStreamReader fixed to the MPEG-2 video MIME type.
 */
package com.calvira.downvideodownloaderer.view;

public class VideoStreamReader extends ElementaryStreamReader {
    public VideoStreamReader() {
        super("video/mpeg2", 2, null);
    }
}
