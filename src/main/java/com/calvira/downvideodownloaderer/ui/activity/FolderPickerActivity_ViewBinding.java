/*
 * Binds FolderPickerActivity's toolbar and its two RecyclerViews into the activity's fields, and
 * wires the OK, cancel and create-folder views to listener objects that hold this binding and the
 * activity. unbind releases everything exactly once, and a second call throws.
 */
package com.calvira.downvideodownloaderer.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvira.downvideodownloaderer.R;
import com.calvira.downvideodownloaderer.view.ChooseFolderClickListener;
import com.calvira.downvideodownloaderer.view.CreateFolderClickListener;
import com.calvira.downvideodownloaderer.view.FolderCancelClickListener;

public class FolderPickerActivity_ViewBinding implements Unbinder {
    public FolderPickerActivity target;
    public View okView;
    public View cancelView;
    public View createFolderView;

    @UiThread
    public FolderPickerActivity_ViewBinding(FolderPickerActivity activity, View view) {
        this.target = activity;
        activity.mToolbar = Utils.findRequiredViewAsType(view, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
        activity.mRvPath = Utils.findRequiredViewAsType(view, R.id.rv_path, "field 'mRvPath'", RecyclerView.class);
        activity.mRvFolder = Utils.findRequiredViewAsType(view, R.id.rv_folder, "field 'mRvFolder'", RecyclerView.class);
        (this.okView = Utils.findRequiredView(view, R.id.tv_ok, "method 'chooseFolder'")).setOnClickListener(new ChooseFolderClickListener(this, activity));
        (this.cancelView = Utils.findRequiredView(view, R.id.tv_cancel, "method 'cancel'")).setOnClickListener(new FolderCancelClickListener(this, activity));
        (this.createFolderView = Utils.findRequiredView(view, R.id.iv_create_folder, "method 'createNewFolder'")).setOnClickListener(new CreateFolderClickListener(this, activity));
    }

    @Override
    @CallSuper
    public void unbind() {
        FolderPickerActivity activity = this.target;
        if (activity == null) {
            // A null target shows the bindings are already cleared, so a repeat call fails instead
            // of touching null views.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            activity.mToolbar = null;
            activity.mRvPath = null;
            activity.mRvFolder = null;
            // Removing each listener before dropping the view stops the views from holding the
            // activity through this binding.
            this.okView.setOnClickListener(null);
            this.okView = null;
            this.cancelView.setOnClickListener(null);
            this.cancelView = null;
            this.createFolderView.setOnClickListener(null);
            this.createFolderView = null;
        }
    }
}
