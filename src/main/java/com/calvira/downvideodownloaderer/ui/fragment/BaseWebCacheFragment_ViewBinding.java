/*
 * Binds the recycler view of the web cache base fragment from its layout and clears it on unbind;
 * a missing rv_web_cache id makes the lookup fail.
 */
package com.calvira.downvideodownloaderer.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvira.downvideodownloaderer.R;

public class BaseWebCacheFragment_ViewBinding implements Unbinder {
  public BaseWebCacheFragment target;

  @UiThread
  public BaseWebCacheFragment_ViewBinding(BaseWebCacheFragment target, View source) {
    this.target = target;

    target.mRvCache = Utils.findRequiredViewAsType(source, R.id.rv_web_cache, "field 'mRvCache'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseWebCacheFragment target = this.target;
    // Nulling target first makes a repeated unbind throw rather than clear the field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCache = null;
  }
}
