package com.calvira.downvideodownloaderer.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.calvira.downvideodownloaderer.ui.activity.SettingActivity;
import com.calvira.downvideodownloaderer.ui.activity.SettingActivity_ViewBinding;

/**
 * Forwards clicks to the activity's onClick through the debouncing base, so rapid repeat taps are
 * dropped.
 */
public class SettingClickListener extends DebouncingOnClickListener {
  public final SettingActivity activity;

  public SettingClickListener(SettingActivity_ViewBinding target, SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onClick(view);
  }
}
