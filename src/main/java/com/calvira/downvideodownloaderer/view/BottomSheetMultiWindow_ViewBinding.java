package com.calvira.downvideodownloaderer.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvira.downvideodownloaderer.R;

/**
 * Binds the window list and the three action buttons of BottomSheetMultiWindow.
 */
public class BottomSheetMultiWindow_ViewBinding implements Unbinder {
    public BottomSheetMultiWindow target;

    public View view;
    public View view2;
    public View view3;

    @UiThread
    public BottomSheetMultiWindow_ViewBinding(final BottomSheetMultiWindow bottomSheetMultiWindow, View rootView) {
        this.target = bottomSheetMultiWindow;
        // Throws if rv_window is missing from the layout or is not a RecyclerView.
        bottomSheetMultiWindow.mRvWindow = Utils.findRequiredViewAsType(rootView, R.id.rv_window, "field 'mRvWindow'", RecyclerView.class);

        View findRequiredView = Utils.findRequiredView(rootView, R.id.iv_back, "method 'onClick'");
        this.view = findRequiredView;
        findRequiredView.setOnClickListener(new DeleteAllClickListener(this, bottomSheetMultiWindow));

        View findRequiredView2 = Utils.findRequiredView(rootView, R.id.iv_add, "method 'onClick'");
        this.view2 = findRequiredView2;
        findRequiredView2.setOnClickListener(new DeleteAllClickListener(this, bottomSheetMultiWindow));

        View findRequiredView3 = Utils.findRequiredView(rootView, R.id.iv_delete_all, "method 'onClick'");
        this.view3 = findRequiredView3;
        findRequiredView3.setOnClickListener(new DeleteAllClickListener(this, bottomSheetMultiWindow));
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        BottomSheetMultiWindow bottomSheetMultiWindow = this.target;
        if (bottomSheetMultiWindow != null) {
            this.target = null;
            bottomSheetMultiWindow.mRvWindow = null;
            this.view.setOnClickListener(null);
            this.view = null;
            this.view2.setOnClickListener(null);
            this.view2 = null;
            this.view3.setOnClickListener(null);
            this.view3 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
