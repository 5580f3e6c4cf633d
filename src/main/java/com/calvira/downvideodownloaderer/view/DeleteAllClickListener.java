package com.calvira.downvideodownloaderer.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.calvira.downvideodownloaderer.ui.activity.WebCacheActivity;
import com.calvira.downvideodownloaderer.ui.activity.WebCacheActivity_ViewBinding;

/**
 * The debouncing base drops repeated taps until it re-enables clicks.
 */
public class DeleteAllClickListener extends DebouncingOnClickListener {
	public final WebCacheActivity activity;

	public DeleteAllClickListener(final WebCacheActivity_ViewBinding binding, final WebCacheActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doClick(final View view) {
		this.activity.deleteAllHistories();
	}
}
