/*
 * canHandle rejects every URL, so in VideoParser's flow parse is never reached. parse is empty, so
 * no item is cached and the listener is never called.
 */
package com.calvira.downvideodownloaderer.view;

import com.calvira.downvideodownloaderer.ui.fragment.WebFragment;

/**
 * YouTube videos are not downloaded: nothing is found, so the download button shows the YouTube
 * variant of the "sorry" dialog.
 */
public class YoutubeParser extends VideoParser {

    @Override
    public boolean canHandle(String url) {
        return false;
    }

    @Override
    public void parse(WebFragment fragment, String url, VideoParser.ParseListener listener) {
    }
}
