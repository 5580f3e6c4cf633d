package com.calvira.downvideodownloaderer.view;

/**
 * The loader's listener while a presenter loads; it keeps the presenter's listener.
 */
public class LoaderCallback implements Presenter.Loader.Listener {
    public final PresenterListener listener;

    public LoaderCallback(PresenterListener listener) {
        this.listener = listener;
    }
}
