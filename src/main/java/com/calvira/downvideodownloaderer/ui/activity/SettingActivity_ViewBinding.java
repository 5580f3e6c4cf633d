/*
 * Binds the settings screen's toolbar, path label and Wi-Fi switch into the activity and attaches
 * a click listener to each of the nine clickable rows; unbind reverses this. Every lookup is
 * required, so the constructor throws an IllegalStateException naming the quoted field or method
 * if the inflated source tree lacks an id or holds the wrong view type. Each listener is built
 * from this binding and the activity. The nine views are kept in fields here only so unbind can
 * detach their listeners; unbind works once and throws on a second call.
 */
package com.calvira.downvideodownloaderer.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvira.downvideodownloaderer.R;
import com.calvira.downvideodownloaderer.view.SettingClickListener;
import com.kyleduo.switchbutton.SwitchButton;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target marks the bindings as already cleared.
     */
    public SettingActivity target;

    /**
     * None of these nine views has a field on the activity; these references exist only so unbind
     * can clear their listeners.
     */
    public View viewLayoutDefaultPath;
    public View viewLayoutOnlyWifi;
    public View viewTvClearHistory;
    public View viewTvClearCookies;
    public View viewTvClearCache;
    public View viewTvGuide;
    public View viewTvFeedback;
    public View viewTvShare;
    public View viewTvPolicy;

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        // Rows use the untyped findRequiredView because only a click listener is attached to them,
        // not a typed activity field.
        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
        target.mTvPath = Utils.findRequiredViewAsType(source, R.id.tv_path, "field 'mTvPath'", TextView.class);
        target.mSwitchWifi = Utils.findRequiredViewAsType(source, R.id.switch_wifi, "field 'mSwitchWifi'", SwitchButton.class);

        // Each row gets its own SettingClickListener instance, all built from the same binding and
        // activity.
        view = Utils.findRequiredView(source, R.id.layout_default_path, "method 'onClick'");
        viewLayoutDefaultPath = view;
        view.setOnClickListener(new SettingClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.layout_only_wifi, "method 'onClick'");
        viewLayoutOnlyWifi = view;
        view.setOnClickListener(new SettingClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.tv_clear_history, "method 'onClick'");
        viewTvClearHistory = view;
        view.setOnClickListener(new SettingClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.tv_clear_cookies, "method 'onClick'");
        viewTvClearCookies = view;
        view.setOnClickListener(new SettingClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.tv_clear_cache, "method 'onClick'");
        viewTvClearCache = view;
        view.setOnClickListener(new SettingClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.tv_guide, "method 'onClick'");
        viewTvGuide = view;
        view.setOnClickListener(new SettingClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onClick'");
        viewTvFeedback = view;
        view.setOnClickListener(new SettingClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
        viewTvShare = view;
        view.setOnClickListener(new SettingClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.tv_policy, "method 'onClick'");
        viewTvPolicy = view;
        view.setOnClickListener(new SettingClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        final SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target first makes any later unbind fail the check above.
        this.target = null;

        // Clears the three view fields the constructor filled.
        target.mToolbar = null;
        target.mTvPath = null;
        target.mSwitchWifi = null;

        // Listeners reference the binding and the activity, so each is removed before its view
        // reference is dropped.
        viewLayoutDefaultPath.setOnClickListener(null);
        viewLayoutDefaultPath = null;
        viewLayoutOnlyWifi.setOnClickListener(null);
        viewLayoutOnlyWifi = null;
        viewTvClearHistory.setOnClickListener(null);
        viewTvClearHistory = null;
        viewTvClearCookies.setOnClickListener(null);
        viewTvClearCookies = null;
        viewTvClearCache.setOnClickListener(null);
        viewTvClearCache = null;
        viewTvGuide.setOnClickListener(null);
        viewTvGuide = null;
        viewTvFeedback.setOnClickListener(null);
        viewTvFeedback = null;
        viewTvShare.setOnClickListener(null);
        viewTvShare = null;
        viewTvPolicy.setOnClickListener(null);
        viewTvPolicy = null;
    }
}
