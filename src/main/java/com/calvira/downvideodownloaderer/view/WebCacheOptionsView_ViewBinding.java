package com.calvira.downvideodownloaderer.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvira.downvideodownloaderer.R;

/**
 * Routes each option view to onClick. The views are kept so unbind can detach their listeners.
 */
public class WebCacheOptionsView_ViewBinding implements Unbinder {
    public WebCacheOptionsView target;

    public View view2131296707;
    public View view2131296695;
    public View view2131296702;
    public View view2131296730;
    public View view2131296703;

    @UiThread
    public WebCacheOptionsView_ViewBinding(WebCacheOptionsView target,  View source) {
        this.target = target;

        View view;
        // This throws if the layout lacks the id; the message names the bound method.
        view = Utils.findRequiredView(source, R.id.tv_edit_bookmark, "method 'onClick'");
        view2131296707 = view;
        view.setOnClickListener(new WebCacheOptionsClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.tv_add_bookmark, "method 'onClick'");
        view2131296695 = view;
        view.setOnClickListener(new WebCacheOptionsClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.tv_copy_link, "method 'onClick'");
        view2131296702 = view;
        view.setOnClickListener(new WebCacheOptionsClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
        view2131296730 = view;
        view.setOnClickListener(new WebCacheOptionsClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
        view2131296703 = view;
        view.setOnClickListener(new WebCacheOptionsClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws. Clearing target first marks these bindings as used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131296707.setOnClickListener(null);
        view2131296707 = null;
        view2131296695.setOnClickListener(null);
        view2131296695 = null;
        view2131296702.setOnClickListener(null);
        view2131296702 = null;
        view2131296730.setOnClickListener(null);
        view2131296730 = null;
        view2131296703.setOnClickListener(null);
        view2131296703 = null;
    }
}
