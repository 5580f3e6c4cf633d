/*
 * Extends the base binding for the downloading screen: it binds the list and the confirmation bar
 * and routes the bar's cancel and delete taps to hideConfirmDeleteLayout and deleteItems.
 */
package com.calvira.downvideodownloaderer.ui.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvira.downvideodownloaderer.R;

public class DownloadingFragment_ViewBinding extends BaseDownloadFragment_ViewBinding {
  public DownloadingFragment target;

  public View viewCancel;

  public View viewConfirmDelete;

  @UiThread
  public DownloadingFragment_ViewBinding(final DownloadingFragment target, View source) {
    // The base constructor binds the shared selection bar and its clicks first, so the layout must
    // contain those ids as well as the four here.
    super(target, source);
    this.target = target;

    View view;
    target.mRvDownloading = Utils.findRequiredViewAsType(source, R.id.rv_downloading, "field 'mRvDownloading'", RecyclerView.class);
    target.mLayoutConfirmDelete = Utils.findRequiredViewAsType(source, R.id.layout_confirm_delete, "field 'mLayoutConfirmDelete'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'hideConfirmDeleteLayout'");
    viewCancel = view;
    // Both taps use debouncing listeners, which filter rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hideConfirmDeleteLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'deleteItems'");
    viewConfirmDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteItems();
      }
    });
  }

  @Override
  public void unbind() {
    DownloadingFragment target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvDownloading = null;
    target.mLayoutConfirmDelete = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirmDelete.setOnClickListener(null);
    viewConfirmDelete = null;

    // Super runs last, so the base releases the shared views after this screen's own.
    super.unbind();
  }
}
