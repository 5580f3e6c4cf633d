package com.calvira.downvideodownloaderer.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.calvira.downvideodownloaderer.ui.activity.SettingActivity;
import com.calvira.downvideodownloaderer.ui.activity.SettingActivity_ViewBinding;

/**
 * Forwards debounced clicks to the activity's onClick. The binding argument is not kept.
 */
public class SettingClickListener2 extends DebouncingOnClickListener {
    public final SettingActivity target;

    public SettingClickListener2(SettingActivity_ViewBinding settingActivity_ViewBinding, SettingActivity settingActivity) {
        this.target = settingActivity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        this.target.onClick(view);
    }
}
