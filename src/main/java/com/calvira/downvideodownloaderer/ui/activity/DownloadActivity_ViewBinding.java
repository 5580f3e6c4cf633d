/*
 * Binds DownloadActivity's views: the constructor finds each required view under the root and
 * stores it in the activity's fields. The edit icon and the cancel text also get click listeners
 * that hold both this binding and the activity. unbind undoes all of this once, clearing the
 * fields and listeners, and a second call throws.
 */
package com.calvira.downvideodownloaderer.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvira.downvideodownloaderer.R;
import com.calvira.downvideodownloaderer.view.CancelEditClickListener;
import com.calvira.downvideodownloaderer.view.EditClickListener;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class DownloadActivity_ViewBinding implements Unbinder {
    public DownloadActivity target;
    public View ivEditView;
    public View tvCancelView;

    @UiThread
    public DownloadActivity_ViewBinding(DownloadActivity activity, View view) {
        this.target = activity;
        activity.mToolbar = Utils.findRequiredViewAsType(view, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
        // One lookup serves both the field and the click handler. The quoted description appears
        // in the error when the view is missing from the layout.
        View editView = Utils.findRequiredView(view, R.id.iv_edit, "field 'mIvEdit' and method 'enterEditStatus'");
        activity.mIvEdit = Utils.castView(editView, R.id.iv_edit, "field 'mIvEdit'", ImageView.class);
        // The raw view is kept so that unbind can remove its listener later.
        this.ivEditView = editView;
        editView.setOnClickListener(new EditClickListener(this, activity));
        View cancelView = Utils.findRequiredView(view, R.id.tv_cancel, "field 'mTvCancel' and method 'cancelEditStatus'");
        activity.mTvCancel = Utils.castView(cancelView, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        this.tvCancelView = cancelView;
        cancelView.setOnClickListener(new CancelEditClickListener(this, activity));
        activity.mTabLayout = Utils.findRequiredViewAsType(view, R.id.smart_tab, "field 'mTabLayout'", SmartTabLayout.class);
        // The pager and tab layout are set here, before the activity's initView runs, because
        // setContentView, and with it binding, comes first in BaseActivity.onCreate.
        activity.mVpDownload = Utils.findRequiredViewAsType(view, R.id.vp_download, "field 'mVpDownload'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DownloadActivity activity = this.target;
        if (activity == null) {
            // A cleared target marks the bindings as already released, so repeating unbind fails
            // fast instead of touching null views.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            activity.mToolbar = null;
            activity.mIvEdit = null;
            activity.mTvCancel = null;
            activity.mTabLayout = null;
            activity.mVpDownload = null;
            // Removing the listeners stops the views from keeping the activity reachable through
            // this binding.
            this.ivEditView.setOnClickListener(null);
            this.ivEditView = null;
            this.tvCancelView.setOnClickListener(null);
            this.tvCancelView = null;
        }
    }
}
