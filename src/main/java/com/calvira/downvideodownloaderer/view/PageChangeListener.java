/*
 * Only page selection matters here, because the two scroll callbacks do nothing. On a tab switch
 * it reads the current WebFragment from the activity, refreshes navigation and hides the search
 * bar, then sets the title and address.
 */
package com.calvira.downvideodownloaderer.view;

import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import com.calvira.downvideodownloaderer.ui.activity.MainActivity;
import com.calvira.downvideodownloaderer.ui.fragment.WebFragment;

/**
 * Brings the activity's bars in step with the tab that is current now: back, home and download
 * button, the title bar and the address text.
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final MainActivity activity;

    public PageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        WebFragment fragment = activity.getCurrentFragment();
        activity.updateNavigation();
        activity.hideSearchBar();
        // A tab that shows its home view has no page, so the title is hidden and the address box
        // is cleared.
        if (fragment.isHomeShown()) {
            activity.hideWebTitle();
            activity.setSearchText("");
        } else {
            String title = fragment.getTitle();
            // TextUtils.isEmpty catches both null and an empty title, so a page that has no title
            // yet shows its URL in the title bar.
            activity.showWebTitle(TextUtils.isEmpty(title) ? fragment.getUrl() : title);
            activity.setSearchText(fragment.getUrl());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
