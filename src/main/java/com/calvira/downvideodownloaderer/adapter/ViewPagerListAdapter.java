/*
 * Pager adapter that holds web fragments in a SparseArray keyed by an ever-increasing counter.
 * Pager positions are array indices, and item ids are the keys.
 */
package com.calvira.downvideodownloaderer.adapter;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.calvira.downvideodownloaderer.ui.fragment.WebFragment;

public class ViewPagerListAdapter extends FragmentPagerAdapter {

    public SparseArray<WebFragment> fragments = new SparseArray<>();
    /**
     * Keys only grow, so the key-sorted SparseArray keeps fragments in the order they were added,
     * and a removed key is never reused.
     */
    public int nextFragmentKey;

    public ViewPagerListAdapter(FragmentManager fm) {
        super(fm);
    }

    public SparseArray<WebFragment> getFragments() {
        return fragments;
    }

    public void removeFragment(int position) {
        // Takes an index, not a key. The fragments after it shift down one position.
        fragments.removeAt(position);
        notifyDataSetChanged();
    }

    public void addFragment(@NonNull WebFragment fragment) {
        fragments.put(nextFragmentKey++, fragment);
        notifyDataSetChanged();
    }

    public void clearFragments() {
        fragments.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public WebFragment getItem(int position) {
        return fragments.valueAt(position);
    }

    @Override
    public long getItemId(int position) {
        // A stable key as the id means a fragment added after a removal does not reuse the id of
        // the fragment that once held that position.
        return fragments.keyAt(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int index = fragments.indexOfValue((WebFragment) object);
        // A fragment no longer in the array reports POSITION_NONE, so the pager drops it; any
        // other fragment reports its current index.
        return index == -1 ? POSITION_NONE : index;
    }

}
