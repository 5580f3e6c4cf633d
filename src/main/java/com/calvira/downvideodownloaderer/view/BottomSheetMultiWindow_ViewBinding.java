/*
 * Binds BottomSheetMultiWindow to its view tree. It stores the RecyclerView in the sheet's
 * mRvWindow field. The back, add and delete-all views each get a DeleteAllClickListener built from
 * this binding and the sheet. These three clickable views are kept here so that unbind can detach
 * their listeners. unbind nulls everything once and throws on a second call.
 */
package com.calvira.downvideodownloaderer.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvira.downvideodownloaderer.R;

public class BottomSheetMultiWindow_ViewBinding implements Unbinder {
    public BottomSheetMultiWindow target;

    public View viewIvBack;
    public View viewIvAdd;
    public View viewIvDeleteAll;

    @UiThread
    public BottomSheetMultiWindow_ViewBinding(final BottomSheetMultiWindow bottomSheetMultiWindow, View rootView) {
        this.target = bottomSheetMultiWindow;
        View view;
        // Finds the view and checks its type in one step; it throws if rv_window is missing or is
        // not a RecyclerView.
        bottomSheetMultiWindow.mRvWindow = Utils.findRequiredViewAsType(rootView, R.id.rv_window, "field 'mRvWindow'", RecyclerView.class);

        view = Utils.findRequiredView(rootView, R.id.iv_back, "method 'onClick'");
        this.viewIvBack = view;
        view.setOnClickListener(new DeleteAllClickListener(this, bottomSheetMultiWindow));

        view = Utils.findRequiredView(rootView, R.id.iv_add, "method 'onClick'");
        this.viewIvAdd = view;
        view.setOnClickListener(new DeleteAllClickListener(this, bottomSheetMultiWindow));

        view = Utils.findRequiredView(rootView, R.id.iv_delete_all, "method 'onClick'");
        this.viewIvDeleteAll = view;
        view.setOnClickListener(new DeleteAllClickListener(this, bottomSheetMultiWindow));
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        BottomSheetMultiWindow bottomSheetMultiWindow = this.target;
        if (bottomSheetMultiWindow != null) {
            this.target = null;
            bottomSheetMultiWindow.mRvWindow = null;
            this.viewIvBack.setOnClickListener(null);
            this.viewIvBack = null;
            this.viewIvAdd.setOnClickListener(null);
            this.viewIvAdd = null;
            this.viewIvDeleteAll.setOnClickListener(null);
            this.viewIvDeleteAll = null;
            return;
        }
        // target is null only after an earlier unbind, so a repeated call ends here.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
