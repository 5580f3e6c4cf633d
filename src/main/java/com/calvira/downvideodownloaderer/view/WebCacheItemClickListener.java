/*
 * One listener per row, holding that row's BookmarkItem. onClick hands the URL to the browser
 * through the default greenrobot EventBus under the "loadUrlFromWebCache" key, then finishes the
 * adapter's Activity.
 */
package com.calvira.downvideodownloaderer.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.calvira.downvideodownloaderer.adapter.RecyclerWebCacheAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * A tap on a history or bookmark row: the browser loads its URL in the current tab, and the list
 * screen closes to show it.
 */
public class WebCacheItemClickListener implements View.OnClickListener {
    public final RecyclerWebCacheAdapter adapter;
    public final BookmarkItem item;

    public WebCacheItemClickListener(RecyclerWebCacheAdapter adapter, BookmarkItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // A plain, non-sticky post, so it reaches only subscribers registered at this moment; it
        // is sent before the screen closes.
        EventBus.getDefault().post(new EventMessage("loadUrlFromWebCache", item.url));
        Context context = RecyclerWebCacheAdapter.getAdapterContext(adapter);
        // A context that is not an Activity is left open.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
