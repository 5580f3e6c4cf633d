package com.calvira.downvideodownloaderer.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.calvira.downvideodownloaderer.ui.activity.MainActivity;
import com.calvira.downvideodownloaderer.ui.activity.MainActivity_ViewBinding;

/**
 * Forwards debounced clicks to MainActivity.onClick.
 */
public class WebDownloadClickListener extends DebouncingOnClickListener {
    public final MainActivity activity;

    public WebDownloadClickListener(MainActivity_ViewBinding binding, MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
