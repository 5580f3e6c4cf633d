/*
 * Shows browsing history and bookmarks as two tabs in a pager and remembers which tab is open.
 * initData picks the starting tab from the intent or from saved state, and initView builds the
 * pager with that tab selected. onPageSelected tracks the current tab and shows the delete-all
 * icon only on history, and onSaveInstanceState stores the tab under the same key. initView reads
 * pageIndex, so it needs initData to have run first; otherwise the pager starts at 0.
 */
package com.calvira.downvideodownloaderer.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvira.downvideodownloaderer.R;
import com.calvira.downvideodownloaderer.ui.fragment.WebBookmarkFragment;
import com.calvira.downvideodownloaderer.ui.fragment.WebHistoryFragment;
import com.calvira.downvideodownloaderer.view.AppDialog;
import com.calvira.downvideodownloaderer.view.CommonUtils;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class WebCacheActivity extends BaseActivity
        implements ViewPager.OnPageChangeListener {
    @BindView(R.id.vp_cache)
    public ViewPager mVpCache;

    @BindView(R.id.smart_tab)
    public SmartTabLayout mTabLayout;

    /**
     * The tab shown; on start it is taken from the intent or from saved state.
     */
    public int pageIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_cache;
    }

    @Override
    public void initView() {
        FragmentManager fm = getSupportFragmentManager();
        // tab
        FragmentPagerItems.Creator pagerItemsBuilder = FragmentPagerItems.with(this);
        // The order fixes the positions: history is tab 0 and bookmarks is tab 1, which
        // onPageSelected relies on.
        pagerItemsBuilder.add(R.string.history, WebHistoryFragment.class);
        pagerItemsBuilder.add(R.string.bookmarks, WebBookmarkFragment.class);
        FragmentPagerItems pages = pagerItemsBuilder.create();
        // adapter
        FragmentPagerItemAdapter fPagerAdapter = new FragmentPagerItemAdapter(fm, pages);
        // viewpager
        mVpCache.setAdapter(fPagerAdapter);
        // The listener is added before setCurrentItem, so a page change made there is reported to
        // it.
        mVpCache.addOnPageChangeListener(this);
        mVpCache.setCurrentItem(pageIndex);
        // add to smartTab
        mTabLayout.setViewPager(mVpCache);

        // Called directly because setCurrentItem reports nothing when the index already equals the
        // pager's current item; with pageIndex 0 the delete icon's visibility would otherwise
        // never be set.
        onPageSelected(pageIndex);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // With no saved state the screen is starting fresh, so the caller's extra decides the tab,
        // defaulting to 0 (history).
        if (savedInstanceState == null) {
            // get data from intent
            pageIndex = getIntent().getIntExtra("WEB_CACHE_PAGE_ITEM_INDEX", 0);
        } else {
            // get data from savedInstanceState
            pageIndex = savedInstanceState.getInt("WEB_CACHE_PAGE_ITEM_INDEX");
        }
    }

    @OnClick(R.id.iv_delete_all_histories)
    public void deleteAllHistories() {
        AppDialog.confirmDeleteAllHistories(this);
        // log
        CommonUtils.logEvent(this, "history", "delete_all");
    }

    @OnClick(R.id.iv_back)
    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        pageIndex = position;
        // Example: position 0 (history) shows the icon, and position 1 (bookmarks) hides it with
        // GONE so it takes no space.
        int visibility = position == 0 ? View.VISIBLE : View.GONE;
        findViewById(R.id.iv_delete_all_histories).setVisibility(visibility);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key as the intent extra, so initData reads the tab back when the activity
        // is recreated.
        outState.putInt("WEB_CACHE_PAGE_ITEM_INDEX", pageIndex);
    }
}
