/*
 * History list adapter that inherits all binding and options-popup behaviour from
 * RecyclerWebCacheAdapter unchanged.
 */
package com.calvira.downvideodownloaderer.adapter;

import androidx.annotation.NonNull;

import com.calvira.downvideodownloaderer.view.BookmarkItem;

import java.util.List;

public class RecyclerWebHistoryAdapter extends RecyclerWebCacheAdapter {

    public RecyclerWebHistoryAdapter(@NonNull List<BookmarkItem> data) {
        super(data);
    }

}
