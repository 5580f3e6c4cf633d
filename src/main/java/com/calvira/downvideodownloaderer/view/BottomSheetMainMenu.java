/*
 * Bottom-sheet menu shown over MainActivity that sends each tapped entry to an activity, a utility
 * call or an action on the current fragment. The constructor inflates a layout chosen by API level
 * and binds its views through ButterKnife. It disables the page-dependent entries while the
 * current fragment shows its home view. Each tap in onClick does one action, logs an analytics
 * event under the "middle_menu" category, and then dismisses the sheet.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvira.downvideodownloaderer.R;
import com.calvira.downvideodownloaderer.ui.activity.MainActivity;
import com.calvira.downvideodownloaderer.ui.activity.SettingActivity;
import com.calvira.downvideodownloaderer.ui.activity.WebCacheActivity;
import com.calvira.downvideodownloaderer.ui.fragment.GuideFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BottomSheetMainMenu extends BottomSheetDialog {

    @BindView(R.id.tv_add_bookmark)
    public TextView mTvAddBookmark;
    @BindView(R.id.tv_copy_link)
    public TextView mTvCopyLink;
    @BindView(R.id.tv_share)
    public TextView mTvShare;
    @BindView(R.id.tv_home)
    public TextView mTvHome;
    @BindView(R.id.tv_refresh)
    public TextView mTvRefresh;

    /**
     * Host activity; it supplies the current fragment, the bookmark helper and the fragment
     * manager that onClick uses.
     */
    public MainActivity activity;

    public BottomSheetMainMenu(@NonNull MainActivity activity) {
        super(activity, 0);
        this.activity = activity;
        // Devices below Lollipop get a separate layout; both layouts must declare every id bound
        // here and in onClick, because a missing required view makes binding throw.
        int layoutRes = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
                ? R.layout.bottom_sheet_main_menu_api19
                : R.layout.bottom_sheet_main_menu;
        View view = LayoutInflater.from(activity).inflate(layoutRes, null);
        setContentView(view);

        // Fills the @BindView fields and attaches the click handling; the enable logic below needs
        // this to have run first, since the fields are null until then.
        ButterKnife.bind(this, view);


        // design_bottom_sheet is the material library's container for the sheet content; making it
        // transparent leaves only the inflated layout's own background visible.
        getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundColor(Color.TRANSPARENT);

        // Add-bookmark, copy, share, home and refresh act on a loaded page, so they are disabled
        // on the home view; history, bookmarks, settings and tutorial stay enabled.
        boolean enable = !this.activity.getCurrentFragment().isHomeShown();
        mTvAddBookmark.setEnabled(enable);
        mTvCopyLink.setEnabled(enable);
        mTvShare.setEnabled(enable);
        mTvHome.setEnabled(enable);
        mTvRefresh.setEnabled(enable);
    }

    @OnClick({R.id.tv_history, R.id.tv_bookmarks, R.id.tv_add_bookmark, R.id.tv_copy_link, R.id.tv_share, R.id.tv_setting, R.id.tv_home, R.id.tv_refresh, R.id.tv_tutorial})
    public void onClick(View view) {
        // An id outside these cases matches no branch, but the dismiss after the switch still
        // runs, so every tap closes the menu.
        switch (view.getId()) {
            case R.id.tv_history:
                Intent historyIntent = new Intent(this.activity, WebCacheActivity.class);
                // The extra picks the page WebCacheActivity opens on: 0 here, 1 for the bookmarks
                // entry.
                historyIntent.putExtra("WEB_CACHE_PAGE_ITEM_INDEX", 0);
                this.activity.startActivity(historyIntent);

                CommonUtils.logEvent(getContext(), "middle_menu", "history&bookmarks");
                break;
            case R.id.tv_bookmarks:
                Intent bookmarksIntent = new Intent(this.activity, WebCacheActivity.class);
                bookmarksIntent.putExtra("WEB_CACHE_PAGE_ITEM_INDEX", 1);
                this.activity.startActivity(bookmarksIntent);

                CommonUtils.logEvent(getContext(), "middle_menu", "bookmarks");
                break;
            case R.id.tv_add_bookmark:
                BookmarkDbHelper bookmarkHelper = activity.getBookmarkDbHelper();
                BookmarkItem bookmarkEntry = activity.getCurrentFragment().getCurrentEntry();
                AppUtils.addBookmark(this.activity, bookmarkHelper, bookmarkEntry);

                CommonUtils.logEvent(getContext(), "middle_menu", "add_bookmark");
                break;
            case R.id.tv_copy_link:
                // Copy and share both use the current fragment's URL, which is why the constructor
                // disables them while the home view is shown.
                AppUtils.copyToClipboard(activity, activity.getCurrentFragment().getUrl());

                CommonUtils.logEvent(getContext(), "middle_menu", "copy_link");
                break;
            case R.id.tv_share:
                AppUtils.shareText(activity, activity.getCurrentFragment().getUrl());

                CommonUtils.logEvent(getContext(), "middle_menu", "share");
                break;
            case R.id.tv_setting:
                activity.startActivity(new Intent(activity, SettingActivity.class));

                CommonUtils.logEvent(getContext(), "middle_menu", "setting");
                break;
            case R.id.tv_home:
                activity.getCurrentFragment().resetToHome();

                CommonUtils.logEvent(getContext(), "middle_menu", "home");
                break;
            case R.id.tv_refresh:
                activity.getCurrentFragment().reload();

                CommonUtils.logEvent(getContext(), "middle_menu", "refresh");
                break;
            case R.id.tv_tutorial:
                new GuideFragment().showGuide(activity.getSupportFragmentManager());

                CommonUtils.logEvent(getContext(), "middle_menu", "tutorial");
                break;
        }
        dismiss();
    }
}
