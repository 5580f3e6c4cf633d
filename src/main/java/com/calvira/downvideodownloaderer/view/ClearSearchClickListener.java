/*
 * Debounced clear handler shared by two screens; the constructor that ran decides which one it
 * clears.
 */
package com.calvira.downvideodownloaderer.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.calvira.downvideodownloaderer.ui.activity.MainActivity;
import com.calvira.downvideodownloaderer.ui.activity.MainActivity_ViewBinding;

/**
 * Forwards debounced clicks on the clear icon to the owner's clearSearch: the activity's edit bar
 * or the home view's search box.
 */
public class ClearSearchClickListener extends DebouncingOnClickListener {
    public MainActivity activity;
    public WebHomeView homeView;

    public ClearSearchClickListener(MainActivity_ViewBinding binding, MainActivity activity) {
        this.activity = activity;
    }

    public ClearSearchClickListener(WebHomeView_ViewBinding binding, WebHomeView homeView) {
        this.homeView = homeView;
    }

    @Override
    public void doClick(View view) {
        // Each instance has only one of the two fields set: the WebHomeView constructor leaves
        // activity null and the MainActivity one leaves homeView null, so this null check picks
        // the target.
        if (homeView != null) {
            homeView.clearSearch();
        } else {
            activity.clearSearch();
        }
    }
}
