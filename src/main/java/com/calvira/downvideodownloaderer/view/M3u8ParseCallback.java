package com.calvira.downvideodownloaderer.view;

/**
 * Hands a parsed playlist to its registry, which downloads it; a parse failure goes to the
 * registry's error path.
 */
public class M3u8ParseCallback implements M3u8Parser.Callback {
    public final TaskRegistry taskRegistry;
    public final String url;

    public M3u8ParseCallback(TaskRegistry taskRegistry, String url) {
        this.taskRegistry = taskRegistry;
        this.url = url;
    }

    @Override
    public void onSuccess(M3u8Playlist playlist) {
        taskRegistry.start(url, playlist);
    }

    @Override
    public void onError(Throwable e) {
        taskRegistry.onError(e);
    }
}
