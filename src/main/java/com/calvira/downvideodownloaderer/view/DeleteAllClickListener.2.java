package com.calvira.downvideodownloaderer.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click that forwards to the window's onClick. The binding argument is not kept.
 */
public class DeleteAllClickListener extends DebouncingOnClickListener {
  public final BottomSheetMultiWindow window;

  public DeleteAllClickListener(BottomSheetMultiWindow_ViewBinding binding, BottomSheetMultiWindow window) {
    this.window = window;
  }

  @Override
  public void doClick(View view) {
    this.window.onClick(view);
  }
}
