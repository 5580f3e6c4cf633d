package com.calvira.downvideodownloaderer.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.calvira.downvideodownloaderer.ui.activity.SettingActivity;
import com.calvira.downvideodownloaderer.ui.activity.SettingActivity_ViewBinding;

/**
 * Forwards clicks to the activity's or the main menu's onClick through the debouncing base, so
 * rapid repeat taps are dropped.
 */
public class SettingClickListener extends DebouncingOnClickListener {
  public final SettingActivity activity;
  public final BottomSheetMainMenu menu;

  public SettingClickListener(SettingActivity_ViewBinding target, SettingActivity activity) {
    this.activity = activity;
    this.menu = null;
  }

  public SettingClickListener(BottomSheetMainMenu_ViewBinding target, BottomSheetMainMenu menu) {
    this.activity = null;
    this.menu = menu;
  }

  @Override
  public void doClick(View view) {
    if (this.menu != null) {
      this.menu.onClick(view);
    } else {
      this.activity.onClick(view);
    }
  }
}
