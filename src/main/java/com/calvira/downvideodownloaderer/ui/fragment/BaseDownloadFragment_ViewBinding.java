/*
 * Connects the base download fragment's fields and click handlers to views in an inflated layout,
 * and releases them again. The constructor looks up three views by id and hooks two click targets
 * to selectAll and checkToDelete; unbind reverses this and can run only once.
 */
package com.calvira.downvideodownloaderer.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvira.downvideodownloaderer.R;

public class BaseDownloadFragment_ViewBinding implements Unbinder {
  public BaseDownloadFragment target;

  public View viewSelectAll;

  public View viewDelete;

  /**
   * Each required lookup fails with an error naming the field or method when its id is absent.
   * Every subclass layout must therefore contain all five ids used here.
   */
  @UiThread
  public BaseDownloadFragment_ViewBinding(final BaseDownloadFragment target, View source) {
    this.target = target;

    View view;
    target.mLayoutSelect = Utils.findRequiredViewAsType(source, R.id.layout_select, "field 'mLayoutSelect'", ViewGroup.class);
    target.mTvSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'mTvSelectCount'", TextView.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adview, "field 'mAdView'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_select_all, "method 'selectAll'");
    viewSelectAll = view;
    // The debouncing listener filters rapid repeat taps before calling into the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_delete, "method 'checkToDelete'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkToDelete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseDownloadFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of touching the views again.
    // Subclass bindings call this after clearing their own fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutSelect = null;
    target.mTvSelectCount = null;
    target.mAdView = null;

    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
