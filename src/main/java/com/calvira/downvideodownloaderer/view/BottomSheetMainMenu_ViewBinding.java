/*
 * Binds BottomSheetMainMenu to its inflated view tree and releases that binding again. The
 * constructor looks up nine views by id. Five of them are cast to TextView and stored in the
 * sheet's fields, and four are held only here. Each of the nine gets its own SettingClickListener
 * built from this binding and the sheet. Every clickable view is also kept in a field here so that
 * unbind can detach its listener. unbind clears the sheet's fields and the listeners once, and a
 * second call throws.
 */
package com.calvira.downvideodownloaderer.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvira.downvideodownloaderer.R;

public class BottomSheetMainMenu_ViewBinding implements Unbinder {
    /**
     * The bound sheet; it becomes null after unbind, which is how a repeated unbind is detected.
     */
    public BottomSheetMainMenu target;

    /**
     * References to each clickable view, kept only so that unbind can remove their listeners.
     */
    public View viewTvAddBookmark;
    public View viewTvCopyLink;
    public View viewTvShare;
    public View viewTvHome;
    public View viewTvRefresh;
    public View viewTvSetting;
    public View viewTvBookmarks;
    public View viewTvHistory;
    public View viewTvTutorial;

    @UiThread
    public BottomSheetMainMenu_ViewBinding(final BottomSheetMainMenu bottomSheetMainMenu, View rootView) {
        this.target = bottomSheetMainMenu;
        View view;

        // findRequiredView throws if the id is missing from rootView; the description string names
        // the field and method for that error message.
        view = Utils.findRequiredView(rootView, R.id.tv_add_bookmark, "field 'mTvAddBookmark' and method 'onClick'");
        // castView checks that the view really is a TextView before it is stored in the sheet's
        // field.
        bottomSheetMainMenu.mTvAddBookmark = Utils.castView(view, R.id.tv_add_bookmark, "field 'mTvAddBookmark'", TextView.class);
        this.viewTvAddBookmark = view;
        view.setOnClickListener(new SettingClickListener(this, bottomSheetMainMenu));

        view = Utils.findRequiredView(rootView, R.id.tv_copy_link, "field 'mTvCopyLink' and method 'onClick'");
        bottomSheetMainMenu.mTvCopyLink = Utils.castView(view, R.id.tv_copy_link, "field 'mTvCopyLink'", TextView.class);
        this.viewTvCopyLink = view;
        view.setOnClickListener(new SettingClickListener(this, bottomSheetMainMenu));

        view = Utils.findRequiredView(rootView, R.id.tv_share, "field 'mTvShare' and method 'onClick'");
        bottomSheetMainMenu.mTvShare = Utils.castView(view, R.id.tv_share, "field 'mTvShare'", TextView.class);
        this.viewTvShare = view;
        view.setOnClickListener(new SettingClickListener(this, bottomSheetMainMenu));

        view = Utils.findRequiredView(rootView, R.id.tv_home, "field 'mTvHome' and method 'onClick'");
        bottomSheetMainMenu.mTvHome = Utils.castView(view, R.id.tv_home, "field 'mTvHome'", TextView.class);
        this.viewTvHome = view;
        view.setOnClickListener(new SettingClickListener(this, bottomSheetMainMenu));

        view = Utils.findRequiredView(rootView, R.id.tv_refresh, "field 'mTvRefresh' and method 'onClick'");
        bottomSheetMainMenu.mTvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'mTvRefresh'", TextView.class);
        this.viewTvRefresh = view;
        view.setOnClickListener(new SettingClickListener(this, bottomSheetMainMenu));

        // The remaining four ids are only click targets; the sheet has no field for them, so only
        // this binding holds a reference.
        view = Utils.findRequiredView(rootView, R.id.tv_setting, "method 'onClick'");
        this.viewTvSetting = view;
        view.setOnClickListener(new SettingClickListener(this, bottomSheetMainMenu));

        view = Utils.findRequiredView(rootView, R.id.tv_bookmarks, "method 'onClick'");
        this.viewTvBookmarks = view;
        view.setOnClickListener(new SettingClickListener(this, bottomSheetMainMenu));

        view = Utils.findRequiredView(rootView, R.id.tv_history, "method 'onClick'");
        this.viewTvHistory = view;
        view.setOnClickListener(new SettingClickListener(this, bottomSheetMainMenu));

        view = Utils.findRequiredView(rootView, R.id.tv_tutorial, "method 'onClick'");
        this.viewTvTutorial = view;
        view.setOnClickListener(new SettingClickListener(this, bottomSheetMainMenu));
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        BottomSheetMainMenu bottomSheetMainMenu = this.target;
        if (bottomSheetMainMenu != null) {
            // Nulling target marks the binding as cleared; a later call finds it null and reaches
            // the throw.
            this.target = null;
            bottomSheetMainMenu.mTvAddBookmark = null;
            bottomSheetMainMenu.mTvCopyLink = null;
            bottomSheetMainMenu.mTvShare = null;
            bottomSheetMainMenu.mTvHome = null;
            bottomSheetMainMenu.mTvRefresh = null;
            // Each listener is removed before its view reference is dropped, because afterwards
            // the view can no longer be reached from here.
            this.viewTvAddBookmark.setOnClickListener(null);
            this.viewTvAddBookmark = null;
            this.viewTvCopyLink.setOnClickListener(null);
            this.viewTvCopyLink = null;
            this.viewTvShare.setOnClickListener(null);
            this.viewTvShare = null;
            this.viewTvHome.setOnClickListener(null);
            this.viewTvHome = null;
            this.viewTvRefresh.setOnClickListener(null);
            this.viewTvRefresh = null;
            this.viewTvSetting.setOnClickListener(null);
            this.viewTvSetting = null;
            this.viewTvBookmarks.setOnClickListener(null);
            this.viewTvBookmarks = null;
            this.viewTvHistory.setOnClickListener(null);
            this.viewTvHistory = null;
            this.viewTvTutorial.setOnClickListener(null);
            this.viewTvTutorial = null;
            return;
        }
        // Reached only when target is already null, which means on a second unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
