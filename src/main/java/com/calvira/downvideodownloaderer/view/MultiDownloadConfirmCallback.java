/*
 * Dialog callback that, on confirm, calls MultiDownloadListener.notifyOwner with the owner given
 * at construction.
 */
package com.calvira.downvideodownloaderer.view;

public class MultiDownloadConfirmCallback extends AppDialog.NoOpDialogCallback {
  public final MultiDownloadListener owner;

  public MultiDownloadConfirmCallback(MultiDownloadListener owner) {
    this.owner = owner;
  }

  @Override
  public void onConfirm() {
    MultiDownloadListener.notifyOwner(owner);
  }
}
