package com.calvira.downvideodownloaderer.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.calvira.downvideodownloaderer.ui.activity.MainActivity;
import com.calvira.downvideodownloaderer.ui.activity.MainActivity_ViewBinding;

/**
 * Forwards clicks to MainActivity.onClick; the base class drops repeat clicks before doClick.
 */
public class MainActivityClickListener2 extends DebouncingOnClickListener {
  public final MainActivity activity;

  public MainActivityClickListener2(MainActivity_ViewBinding binding, MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
