/*
 * Template base for the app's activities. onCreate sets the layout given by getLayoutId, binds the
 * views, applies the theme and clears the window background, then calls initData and then
 * initView, so both can use the bound fields. Resume and pause are reported to a shared lifecycle
 * tracker.
 */
package com.calvira.downvideodownloaderer.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.calvira.downvideodownloaderer.view.ActivityLifecycleHelper;
import com.calvira.downvideodownloaderer.view.ThemeHelper;

public abstract class BaseActivity extends AppCompatActivity {
    public abstract int getLayoutId();

    public void initData(Bundle savedInstanceState) {
    }

    public abstract void initView();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before ButterKnife.bind, which looks up the annotated views
        // inside it.
        this.setContentView(this.getLayoutId());
        ButterKnife.bind(this);
        ThemeHelper.apply(this);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // initData runs before initView, so saved state is restored before views are set up.
        this.initData(savedInstanceState);
        this.initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityLifecycleHelper.Holder.tracker.onActivityResumed(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        ActivityLifecycleHelper.Holder.tracker.onActivityPaused(this);
    }
}
