package com.calvira.downvideodownloaderer.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click that passes the clicked view on to the options view.
 */
public class WebCacheOptionsClickListener2 extends DebouncingOnClickListener {

    public final WebCacheOptionsView optionsView;

    public WebCacheOptionsClickListener2(final WebCacheOptionsView_ViewBinding binding, final WebCacheOptionsView optionsView) {
        this.optionsView = optionsView;
    }

    @Override
    public void doClick(final View view) {
        this.optionsView.onClick(view);
    }
}
