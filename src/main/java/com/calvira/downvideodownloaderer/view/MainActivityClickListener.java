/*
 * Debounced click listener that forwards each accepted click to MainActivity.onClick; the
 * ButterKnife base class filters out rapid repeat clicks before doClick runs.
 */
package com.calvira.downvideodownloaderer.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.calvira.downvideodownloaderer.ui.activity.MainActivity;
import com.calvira.downvideodownloaderer.ui.activity.MainActivity_ViewBinding;

public class MainActivityClickListener extends DebouncingOnClickListener {
    public final MainActivity activity;

    /**
     * The binding argument is not stored; only the activity is kept.
     */
    public MainActivityClickListener(MainActivity_ViewBinding mainActivity_ViewBinding, MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
