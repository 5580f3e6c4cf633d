/*
 * Connects the four option rows inside source to the target's onClick and keeps a reference to
 * each row so unbind can detach it. Each row gets a ButterKnife DebouncingOnClickListener, which
 * drops a repeat click that arrives before the previous one has been processed. findRequiredView
 * throws if a row id is missing from the layout.
 */
package com.calvira.downvideodownloaderer.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvira.downvideodownloaderer.R;

public class DownloadedOptionsView_ViewBinding implements Unbinder {
    public DownloadedOptionsView target;

    public View renameView;

    public View shareView;

    public View gotoWebsiteView;

    public View deleteView;

    @UiThread
    public DownloadedOptionsView_ViewBinding(final DownloadedOptionsView target, View source) {
        this.target = target;

        View view;
        // The third argument is the description that ButterKnife puts in its error message when
        // the id is absent.
        view = Utils.findRequiredView(source, R.id.tv_rename, "method 'onClick'");
        renameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_goto_website, "method 'onClick'");
        gotoWebsiteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Each listener is removed before its reference is dropped, so the rows stop calling into
        // the target they captured.
        renameView.setOnClickListener(null);
        renameView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        gotoWebsiteView.setOnClickListener(null);
        gotoWebsiteView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
