/*
 * A confirm-only dialog callback. It removes the given download rows from the fragment's adapter
 * and posts a downloadStateChanged message on the default EventBus.
 */
package com.calvira.downvideodownloaderer.view;

import com.calvira.downvideodownloaderer.ui.fragment.DownloadedFragment;
import com.lzy.okgo.model.Progress;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * After the delete dialog has deleted the selected downloads, takes their rows out of the list.
 */
public final class DeleteCallback extends AppDialog.NoOpDialogCallback {
    private final DownloadedFragment fragment;
    private final ArrayList<Progress> items;

    public DeleteCallback(DownloadedFragment fragment, ArrayList<Progress> items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onConfirm() {
        fragment.adapter.removeItems(items);
        // True: the rows are already gone, so the lists are not reloaded.
        EventBus.getDefault().post(new EventMessage("downloadStateChanged", true));
    }
}
