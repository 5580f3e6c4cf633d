/*
 * Runs when the rename dialog is confirmed and refreshes the affected list row, finding the
 * adapter and the Progress through DownloadedOptionsView.
 */
package com.calvira.downvideodownloaderer.view;

import com.calvira.downvideodownloaderer.adapter.RecyclerDownloadedAdapter;

/**
 * After a rename, which changes the row's Progress in place, redraws that row.
 */
public final class RenameCallback extends AppDialog.NoOpDialogCallback {
    private final DownloadedOptionsView view;

    public RenameCallback(DownloadedOptionsView view) {
        this.view = view;
    }

    @Override
    public void onConfirm() {
        RecyclerDownloadedAdapter adapter = DownloadedOptionsView.getAdapter(view);
        int position = adapter.getData().indexOf(DownloadedOptionsView.getProgress(view));
        // indexOf compares with equals; if the Progress is no longer listed, the -1 result falls
        // back to redrawing every row.
        if (position != -1) {
            adapter.notifyItemChanged(position);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
