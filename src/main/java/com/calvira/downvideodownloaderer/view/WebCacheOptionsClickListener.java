/*
 * Forwards debounced clicks from a bound view to the cache options view's click handler.
 */
package com.calvira.downvideodownloaderer.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public class WebCacheOptionsClickListener extends DebouncingOnClickListener {
    public final WebCacheOptionsView target;

    /**
     * The binding argument is not stored; only the target view is kept.
     */
    public WebCacheOptionsClickListener(WebCacheOptionsView_ViewBinding webCacheOptionsView_ViewBinding, WebCacheOptionsView webCacheOptionsView) {
        this.target = webCacheOptionsView;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        this.target.onClick(view);
    }
}
