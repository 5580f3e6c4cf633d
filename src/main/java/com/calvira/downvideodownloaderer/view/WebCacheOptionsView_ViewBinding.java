/*
 * Provides the ButterKnife binding for WebCacheOptionsView. The constructor finds the five option
 * views by id and throws if any is missing. It keeps each view for cleanup and gives each its own
 * WebCacheOptionsClickListener built from this binding and the target. unbind reverses this and
 * may run only once.
 */
package com.calvira.downvideodownloaderer.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvira.downvideodownloaderer.R;

public class WebCacheOptionsView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as released.
     */
    public WebCacheOptionsView target;

    public View viewTvEditBookmark;
    public View viewTvAddBookmark;
    public View viewTvCopyLink;
    public View viewTvShare;
    public View viewTvDelete;

    @UiThread
    public WebCacheOptionsView_ViewBinding(WebCacheOptionsView target,  View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_edit_bookmark, "method 'onClick'");
        viewTvEditBookmark = view;
        view.setOnClickListener(new WebCacheOptionsClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.tv_add_bookmark, "method 'onClick'");
        viewTvAddBookmark = view;
        view.setOnClickListener(new WebCacheOptionsClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.tv_copy_link, "method 'onClick'");
        viewTvCopyLink = view;
        view.setOnClickListener(new WebCacheOptionsClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
        viewTvShare = view;
        view.setOnClickListener(new WebCacheOptionsClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
        viewTvDelete = view;
        view.setOnClickListener(new WebCacheOptionsClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws because target is already null. Each stored view then loses its
        // listener and this object drops its reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewTvEditBookmark.setOnClickListener(null);
        viewTvEditBookmark = null;
        viewTvAddBookmark.setOnClickListener(null);
        viewTvAddBookmark = null;
        viewTvCopyLink.setOnClickListener(null);
        viewTvCopyLink = null;
        viewTvShare.setOnClickListener(null);
        viewTvShare = null;
        viewTvDelete.setOnClickListener(null);
        viewTvDelete = null;
    }
}
