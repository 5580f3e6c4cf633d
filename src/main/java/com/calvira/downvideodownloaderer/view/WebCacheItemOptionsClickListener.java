/*
 * A listener bound to one row. It passes the tapped view, as the popup's anchor, together with the
 * row's BookmarkItem to RecyclerWebCacheAdapter.showOptionsPopup.
 */
package com.calvira.downvideodownloaderer.view;

import android.view.View;

import com.calvira.downvideodownloaderer.adapter.RecyclerWebCacheAdapter;

/**
 * A row's options icon: opens the options popup for that entry beside the icon.
 */
public class WebCacheItemOptionsClickListener implements View.OnClickListener {
    public final RecyclerWebCacheAdapter adapter;
    public final BookmarkItem item;

    public WebCacheItemOptionsClickListener(RecyclerWebCacheAdapter adapter, BookmarkItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        RecyclerWebCacheAdapter.showOptionsPopup(adapter, view, item);
    }
}
