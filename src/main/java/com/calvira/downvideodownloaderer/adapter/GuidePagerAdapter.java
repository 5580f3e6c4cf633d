/*
 * Pager adapter over a fixed list of prebuilt page views. instantiateItem maps a position onto the
 * list by modulo and moves the view into the pager, detaching it from any earlier parent.
 * destroyItem is empty, so pages stay attached once added.
 */
package com.calvira.downvideodownloaderer.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class GuidePagerAdapter extends PagerAdapter {

    public List<View> pageViews;

    public GuidePagerAdapter(List<View> pageViews) {
        this.pageViews = pageViews;
    }

    @Override
    public int getCount() {
        return pageViews == null ? 0 : pageViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // A page's key object is its view itself, so identity comparison is enough.
        return view == object;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Wraps the position into range: with 3 views, position 7 gives 1, and -5 gives -2,
        // corrected to 1.
        int index=position%pageViews.size();
        if (index<0){
            index=index+pageViews.size();
        }
        View rootView = pageViews.get(index);
        // A view can belong to only one parent, so it is removed from any old container first;
        // otherwise addView would throw.
        ViewParent viewParent=rootView.getParent();
        if (viewParent!=null){
            ViewGroup viewGroup=(ViewGroup)viewParent;
            viewGroup.removeView(rootView);
        }
        container.addView(rootView);
        return rootView;
    }


}
