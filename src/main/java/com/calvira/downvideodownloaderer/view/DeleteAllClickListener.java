package com.calvira.downvideodownloaderer.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.calvira.downvideodownloaderer.ui.activity.WebCacheActivity;
import com.calvira.downvideodownloaderer.ui.activity.WebCacheActivity_ViewBinding;

/**
 * The debouncing base drops repeated taps until it re-enables clicks.
 * Debounced click that forwards to the window's onClick. The binding argument is not kept.
 */
public class DeleteAllClickListener extends DebouncingOnClickListener {
	public final WebCacheActivity activity;
	public final BottomSheetMultiWindow window;

	public DeleteAllClickListener(final WebCacheActivity_ViewBinding binding, final WebCacheActivity activity) {
		this.activity = activity;
		this.window = null;
	}

	public DeleteAllClickListener(BottomSheetMultiWindow_ViewBinding binding, BottomSheetMultiWindow window) {
		this.activity = null;
		this.window = window;
	}

	@Override
	public void doClick(final View view) {
		if (this.window != null) {
			this.window.onClick(view);
		} else {
			this.activity.deleteAllHistories();
		}
	}
}
