package com.calvira.downvideodownloaderer.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.calvira.downvideodownloaderer.ui.activity.MainActivity;
import com.calvira.downvideodownloaderer.ui.activity.MainActivity_ViewBinding;

/**
 * Forwards debounced clicks on the clear icon to the owner's clearSearch.
 */
public class ClearSearchClickListener extends DebouncingOnClickListener {
    public MainActivity activity;

    public ClearSearchClickListener(MainActivity_ViewBinding binding, MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.clearSearch();
    }
}
