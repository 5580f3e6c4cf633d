/*
 * Screen with two tabs, downloading and downloaded, shown in a ViewPager. The pager is built only
 * once storage permission is granted: after the request in initView, or, for request code 1000,
 * after the result comes back, or else the screen finishes. Edit mode belongs to the current
 * fragment. The edit icon and cancel text enter or leave it, and EventBus messages tagged
 * "enterEditStatus" and "exitEditStatus" swap the buttons and toggle the fragment's select layout.
 * The extra DOWNLOAD_PAGE_ITEM_INDEX picks the starting tab, both when the pager is built and when
 * a new intent arrives.
 */
package com.calvira.downvideodownloaderer.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvira.downvideodownloaderer.R;
import com.calvira.downvideodownloaderer.ui.fragment.BaseDownloadFragment;
import com.calvira.downvideodownloaderer.ui.fragment.DownloadedFragment;
import com.calvira.downvideodownloaderer.ui.fragment.DownloadingFragment;
import org.greenrobot.eventbus.EventBus;
import com.calvira.downvideodownloaderer.view.EventMessage;
import com.calvira.downvideodownloaderer.view.AppUtils;
import com.calvira.downvideodownloaderer.view.NavigationClickListener;
import com.calvira.downvideodownloaderer.view.DownloadPageChangeListener;
import com.calvira.downvideodownloaderer.view.PermissionChecker;
import com.calvira.downvideodownloaderer.view.PermissionGrantCallback;
import com.calvira.downvideodownloaderer.view.Permissions;
import org.greenrobot.eventbus.Subscribe;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import org.greenrobot.eventbus.ThreadMode;

public class DownloadActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    public Toolbar mToolbar;
    @BindView(R.id.tv_cancel)
    public TextView mTvCancel;
    @BindView(R.id.iv_edit)
    public ImageView mIvEdit;
    @BindView(R.id.vp_download)
    public ViewPager mVpDownload;
    @BindView(R.id.smart_tab)
    public SmartTabLayout mTabLayout;
    /**
     * Null until setupViewPager runs, so every method that reads it checks for null first.
     */
    public FragmentPagerItemAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_download;
    }

    @Override
    public void initView() {
        this.setSupportActionBar(this.mToolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.mToolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        // The pager is not built here. setupViewPager is reached later, once the permission flow
        // grants storage access.
        AppUtils.requestPermissions(this, new PermissionGrantCallback(this), Permissions.storage);
        // Registered here and unregistered in onDestroy, so the two subscriber methods receive
        // events only while the screen exists.
        EventBus.getDefault().register(this);
    }

    public final void setupViewPager() {
        FragmentManager fm = this.getSupportFragmentManager();
        FragmentPagerItems.Creator builder = FragmentPagerItems.with(this);
        // The order of the adds fixes the indices: downloading is 0 and downloaded is 1.
        // onBackPressed relies on there being exactly these two pages.
        builder.add(R.string.downloading, DownloadingFragment.class);
        builder.add(R.string.downloaded, DownloadedFragment.class);
        FragmentPagerItems pagerItems = builder.create();
        this.pagerAdapter = new FragmentPagerItemAdapter(fm, pagerItems);
        this.mVpDownload.setAdapter(this.pagerAdapter);
        this.mVpDownload.addOnPageChangeListener(new DownloadPageChangeListener(this));
        this.mTabLayout.setViewPager(this.mVpDownload);
        // The first tab comes from the launching intent, which is read once the adapter is set.
        this.selectPageFromIntent(this.getIntent());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return for this request code, storage permission is checked again. With it the pager
        // is built, and without it the screen closes.
        if (requestCode == 1000) {
            boolean hasPermission = PermissionChecker.hasPermissions(this, Permissions.storage);
            if (hasPermission) {
                this.setupViewPager();
            } else {
                this.finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        BaseDownloadFragment fragment = this.getCurrentFragment();
        // In edit mode, back leaves edit mode instead of closing the screen.
        if (fragment != null && fragment.isEditMode()) {
            fragment.exitEditMode();
            // Also leave edit mode on the other of the two pages.
            BaseDownloadFragment otherFragment;
            if (this.mVpDownload != null && this.pagerAdapter != null) {
                // With two pages, 1 minus the current index gives the other page: index 0 gives 1,
                // and index 1 gives 0.
                otherFragment = (BaseDownloadFragment) this.pagerAdapter.getPage(1 - this.mVpDownload.getCurrentItem());
            } else {
                otherFragment = null;
            }
            otherFragment.exitEditMode();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Static pass-throughs that give other classes access to this activity's private steps and
     * state.
     */
    public static void callSetupViewPager(DownloadActivity activity) {
        activity.setupViewPager();
    }

    public static void callUpdateEditButtons(DownloadActivity activity, BaseDownloadFragment fragment) {
        activity.updateEditButtons(fragment);
    }

    public static FragmentPagerItemAdapter getPagerAdapter(DownloadActivity activity) {
        return activity.pagerAdapter;
    }

    public final void selectPageFromIntent(Intent intent) {
        if (intent != null && this.mVpDownload != null && this.pagerAdapter != null) {
            // The index defaults to 0, and an index outside the pages is ignored: with two pages,
            // 2 or -1 leaves the tab as it is. The switch is not animated.
            int position = intent.getIntExtra("DOWNLOAD_PAGE_ITEM_INDEX", 0);
            if (position >= 0 && position < this.pagerAdapter.getCount()) {
                this.mVpDownload.setCurrentItem(position, false);
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.selectPageFromIntent(intent);
    }

    public final void updateEditButtons(BaseDownloadFragment fragment) {
        if (fragment != null) {
            // The edit icon shows outside edit mode, and the cancel text shows inside it.
            this.mIvEdit.setVisibility(fragment.isEditMode() ? View.GONE : View.VISIBLE);
            this.mTvCancel.setVisibility(fragment.isEditMode() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns null until the pager has been built. After that it returns the page at the current
     * ViewPager index.
     */
    public final BaseDownloadFragment getCurrentFragment() {
        return this.mVpDownload != null && this.pagerAdapter != null ? (BaseDownloadFragment) this.pagerAdapter.getPage(this.mVpDownload.getCurrentItem()) : null;
    }

    /**
     * The buttons do not change here. They are updated only in the EventBus handlers below.
     */
    @OnClick({R.id.tv_cancel})
    public void cancelEditStatus() {
        BaseDownloadFragment fragment = this.getCurrentFragment();
        if (fragment != null) {
            fragment.exitEditMode();
        }
    }

    @OnClick({R.id.iv_edit})
    public void enterEditStatus() {
        BaseDownloadFragment fragment = this.getCurrentFragment();
        if (fragment != null) {
            fragment.enterEditMode();
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void enterEditStatus(EventMessage event) {
        // Each EventMessage on the bus reaches both handlers on the main thread, and each acts
        // only on its own tag.
        if (event.tag.equals("enterEditStatus")) {
            BaseDownloadFragment fragment = this.getCurrentFragment();
            if (fragment != null) {
                this.updateEditButtons(fragment);
                // After the buttons are refreshed from the fragment's current mode, the fragment's
                // selection controls are shown.
                fragment.setSelectLayoutVisible(true);
            }
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void exitEditStatus(EventMessage event) {
        if (event.tag.equals("exitEditStatus")) {
            BaseDownloadFragment fragment = this.getCurrentFragment();
            if (fragment != null) {
                this.updateEditButtons(fragment);
                fragment.setSelectLayoutVisible(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering ends event delivery to this activity.
        EventBus.getDefault().unregister(this);
    }
}
