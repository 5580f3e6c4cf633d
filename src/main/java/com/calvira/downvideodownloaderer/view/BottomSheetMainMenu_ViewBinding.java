package com.calvira.downvideodownloaderer.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvira.downvideodownloaderer.R;

/**
 * Binds fields and click listeners for BottomSheetMainMenu. It keeps every clickable view so
 * unbind can detach its listener.
 */
public class BottomSheetMainMenu_ViewBinding implements Unbinder {
    public BottomSheetMainMenu target;

    public View view;
    public View view2;
    public View view3;
    public View view4;
    public View view5;
    public View view6;
    public View view7;
    public View view8;
    public View view9;

    @UiThread
    public BottomSheetMainMenu_ViewBinding(final BottomSheetMainMenu bottomSheetMainMenu, View rootView) {
        this.target = bottomSheetMainMenu;

        // findRequiredView throws if the id is missing from the layout; the description string
        // names the field and method for that error.
        View findRequiredView = Utils.findRequiredView(rootView, R.id.tv_add_bookmark, "field 'mTvAddBookmark' and method 'onClick'");
        bottomSheetMainMenu.mTvAddBookmark = Utils.castView(findRequiredView, R.id.tv_add_bookmark, "field 'mTvAddBookmark'", TextView.class);
        this.view = findRequiredView;
        findRequiredView.setOnClickListener(new SettingClickListener(this, bottomSheetMainMenu));

        View findRequiredView2 = Utils.findRequiredView(rootView, R.id.tv_copy_link, "field 'mTvCopyLink' and method 'onClick'");
        bottomSheetMainMenu.mTvCopyLink = Utils.castView(findRequiredView2, R.id.tv_copy_link, "field 'mTvCopyLink'", TextView.class);
        this.view2 = findRequiredView2;
        findRequiredView2.setOnClickListener(new SettingClickListener(this, bottomSheetMainMenu));

        View findRequiredView3 = Utils.findRequiredView(rootView, R.id.tv_share, "field 'mTvShare' and method 'onClick'");
        bottomSheetMainMenu.mTvShare = Utils.castView(findRequiredView3, R.id.tv_share, "field 'mTvShare'", TextView.class);
        this.view3 = findRequiredView3;
        findRequiredView3.setOnClickListener(new SettingClickListener(this, bottomSheetMainMenu));

        View findRequiredView4 = Utils.findRequiredView(rootView, R.id.tv_home, "field 'mTvHome' and method 'onClick'");
        bottomSheetMainMenu.mTvHome = Utils.castView(findRequiredView4, R.id.tv_home, "field 'mTvHome'", TextView.class);
        this.view4 = findRequiredView4;
        findRequiredView4.setOnClickListener(new SettingClickListener(this, bottomSheetMainMenu));

        View findRequiredView5 = Utils.findRequiredView(rootView, R.id.tv_refresh, "field 'mTvRefresh' and method 'onClick'");
        bottomSheetMainMenu.mTvRefresh = Utils.castView(findRequiredView5, R.id.tv_refresh, "field 'mTvRefresh'", TextView.class);
        this.view5 = findRequiredView5;
        findRequiredView5.setOnClickListener(new SettingClickListener(this, bottomSheetMainMenu));

        // These ids are click targets only and have no field, so only a listener is attached.
        View findRequiredView6 = Utils.findRequiredView(rootView, R.id.tv_setting, "method 'onClick'");
        this.view6 = findRequiredView6;
        findRequiredView6.setOnClickListener(new SettingClickListener(this, bottomSheetMainMenu));

        View findRequiredView7 = Utils.findRequiredView(rootView, R.id.tv_bookmarks, "method 'onClick'");
        this.view7 = findRequiredView7;
        findRequiredView7.setOnClickListener(new SettingClickListener(this, bottomSheetMainMenu));

        View findRequiredView8 = Utils.findRequiredView(rootView, R.id.tv_history, "method 'onClick'");
        this.view8 = findRequiredView8;
        findRequiredView8.setOnClickListener(new SettingClickListener(this, bottomSheetMainMenu));

        View findRequiredView9 = Utils.findRequiredView(rootView, R.id.tv_tutorial, "method 'onClick'");
        this.view9 = findRequiredView9;
        findRequiredView9.setOnClickListener(new SettingClickListener(this, bottomSheetMainMenu));
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        BottomSheetMainMenu bottomSheetMainMenu = this.target;
        if (bottomSheetMainMenu != null) {
            this.target = null;
            bottomSheetMainMenu.mTvAddBookmark = null;
            bottomSheetMainMenu.mTvCopyLink = null;
            bottomSheetMainMenu.mTvShare = null;
            bottomSheetMainMenu.mTvHome = null;
            bottomSheetMainMenu.mTvRefresh = null;
            // Listeners are cleared before the references are dropped, so the views stop calling
            // into the dialog.
            this.view.setOnClickListener(null);
            this.view = null;
            this.view2.setOnClickListener(null);
            this.view2 = null;
            this.view3.setOnClickListener(null);
            this.view3 = null;
            this.view4.setOnClickListener(null);
            this.view4 = null;
            this.view5.setOnClickListener(null);
            this.view5 = null;
            this.view6.setOnClickListener(null);
            this.view6 = null;
            this.view7.setOnClickListener(null);
            this.view7 = null;
            this.view8.setOnClickListener(null);
            this.view8 = null;
            this.view9.setOnClickListener(null);
            this.view9 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
