package com.calvira.downvideodownloaderer.view;

/**
 * Hands a parsed playlist to its registry, which downloads it; a parse failure goes to the
 * registry's error path.
 */
public class M3u8ParseCallback implements M3u8Parser.Callback {
    public final M3u8DownloadTask m3u8Task;
    public final String url;
    // A pause or delete during the parse cancels the registry, which changes its run: the result
    // is then dropped.
    private final int run;

    public M3u8ParseCallback(M3u8DownloadTask m3u8Task, String url) {
        this.m3u8Task = m3u8Task;
        this.url = url;
        // Read in the constructor, so the callback must be made before parsing begins for a cancel
        // during the parse to be noticed.
        this.run = m3u8Task.run;
    }

    @Override
    public void onSuccess(M3u8Playlist playlist) {
        // start itself also ignores the playlist if a run is already going.
        if (m3u8Task.run == run) m3u8Task.start(url, playlist);
    }

    @Override
    public void onError(Throwable e) {
        if (m3u8Task.run == run) m3u8Task.onError(e);
    }
}
