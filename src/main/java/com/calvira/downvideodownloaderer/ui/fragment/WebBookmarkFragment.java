/*
 * Bookmark list that supplies BaseWebCacheFragment with the rows of the bookmark table and a
 * bookmark adapter. It reloads when a "notifyBookmarkData" event arrives.
 */
package com.calvira.downvideodownloaderer.ui.fragment;

import com.calvira.downvideodownloaderer.adapter.RecyclerWebBookmarkAdapter;
import com.calvira.downvideodownloaderer.adapter.RecyclerWebCacheAdapter;
import org.greenrobot.eventbus.Subscribe;
import com.calvira.downvideodownloaderer.view.EventMessage;
import com.calvira.downvideodownloaderer.view.BookmarkItem;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class WebBookmarkFragment extends BaseWebCacheFragment {

  @Override public List<BookmarkItem> loadItems() {
    return webCacheHelper.queryTable("TABLE_BOOKMARK");
  }

  @Override public RecyclerWebCacheAdapter createAdapter() {
    // Each new adapter starts from a fresh query result rather than a shared list.
    return new RecyclerWebBookmarkAdapter(loadItems());
  }

  /**
   * Runs on the main thread. Events with any other tag are ignored, so several list screens can
   * share the EventMessage type.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void notifyBookmarkData(EventMessage message) {
    if (message.tag.equals("notifyBookmarkData")) {
      refreshData();
    }
  }
}
