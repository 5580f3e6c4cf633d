/*
 * Extends the base binding to also bind the path label, the downloaded list and the path-change
 * icon of the downloaded screen.
 */
package com.calvira.downvideodownloaderer.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvira.downvideodownloaderer.R;

public class DownloadedFragment_ViewBinding extends BaseDownloadFragment_ViewBinding {
  public DownloadedFragment target;

  public View viewChangePath;

  @UiThread
  public DownloadedFragment_ViewBinding(final DownloadedFragment target, View source) {
    // The base constructor first binds the shared selection bar, count label and ad container and
    // the select-all and delete clicks; the fields here are added on top.
    super(target, source);
    this.target = target;

    View view;
    target.mTvPath = Utils.findRequiredViewAsType(source, R.id.tv_path, "field 'mTvPath'", TextView.class);
    target.mRvDownloaded = Utils.findRequiredViewAsType(source, R.id.rv_downloaded, "field 'mRvDownloaded'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_change_path, "method 'changeBaseSdcardPath'");
    viewChangePath = view;
    // Taps on the path icon go through a debouncing listener to changeBaseSdcardPath.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeBaseSdcardPath();
      }
    });
  }

  @Override
  public void unbind() {
    // This binding keeps its own target, so unbind clears it, the fields and the listener here
    // before delegating. Calling super last lets the base clear the shared views and reject any
    // later repeat.
    DownloadedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPath = null;
    target.mRvDownloaded = null;

    viewChangePath.setOnClickListener(null);
    viewChangePath = null;

    super.unbind();
  }
}
