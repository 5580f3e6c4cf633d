/*
 * Butter Knife's DebouncingOnClickListener drops clicks that come too close together and passes
 * the rest to doClick, which runs performSearch on the target.
 */
package com.calvira.downvideodownloaderer.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The home search icon runs the home view's search. The binding argument is not kept.
 */
public class PerformSearchClickListener extends DebouncingOnClickListener {
    public final WebHomeView target;

    public PerformSearchClickListener(WebHomeView_ViewBinding binding, WebHomeView target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.performSearch();
    }
}
