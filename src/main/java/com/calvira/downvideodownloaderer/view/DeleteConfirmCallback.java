/*
 * A confirm-only dialog callback. It removes the given rows through the options view's adapter and
 * posts downloadStateChanged.
 */
package com.calvira.downvideodownloaderer.view;

import com.lzy.okgo.model.Progress;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * After the options popup's delete dialog has deleted the download, takes its row out of the list.
 */
public final class DeleteConfirmCallback extends AppDialog.NoOpDialogCallback {
    private final DownloadedOptionsView view;
    private final List<Progress> items;

    public DeleteConfirmCallback(DownloadedOptionsView view, List<Progress> items) {
        this.view = view;
        this.items = items;
    }

    @Override
    public void onConfirm() {
        DownloadedOptionsView.getAdapter(view).removeItems(items);
        // The message and flag are the same as DeleteCallback's, so subscribers treat both deletes
        // alike.
        EventBus.getDefault().post(new EventMessage("downloadStateChanged", true));
    }
}
