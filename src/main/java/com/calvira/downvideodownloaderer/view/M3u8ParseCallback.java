package com.calvira.downvideodownloaderer.view;

/**
 * Hands a parsed playlist to its registry, which downloads it; a parse failure goes to the
 * registry's error path.
 */
public class M3u8ParseCallback implements M3u8Parser.Callback {
    public final TaskRegistry taskRegistry;
    public final String url;
    // A pause or delete during the parse cancels the registry, which changes its run: the result
    // is then dropped.
    private final int run;

    public M3u8ParseCallback(TaskRegistry taskRegistry, String url) {
        this.taskRegistry = taskRegistry;
        this.url = url;
        this.run = taskRegistry.run;
    }

    @Override
    public void onSuccess(M3u8Playlist playlist) {
        if (taskRegistry.run == run) taskRegistry.start(url, playlist);
    }

    @Override
    public void onError(Throwable e) {
        if (taskRegistry.run == run) taskRegistry.onError(e);
    }
}
