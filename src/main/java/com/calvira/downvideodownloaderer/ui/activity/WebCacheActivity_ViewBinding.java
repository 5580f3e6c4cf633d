/*
 * Binds the tab strip and pager into the web cache screen and wires the delete-all and back icons
 * to listeners built from this binding and the activity. Lookups are required, so a missing id or
 * wrong view type throws at bind time. unbind clears the fields and listeners and throws if called
 * twice.
 */
package com.calvira.downvideodownloaderer.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvira.downvideodownloaderer.R;
import com.calvira.downvideodownloaderer.view.BackClickListener;
import com.calvira.downvideodownloaderer.view.DeleteAllClickListener;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class WebCacheActivity_ViewBinding implements Unbinder {
    public WebCacheActivity target;

    /**
     * Neither icon has an activity field; these references exist only so unbind can remove their
     * listeners.
     */
    public View viewIvDeleteAllHistories;
    public View viewIvBack;

    @UiThread
    public WebCacheActivity_ViewBinding(final WebCacheActivity target, View source) {
        this.target = target;

        View view;
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.smart_tab, "field 'mTabLayout'", SmartTabLayout.class);
        target.mVpCache = Utils.findRequiredViewAsType(source, R.id.vp_cache, "field 'mVpCache'", ViewPager.class);

        view = Utils.findRequiredView(source, R.id.iv_delete_all_histories, "method 'deleteAllHistories'");
        viewIvDeleteAllHistories = view;
        view.setOnClickListener(new DeleteAllClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.iv_back, "method 'finish'");
        viewIvBack = view;
        view.setOnClickListener(new BackClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        final WebCacheActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first makes a repeated unbind fail the check above.
        this.target = null;

        target.mTabLayout = null;
        target.mVpCache = null;

        viewIvDeleteAllHistories.setOnClickListener(null);
        viewIvDeleteAllHistories = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
