package com.calvira.downvideodownloaderer.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.calvira.downvideodownloaderer.ui.activity.WebCacheActivity;
import com.calvira.downvideodownloaderer.ui.activity.WebCacheActivity_ViewBinding;

/**
 * Back icon: closes the history and bookmarks screen, or hands the click to the window sheet.
 */
public class BackClickListener extends DebouncingOnClickListener {
    public final WebCacheActivity activity;
    public final BottomSheetMultiWindow window;

    public BackClickListener(WebCacheActivity_ViewBinding binding, WebCacheActivity activity) {
        this.activity = activity;
        this.window = null;
    }

    public BackClickListener(BottomSheetMultiWindow_ViewBinding binding, BottomSheetMultiWindow window) {
        this.activity = null;
        this.window = window;
    }

    @Override
    public void doClick(View view) {
        if (this.window != null) {
            this.window.onClick(view);
        } else {
            this.activity.finish();
        }
    }
}
